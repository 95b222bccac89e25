/*
 * Looks up the confirm button, page container and class list by id and stores them in the
 * activity's fields, after the parent binding has run with the same root view. The one-argument
 * constructor uses the window's decor view as that root. unbind clears this screen's three fields
 * and then calls the parent unbind; a second call throws because the target is already null.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.module_wt.R;

public class WtHwIssuedObjectActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwIssuedObjectActivity target;

  public WtHwIssuedObjectActivity_ViewBinding(WtHwIssuedObjectActivity target) {
    // The decor view is the activity's whole window hierarchy, so the ids are searched across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  public WtHwIssuedObjectActivity_ViewBinding(WtHwIssuedObjectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", DGJGradientTextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivClassList = Utils.findRequiredViewAsType(source, R.id.iv_class_list, "field 'ivClassList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WtHwIssuedObjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConfirmButton = null;
    target.ivPageContainer = null;
    target.ivClassList = null;

    // Parent bindings are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
