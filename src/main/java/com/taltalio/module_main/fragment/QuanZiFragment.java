package com.taltalio.module_main.fragment;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.module_main.R;

/**
 * "圈子" (community) placeholder — a plain developing.xml page with no controller wiring beyond the generic lifecycle hooks.
 */
public class QuanZiFragment extends BaseLazyFragment {

    /**
     * Shows the shared developing layout; the empty hooks below add no setup, listeners or
     * loading.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.developing;
    }

    @Override
    protected void onInit() { }

    @Override
    protected void onListener() { }

    @Override
    protected void start() { }
}
