/*
 * A ButterKnife binding for the read-statistics screen, built on the common title binding. The
 * constructor runs the parent binding first and then fills the three fields of this screen.
 * unbind() clears those fields and then calls the parent's unbind().
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class NotificationWtStatisticsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NotificationWtStatisticsActivity target;

  public NotificationWtStatisticsActivity_ViewBinding(NotificationWtStatisticsActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtStatisticsActivity_ViewBinding(NotificationWtStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    NotificationWtStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before super.unbind() is reached, so a repeated call throws here and never runs the
    // parent's unbind twice.
    this.target = null;

    target.ivSearchButton = null;
    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
