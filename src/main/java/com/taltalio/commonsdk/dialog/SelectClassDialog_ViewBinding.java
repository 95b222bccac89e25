/*
 * Connects the @BindView fields of SelectClassDialog to views found under a root view, and clears
 * them again. The constructor resolves all five ids and checks each view's type. unbind nulls the
 * same five fields and may run only once per binding.
 */
package com.taltalio.commonsdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.R;

//Generated code from Butter Knife. Do not modify!
public class SelectClassDialog_ViewBinding implements Unbinder {
  private SelectClassDialog target;

  public SelectClassDialog_ViewBinding(SelectClassDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.xuanzebanji = Utils.findRequiredViewAsType(source, R.id.xuanzebanji, "field 'xuanzebanji'", TextView.class);
    target.shengyubaomingshijian = Utils.findRequiredViewAsType(source, R.id.shengyubaomingshijian, "field 'shengyubaomingshijian'", TextView.class);
    target.tvGoDownTime = Utils.findRequiredViewAsType(source, R.id.tv_goDownTime, "field 'tvGoDownTime'", TextView.class);
    target.topLiner = Utils.findRequiredViewAsType(source, R.id.topLiner, "field 'topLiner'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectClassDialog target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xuanzebanji = null;
    target.shengyubaomingshijian = null;
    target.tvGoDownTime = null;
    target.topLiner = null;
    target.list = null;
  }
}
