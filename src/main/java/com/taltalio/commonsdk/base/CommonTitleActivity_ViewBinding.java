/*
 * Looks up the CommonTitleActivity title-bar views by id, assigns them to its fields and clears
 * them on unbind. The split line is fetched as a plain View with findRequiredView, the others with
 * type checks, and any missing id throws. A second unbind throws IllegalStateException because
 * target is nulled on the first.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class CommonTitleActivity_ViewBinding implements Unbinder {
  private CommonTitleActivity target;

  public CommonTitleActivity_ViewBinding(CommonTitleActivity target) {
    // Defaults the search root to the window's decor view, so the layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTitleActivity_ViewBinding(CommonTitleActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
  }

  @Override
  public void unbind() {
    CommonTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivTitleSplitLine = null;
  }
}
