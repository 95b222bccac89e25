/*
 * Platform home page: a pull-to-refresh scrolling page whose header background stretches while the
 * refresh header is pulled and slides up as the content scrolls, with a second title background
 * shown once the scroll passes the header. onInit measures sizes, sets up the refresh layout and
 * registers an error cover over the content container. onListener wires the drag and scroll
 * effects, and start calls loadFail with code 4, the code that cover was registered under, and
 * turns load-more off. A refresh loads nothing and simply finishes after two seconds.
 */
package com.taltalio.module_main.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.Objects;

public class HomeDGJFragment extends BaseLazyFragment {
    private static final String TAG = "HomeDGJFragment";

    @BindView(R2.id.iv_header_background)
    View ivHeaderBackground;
    @BindView(R2.id.iv_header_background_copy)
    View ivHeaderBackgroundCopy;
    @BindView(R2.id.iv_function_hk_button)
    LinearLayout ivFunctionHkButton;
    @BindView(R2.id.iv_function_zx_button)
    LinearLayout ivFunctionZxButton;
    @BindView(R2.id.iv_function_ht_button)
    LinearLayout ivFunctionHtButton;
    @BindView(R2.id.iv_function_yy_button)
    LinearLayout ivFunctionYyButton;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_header_background2)
    View ivHeaderBackground2;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_function_container)
    RoundShadowCardView ivFunctionContainer;

    /**
     * Header height measured in onInit; a pull stretches it by the drag offset from this base.
     */
    private int defHeaderBackgroundHeight;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private int statusHeight;
    /**
     * Scroll distance in px after which the fixed title background appears.
     */
    private int titleDiff;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_dgj;
    }

    @Override
    protected void onInit() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        statusHeight = StatusBarUtils.getStatusBarHeight(activity);
        // Header height minus title bar and status bar. Example at 3x density with a 72px status
        // bar: 384 - 132 - 72 = 180, so the title background shows from scrollY 180 up.
        titleDiff = ((int) (ResUtils.parseDimen(R.dimen.dp_128) - ResUtils.parseDimen(R.dimen.dp_44) - statusHeight));
        Log.d(TAG, "onInit: " + titleDiff);
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivHeaderBackground);
        StatusBarUtils.setTopMargin(ivRefresh, getActivity());
        StatusBarUtils.setTitleHeight(ivHeaderBackground2, getActivity(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivHeaderBackgroundCopy.getLayoutParams();
        // Shortens the copy background by the title bar and status bar heights, which works only
        // if the layout gives it a fixed height.
        layoutParams.height = (int) (layoutParams.height - ResUtils.parseDimen(R.dimen.dp_44) - statusHeight);
        ivHeaderBackgroundCopy.setLayoutParams(layoutParams);
        // The refresh layout starts with no more data, and content is disabled while refreshing or
        // loading.
        ivRefresh.finishLoadMoreWithNoMoreData();
        ivRefresh.setDisableContentWhenLoading(true);
        ivRefresh.setDisableContentWhenRefresh(true);

        setupErrorHandling();
    }

    private void setupErrorHandling() {
        // Cover height is the screen height minus dp_50, the header height and half the function
        // card's height, so the cover fills the space below the card.
        int errorHandlingHeight = (int) (ScreenUtils.getAppScreenHeight() - ResUtils.parseDimen(R.dimen.dp_50) - SizeUtils.getMeasuredHeight(ivHeaderBackground) - SizeUtils.getMeasuredHeight(ivFunctionContainer) / 2);
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView ivRetry) {

            }
        });
        View cover = ErrorHandlingUtils.resetRootViewHeight(R.layout.developing, errorHandlingHeight);
        // Registered under code 4; start shows it by passing the same code to loadFail.
        errorHandling.registerCover(4, cover);
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                ViewGroup.LayoutParams headerFirstGroupParams = ivHeaderBackground.getLayoutParams();
                // Offset is 0 at rest, so the header returns to its measured height once the
                // refresh header closes.
                headerFirstGroupParams.height = defHeaderBackgroundHeight + offset;
                ivHeaderBackground.setLayoutParams(headerFirstGroupParams);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is fetched; the refresh indicator closes after a 2000 ms delay.
                ivRefresh.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ivRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or past titleDiff the fixed title background shows; scrolling back above it
                // hides it again.
                if (scrollY >= titleDiff) {
                    ivHeaderBackground2.setVisibility(View.VISIBLE);
                } else {
                    ivHeaderBackground2.setVisibility(View.INVISIBLE);
                }
                // Moves the header up by exactly the scroll distance so it tracks the content.
                ivHeaderBackground.setTranslationY(-scrollY);
            }
        });
    }


    @Override
    protected void start() {
        errorHandling.loadFail(null, 4);
        ivRefresh.setEnableLoadMore(false);
    }
}
