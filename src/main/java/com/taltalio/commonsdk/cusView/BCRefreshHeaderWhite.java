/*
 * Provides a second SmartRefreshLayout header built from R.layout.refresh_header_white. It answers
 * the RefreshHeader callbacks the same way as BCRefreshHeader. It differs in the layout it
 * inflates and in how the minimum height is converted to pixels. State changes update a status
 * text and a loading image taken from that layout, and the remaining callbacks are constant or
 * empty.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.taltalio.commonsdk.R;

public class BCRefreshHeaderWhite extends RelativeLayout implements RefreshHeader {

    private ImageView mIvHand;
    private ImageView mIvHead;
    AnimationDrawable animaition;
    private ImageView loadingImg;
    private TextView statusTxt;
    int minimumHeight = 0;

    public BCRefreshHeaderWhite(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BCRefreshHeaderWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BCRefreshHeaderWhite(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors route through here, so every instance gets the same minimum height
     * and inflated content; the attribute arguments are not used.
     */
    private void initView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        // Casting getDimension truncates instead of rounding, so a dimension of 137.5 px becomes
        // 137 here, where BCRefreshHeader would get 138.
        setMinimumHeight((int) getResources().getDimension(R.dimen.dp_50));
        minimumHeight = (int) getResources().getDimension(R.dimen.dp_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null parent means the root params in refresh_header_white are dropped, and the params
        // built above apply: full width, content height.
        View view = View.inflate(context, R.layout.refresh_header_white,
                null);
        mIvHead = view.findViewById(R.id.iv_head);
        mIvHand = view.findViewById(R.id.iv_hand);
        // Both views are dereferenced unchecked in onStateChanged, so the white layout must define
        // these same ids.
        loadingImg = view.findViewById(R.id.first_load_img);
        statusTxt = view.findViewById(R.id.refresh_status_txt);
        addView(view, params);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Whatever colors the refresh layout passes, the background is forced to colorWhite.
        setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header is moved together with the content while pulling, not revealed underneath it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int
            height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // This fixed 100 ms is how long the header stays open after onFinish before it retracts,
        // whether or not the refresh succeeded.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false keeps horizontal drag from being dispatched to this header.
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int
            maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int
            maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int
            height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState, RefreshState newState) {
        // The loading image is made visible only for Refreshing and hidden for the three drag
        // states. States not listed hit default, so text and image keep their last values; the
        // image therefore remains shown after Refreshing until a later drag state hides it.
        switch (newState) {
            case PullDownToRefresh:
                loadingImg.setVisibility(View.INVISIBLE);
                statusTxt.setText("向下拖动进行刷新");
                break;
            case PullDownCanceled:
                loadingImg.setVisibility(View.INVISIBLE);
                statusTxt.setText("取消刷新");
                break;
            case Refreshing:
                loadingImg.setVisibility(View.VISIBLE);
                statusTxt.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                loadingImg.setVisibility(View.INVISIBLE);
                statusTxt.setText("释放开始刷新");
                break;
            default:
                break;
        }
    }


    /**
     * dp转px
     * dp to px
     */
    private int dp2px(Context context, float dpValue) {
        // The result is truncated, not rounded: 15 dp at density 1.5 is 22.5 px and returns 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
