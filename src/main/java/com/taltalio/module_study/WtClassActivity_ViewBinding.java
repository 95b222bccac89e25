/*
 * Finds the fourteen views of the class screen under a root view and assigns them to the matching
 * WtClassActivity fields: title bar, student list, refresh layout, list container, action labels
 * and student count. unbind nulls them all again. Each lookup is required, so a layout missing any
 * of these ids fails at bind time instead of leaving a null field.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WtClassActivity_ViewBinding implements Unbinder {
  private WtClassActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public WtClassActivity_ViewBinding(WtClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtClassActivity_ViewBinding(WtClassActivity target, View source) {
    // Each field assigned below has a matching null in unbind. The two lists must stay in step, or
    // a view stays referenced after unbind.
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivClassList = Utils.findRequiredViewAsType(source, R.id.iv_class_list, "field 'ivClassList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // This container is the host that WtClassActivity hands to ErrorHandling.setContainerView, so
    // the error views appear inside it.
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
    target.ivInvitationStudent = Utils.findRequiredViewAsType(source, R.id.wt_class_invitation_student, "field 'ivInvitationStudent'", TextView.class);
    target.wtClassNotice = Utils.findRequiredViewAsType(source, R.id.wt_class_notice, "field 'wtClassNotice'", TextView.class);
    target.wtClassHomework = Utils.findRequiredViewAsType(source, R.id.wt_class_homework, "field 'wtClassHomework'", TextView.class);
    target.wtClassDiscuss = Utils.findRequiredViewAsType(source, R.id.wt_class_discuss, "field 'wtClassDiscuss'", TextView.class);
    target.wtClassStudentList = Utils.findRequiredViewAsType(source, R.id.wt_class_student_list, "field 'wtClassStudentList'", TextView.class);
    target.wtClassManagement = Utils.findRequiredViewAsType(source, R.id.wt_class_management, "field 'wtClassManagement'", TextView.class);
    // The activity writes the "班级学生（N人）" total into this label after each non-empty page.
    target.studentAllNum = Utils.findRequiredViewAsType(source, R.id.class_student_allnum, "field 'studentAllNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target field is cleared before the views are nulled. A second unbind therefore throws an
    // IllegalStateException instead of repeating the work.
    WtClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.ivTitleContainer = null;
    target.ivClassList = null;
    // Once nulled, the refresh and list callbacks must no longer run against this activity.
    target.ivRefresh = null;
    target.ivListContainer = null;
    target.ivInvitationStudent = null;
    target.wtClassNotice = null;
    target.wtClassHomework = null;
    target.wtClassDiscuss = null;
    target.wtClassStudentList = null;
    target.wtClassManagement = null;
    target.studentAllNum = null;
  }
}
