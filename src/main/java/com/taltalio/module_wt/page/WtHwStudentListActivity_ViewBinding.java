/*
 * Binds the activity's four views by id after the base binding runs, and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing from the layout or has a different type, so a
 * mismatched layout fails at bind time rather than later.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtHwStudentListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwStudentListActivity target;

  public WtHwStudentListActivity_ViewBinding(WtHwStudentListActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WtHwStudentListActivity_ViewBinding(WtHwStudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", TextView.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WtHwStudentListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivStudentList = null;
    target.ivPageContainer = null;
    target.ivRefresh = null;

    // The subclass fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
