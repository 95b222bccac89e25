/*
 * Supplies the fragment_find_message layout to BaseLazyFragment; its init, listener and start
 * hooks are all empty, so the page only shows that layout.
 */
package com.taltalio.module_main.fragment;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.module_main.R;

/**
 * @description 消息页面
 */
public class FindMessageFragment extends BaseLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_message;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }
    @Override
    protected void start() {
    }
}
