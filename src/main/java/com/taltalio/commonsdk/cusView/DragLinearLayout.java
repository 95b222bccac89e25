/*
 * Lets the user drag this LinearLayout around the screen with one finger. onMeasure caches the
 * view's own size and the area it may move in. That area is the screen width across, a top limit
 * of the status bar plus the dimension dp_44, and a bottom limit of the app screen height plus the
 * status bar minus dp_20. onTouchEvent records the touch-down point and, on each move past a 10
 * pixel threshold, moves the view with layout(), clamped inside that area. isDrag lets callers
 * tell a drag from a tap once the gesture ends.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

/**
 * 可拖拽的LinearLayout
 */
public class DragLinearLayout extends LinearLayout {

    //TAG
    private static final String TAG = "DragLinearLayout";
    /**
     * Kept so onMeasure can look up the status bar height.
     */
    private Context context;

    // 屏幕宽度
    private int screenWidth;
    // 屏幕高度
    private int screenHeight;
    // LinearLayout高度
    private int height;
    // LinearLayout宽度
    private int width;
    // 手指按下的X坐标
    private float downX;
    // 手指按下的Y坐标
    private float downY;
    // 是否正在被拖动
    private boolean isDrag = false;
    // 状态栏高度
    private int statusBarHeight = 0;
    // 标题栏高度
    private int titleHeight = 0;

    /**
     * 构造函数
     * @param context 上下文
     */
    public DragLinearLayout(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * 方法用于返回当前LinearLayout是否正在被拖动
     * @return true表示正在被拖动，false表示未被拖动
     */
    public boolean isDrag() {
        return isDrag;
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 测量方法，在LinearLayout被测量时调用
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so getMeasuredWidth and getMeasuredHeight return this
        // pass's size, which the drag code keeps as the fixed width and height of the view while
        // it moves.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取状态栏高度
        statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // 获取标题栏高度
        titleHeight = (int)(ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight);
        // 获取LinearLayout的宽度和高度
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // 获取屏幕的宽度和高度
        screenWidth = ScreenUtils.getAppScreenWidth();// 屏幕宽度的像素值
        // Lowest position allowed for the view's bottom edge: the app screen height plus the
        // status bar height, minus dp_20, truncated to int.
        screenHeight = (int) (ScreenUtils.getAppScreenHeight() + statusBarHeight - ResUtils.parseDimen(R.dimen.dp_20));// 屏幕高度的像素值
    }

    /**
     * 触摸事件处理方法，在触摸事件发生时调用
     * @param event 触摸事件
     * @return 表示事件是否被处理的布尔值
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent handler still runs, for effects such as the pressed state, but its return
        // value is ignored; the result is decided below.
        super.onTouchEvent(event);
        // 判断LinearLayout是否可用
        if(isEnabled()) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下
                    isDrag = false;
                    // 记录按下的X坐标
                    downX = event.getX();
                    // 记录按下的Y坐标
                    downY = event.getY();
                    // isDrag is reset on every new touch, so a drag from an earlier gesture does
                    // not carry over to a plain tap.
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 手指移动
                    // 计算移动的距离
                    float distanceX = event.getX() - downX;
                    // Event coordinates are relative to the view, and downX/downY come from the
                    // down event. Once layout() has moved the view, the delta is the finger's
                    // offset from where it first touched inside the view, so the view keeps
                    // following the finger.
                    float distanceY = event.getY() - downY;
                    // 如果移动的距离大于10，才算作拖动
                    if(Math.abs(distanceX) > 10 || Math.abs(distanceY) > 10) {
                        isDrag = true;
                        // 计算LinearLayout新的位置
                        int leftInt = (int) (getLeft() + distanceX);
                        int rightInt = leftInt + width;
                        int topInt = (int) (getTop() + distanceY);
                        int bottomInt = topInt + height;
                        // 防止向左或右越界
                        if(leftInt < 0) {
                            // 不能再向左移动了
                            leftInt = 0;
                            rightInt = leftInt + width;
                        } else if(rightInt > screenWidth) {
                            // 不能再向右移动了
                            rightInt = screenWidth;
                            // Right-edge clamp: with screenWidth 1080, width 200 and leftInt 900,
                            // rightInt would be 1100, so it becomes 1080 and leftInt becomes 880.
                            leftInt = rightInt - width;
                        }
                        // 防止向上或向下越界
                        if(topInt < titleHeight) {
                            // 不能再向上移动了
                            topInt = titleHeight;
                            // The top edge may not go above titleHeight, the status bar plus the
                            // dp_44 bar computed in onMeasure.
                            bottomInt = topInt + height;
                        } else if(bottomInt > screenHeight) {
                            // 不能再向下移动了
                            bottomInt = screenHeight;
                            // The bottom edge is pinned to screenHeight and the top is moved up by
                            // the view's height, so the height stays unchanged.
                            topInt = bottomInt - height;
                        }
                        // 移动LinearLayout的位置
                        layout(leftInt, topInt, rightInt, bottomInt);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指抬起
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // 手指取消事件
                    setPressed(false);
                    break;
                default:
                    break;
            }
            // Returning true while enabled claims the whole gesture, which is what makes the later
            // MOVE events arrive here.
            return true;
        }
        // A disabled view consumes nothing, so the touch passes on to the parent.
        return false;
    }
}
