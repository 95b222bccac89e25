/*
 * Assigns the fragment's six view fields from id lookups in a supplied root view and sets them
 * back to null on unbind. The constructor and unbind must be paired once: target is held only
 * between them, and a second unbind fails.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtHwCorrectFragment_ViewBinding implements Unbinder {
  private WtHwCorrectFragment target;

  @UiThread
  public WtHwCorrectFragment_ViewBinding(WtHwCorrectFragment target, View source) {
    this.target = target;

    target.ivQuestionList = Utils.findRequiredViewAsType(source, R.id.iv_question_list, "field 'ivQuestionList'", RecyclerView.class);
    target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", LinearLayout.class);
    target.ivHomeworkName = Utils.findRequiredViewAsType(source, R.id.iv_homework_name, "field 'ivHomeworkName'", TextView.class);
    target.ivHomeworkPushTime = Utils.findRequiredViewAsType(source, R.id.iv_homework_push_time, "field 'ivHomeworkPushTime'", TextView.class);
    target.ivHomeworkManfen = Utils.findRequiredViewAsType(source, R.id.iv_homework_manfen, "field 'ivHomeworkManfen'", TextView.class);
    target.ivHomeworkDefen = Utils.findRequiredViewAsType(source, R.id.iv_homework_defen, "field 'ivHomeworkDefen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtHwCorrectFragment target = this.target;
    // Unbinding is single-use: a second call finds target already null and throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; any later use
    // of them before a new binding sees null.
    target.ivQuestionList = null;
    target.ivRoot = null;
    target.ivHomeworkName = null;
    target.ivHomeworkPushTime = null;
    target.ivHomeworkManfen = null;
    target.ivHomeworkDefen = null;
  }
}
