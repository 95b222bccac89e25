/*
 * Base for screens with a title bar. onInitBefore styles the status bar with the title row as
 * ImmersionBar's title bar, makes the back button finish the activity through a quick-click guard,
 * and has the subclass fill in its title via setupTitle. Subclasses then use setTitle and
 * setTitleMoreButtonVisibility to change the bar.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;

/**
 * 包括一个标题的Activity
 */
public abstract class CommonTitleActivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    protected ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    protected TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    protected TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    protected RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_split_line)
    protected View ivTitleSplitLine;

    /**
     * 事件运行先于控件初始化
     */
    @Override
    protected void onInitBefore() {
        onTitle();
    }

    /**
     * 配置标题
     */
    protected void onTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        setupTitleBackButton();
        setupTitle();
    }

    /**
     * 设置标题栏返回按钮
     */
    protected void setupTitleBackButton() {
        // Back goes through PreventQuickClickUtils rather than a plain click listener.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonTitleActivity.this.finish();
            }
        });
    }

    /**
     * 设置标题
     */
    protected abstract void setupTitle();

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected void setTitle(final String title) {
        // Null or empty titles pass through EmptyUtils.ifNullOrEmpty instead of being set on the
        // TextView directly.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(title));
    }

    protected void setTitleMoreButtonVisibility(boolean visible) {
        // Hiding uses INVISIBLE, not GONE, so the button keeps its space and the title does not
        // shift.
        ivTitleMoreButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
