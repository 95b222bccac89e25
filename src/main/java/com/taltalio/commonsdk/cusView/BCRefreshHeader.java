/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout. The constructors inflate
 * R.layout.refresh_header into this RelativeLayout, and the refresh layout then drives it through
 * the RefreshHeader callbacks. Only onStateChanged changes what is shown: it swaps the status text
 * and toggles the loading image. The other callbacks return fixed values or do nothing. The header
 * slides with the content and keeps a white background.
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

/**
 * Description:SmartRefreshLayout刷新header
 */
public class BCRefreshHeader extends RelativeLayout implements RefreshHeader {

    private ImageView mIvHand;
    private ImageView mIvHead;
    AnimationDrawable animaition;
    private ImageView loadingImg;
    private TextView statusTxt;
    int minimumHeight = 0;

    public BCRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors call this, so every construction path sets the minimum height and
     * adds the inflated layout; attrs and defStyleAttr are passed in but not read.
     */
    private void initView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        // getDimensionPixelSize rounds to whole pixels, so a dimension of 137.5 px becomes 138
        // here.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_50));
        minimumHeight = getResources().getDimensionPixelSize(R.dimen.dp_50);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent and then added with MATCH_PARENT width, so the layout's own
        // root params are ignored and the content spans the header's full width.
        View view = View.inflate(context, R.layout.refresh_header,
                null);
        // onStateChanged uses loadingImg and statusTxt without null checks, so refresh_header must
        // contain first_load_img and refresh_status_txt.
        mIvHead = view.findViewById(R.id.iv_head);
        mIvHand = view.findViewById(R.id.iv_hand);
        loadingImg = view.findViewById(R.id.first_load_img);
        statusTxt = view.findViewById(R.id.refresh_status_txt);
        addView(view, params);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors argument is not read; the background becomes colorWhite on every call.
        setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled, instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int
            height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // SmartRefreshLayout waits this many milliseconds after a refresh finishes before closing
        // the header; the success flag does not change the delay.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With false, horizontal drag is not reported to this header, which is why
        // onHorizontalDrag is empty.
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
        // The four texts read "pull down to refresh", "refresh cancelled", "refreshing" and
        // "release to refresh". The loading image is shown only in Refreshing. Any other state,
        // such as the finish or idle states, falls to default and leaves the last text and
        // visibility in place, so after a refresh the image stays visible until the next
        // PullDownToRefresh.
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
        // The cast truncates: 10 dp at density 2.625 gives 26.25 px, which returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
