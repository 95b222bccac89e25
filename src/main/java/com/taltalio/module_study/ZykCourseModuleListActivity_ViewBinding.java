/*
 * Binds the list screen's views to the activity's fields and clears them again. The constructor
 * first lets the parent binding handle its own views, then finds each of the nine views by id
 * under the source view. unbind nulls the same fields and then delegates upward. An instance
 * serves one activity and can be unbound only once.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class ZykCourseModuleListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZykCourseModuleListActivity target;

  public ZykCourseModuleListActivity_ViewBinding(ZykCourseModuleListActivity target) {
    // The window's decor view is the root of the activity's whole view tree, so every id in the
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ZykCourseModuleListActivity_ViewBinding(ZykCourseModuleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here with an exception whose message
    // carries the quoted field description.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", RelativeLayout.class);
    target.ivXiegang = Utils.findRequiredViewAsType(source, R.id.iv_xiegang, "field 'ivXiegang'", ImageView.class);
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", TextView.class);
    target.ivDescBackground = Utils.findRequiredViewAsType(source, R.id.iv_desc_background, "field 'ivDescBackground'", RelativeLayout.class);
    // Only this lookup keeps the plain View type, so no cast is involved.
    target.ivShadowLine = Utils.findRequiredView(source, R.id.iv_shadow_line, "field 'ivShadowLine'");
    target.ivTotalCourseNumber = Utils.findRequiredViewAsType(source, R.id.iv_total_course_number, "field 'ivTotalCourseNumber'", TextView.class);
    target.ivTotalCourseNumberContainer = Utils.findRequiredViewAsType(source, R.id.iv_total_course_number_container, "field 'ivTotalCourseNumberContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZykCourseModuleListActivity target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivXiegang = null;
    target.ivDesc = null;
    target.ivDescBackground = null;
    target.ivShadowLine = null;
    target.ivTotalCourseNumber = null;
    target.ivTotalCourseNumberContainer = null;

    // The parent's fields are released after this class's own.
    super.unbind();
  }
}
