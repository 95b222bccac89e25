/*
 * Binds BaseSearchActivity's views for ButterKnife. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root view. Each of the seven
 * view fields is looked up by id as a required view of a given type. unbind clears those fields
 * and may run only once.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  private BaseSearchActivity target;

  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // The decor view is the window's root, so it contains every view of the layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has a
    // different type, so a layout change surfaces when the activity is created.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", EditText.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivSearchHistoryHint = Utils.findRequiredViewAsType(source, R.id.iv_search_history_hint, "field 'ivSearchHistoryHint'", TextView.class);
    target.ivSearchHistoryDeleteButton = Utils.findRequiredViewAsType(source, R.id.iv_search_history_delete_button, "field 'ivSearchHistoryDeleteButton'", TextView.class);
    target.ivSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.iv_search_history_list, "field 'ivSearchHistoryList'", RecyclerView.class);
    target.ivSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.iv_search_history_container, "field 'ivSearchHistoryContainer'", Group.class);
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    // The target is cleared first, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivTitleContainer = null;
    target.ivSearchHistoryHint = null;
    target.ivSearchHistoryDeleteButton = null;
    target.ivSearchHistoryList = null;
    target.ivSearchHistoryContainer = null;
  }
}
