/*
 * A rotating notice banner built on ViewFlipper that shows one text item, or a pair of items, at a
 * time and flips between them on a timer. The constructor reads the MarqueeViewStyle attributes
 * for interval, animation duration, text size, colour, single-line mode and gravity, then sets the
 * flip interval and the in/out animations. Callers either hand over a whole list through
 * startWithList, or one notice through startWithText, which waits for layout and splits the text
 * into pieces sized to the view width. start() rebuilds the children from notices, wires clicks to
 * the listener, and flips only when there are several items.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:跑马灯
 */

public class MarqueeView<T extends MarqueeView.BaseMarqueeEntity> extends ViewFlipper {

    /**
     *属性设置相关
     */
    private boolean isSetAnimDuration = false;
    /**
     * Flip interval in milliseconds, replaced by mvInterval when that attribute is set.
     */
    private int interval = 5000;
    private int animDuration = 500;
    /**
     * Kept in sp: it is passed to TextView.setTextSize and is also the per-character width used
     * when splitting text.
     */
    private int textSize = 14;// sp
    private int textColor = 0xffffffff;
    private boolean singleLine = false;
    /**
     * Defaults to left and vertically centred, set in the constructor; the mvGravity attribute can
     * change it to centre or right.
     */
    private int gravity;
    private static final int TEXT_GRAVITY_LEFT = 0;
    private static final int TEXT_GRAVITY_CENTER = 1;
    private static final int TEXT_GRAVITY_RIGHT = 2;

    /**
     * Shared by start(), the click handlers and getPosition. setNotices swaps in the caller's
     * list, while startWithText appends pages to whatever list is current.
     */
    private List<T> notices;
    private Context mContext;
    /**
     * When true and there are at least two notices, start() stacks items two per page in a
     * vertical LinearLayout.
     */
    private boolean isContentTwoLines = false;
    //自定义点击事件接口
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before init because the TEXT_GRAVITY_LEFT case in init keeps whatever value is
        // already here.
        gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        init(context, attrs, 0);
    }

    /**
     * 设置属性
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        //获取自定义属性
        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = mTypedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        // Recorded so the durations defined in the animation resources are only overridden when
        // mvAnimDuration is actually given.
        isSetAnimDuration = mTypedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = mTypedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = mTypedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (mTypedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {//sp
            float textPxSize = mTypedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            // getDimension returns pixels, which are converted back to sp because textSize is
            // applied in sp; with a scale factor of 3, 42 px becomes 14 sp.
            textSize = ConvertUtils.px2sp((int) textPxSize);
        }
        textColor = mTypedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        // mvGravity 0 keeps the left default, 1 centres, and 2 aligns right; any other value keeps
        // the default.
        int itemGravityType = mTypedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        switch (itemGravityType) {
            case TEXT_GRAVITY_LEFT:
                break;
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        mTypedArray.recycle();
        setFlipInterval(interval); //设置流转间隔时间
        // 设置向上滚动的动画
        Animation animFlipIn = AnimationUtils.loadAnimation(this.mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animFlipIn.setDuration(animDuration);
        }
        setInAnimation(animFlipIn);//设置从外部进入的动画
        //设置到外部的动画
        Animation animFlipOut = AnimationUtils.loadAnimation(this.mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animFlipOut.setDuration(animDuration);
        }
        setOutAnimation(animFlipOut);
    }


    /**
     * 对外的方法
     *
     * @param notice 跑马灯数据
     */
    public void startWithText(final T notice) {
        if (notice == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and empty content, so such a notice adds nothing and
        // starts nothing.
        if (TextUtils.isEmpty(notice.showContent)) {
            return;
        }
        //布局完成后根据控件宽度启动
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startWithFixedWidth(notice, getWidth());
            }
        });
    }

    public void startWithList(List<T> list) {
        // The given list is stored by reference, not copied, and start() returns false without
        // changing the display if it is null or empty.
        setNotices(list);
        start();
    }


    /**
     * 根据指定长度 才分文本内容
     *
     * @param notice
     * @param width
     */
    private void startWithFixedWidth(final T notice, int width) {
        int noticeLength = notice.showContent.length();
        // maxTextNumber is the width in dp, and perTextNumber is how many characters fit when each
        // is taken as textSize dp wide. Example: 300 dp wide with textSize 14 gives 21 characters
        // per page.
        int maxTextNumber = ConvertUtils.px2dp(width);
        int perTextNumber = maxTextNumber / textSize;
        //拆分文本内容
        if (maxTextNumber == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        } else {
            if (noticeLength <= perTextNumber) {
                notices.add(notice);
            } else {
                // Page count is rounded up: 50 characters at 21 per page gives 2 full pages plus
                // 1, which hold characters 0–21, 21–42 and 42–50.
                int line = (noticeLength / perTextNumber) + (noticeLength % perTextNumber != 0 ? 1 : 0);
                for (int i = 0; i < line; i++) {
                    int startPos = perTextNumber * i;
                    int endPos = perTextNumber * (i + 1) > noticeLength ? noticeLength : perTextNumber * (i + 1);
                    // Each page is a deep clone, so any other fields of the entity are kept on
                    // every page and only showContent differs.
                    T page = CloneUtils.deepClone(notice, notice.getClass());
                    page.showContent = notice.showContent.substring(startPos, endPos);
                    notices.add(page);
                }
            }
        }
        // Pages are appended after any notices already in the list, and start() then rebuilds
        // every view from the full list.
        start();
    }

    public boolean start() {
        if (notices == null || notices.size() == 0)
            return false;
        // Old children are removed so that repeated calls to start() do not duplicate items.
        removeAllViews();
        LinearLayout llParent = null;
        for (int i = 0; i < notices.size(); i++) {
            // The index is captured for the click listener, which reads notices when the click
            // happens, so it sees the list as it is at that moment.
            final int position = i;
            final TextView textView = createTextView(notices.get(i).showContent, i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position,textView,notices.get(position));
                    }
                }
            });
            // Two-line pairing with 5 items gives pages (0,1), (2,3) and item 4 alone. Each pair's
            // container is tagged with its even index, so getPosition reports the first item of
            // the pair.
            if(notices.size()>=2&&isContentTwoLines()){
                // An even-indexed last item has no partner, so it is added directly instead of
                // waiting for a second item.
                if(i == notices.size()-1&&i%2 == 0){//最后一个元素不做父布局处理
                    addView(textView);
                }else{
                    if(i%2 == 0 ){
                        llParent = new LinearLayout(mContext);
                        llParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                        llParent.setOrientation(LinearLayout.VERTICAL);
                        llParent.setGravity(Gravity.CENTER_VERTICAL);
                        llParent.setTag(position);
                        llParent.addView(textView);
                    }else{
                        if(llParent != null){
                            llParent.addView(textView);
                            addView(llParent);
                            llParent = null;
                        }
                    }
                }
            }else{
                addView(textView);
            }
        }
        //文字广告size大于1 startFlipping
        if (notices.size() > 1) {
            // A single item is shown without flipping.
            startFlipping();
        }
        return true;
    }

    /**
     * 创建默认样式的textview
     */
    private TextView createTextView(String text, int position) {
        // Each TextView is tagged with its list index, which getPosition reads back from the
        // current child.
        TextView textView = new TextView(mContext);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(singleLine);
        textView.setTag(position);
        return textView;
    }


    //开始或暂停滚动
    public void setScrollEnable(boolean enable) {
        // With zero or one notice there is nothing to flip, so the call is ignored.
        if (notices != null && notices.size() > 1) {
            if (enable) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }

    public int getPosition() {
        // Reads the index tag set in start() on the child now shown; for a paired page this is the
        // first index of the pair.
        return (Integer) getCurrentView().getTag();
    }

    public List<T> getNotices() {
        return notices;
    }

    public void setNotices(List<T> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener<T> {
        public void onItemClick(int position, TextView textView, T t);
    }

    /**
     * A listener that drops any click arriving within 1000 ms of the last accepted one, and
     * forwards the rest to onNoDoubleItemClick.
     */
    public static abstract class OnNoDoubleItemClickListener<T> implements OnItemClickListener<T> {
        private long lastClickTime;

        @Override
        public void onItemClick(int position, TextView textView, T t) {
            if (isFastDoubleClick())
                return;
            onNoDoubleItemClick(position, textView, t);
        }

        public abstract void onNoDoubleItemClick(int position, TextView textView, T t);

        private boolean isFastDoubleClick() {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            // lastClickTime is updated only when a click is accepted, so the 1000 ms window is
            // measured from the last accepted click. The first click always passes because
            // lastClickTime starts at 0.
            if (0 < timeD && timeD < 1000) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }

    /**
     * A Parcelable base for marquee items that carries only showContent; the text splitting clones
     * the whole entity and changes only this field.
     */
    public static class BaseMarqueeEntity implements Parcelable {
        /**
         *显示内容
         */
        public String showContent;

        protected BaseMarqueeEntity(Parcel in) {
            showContent = in.readString();
        }

        public BaseMarqueeEntity(){};
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(showContent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an entity from a parcel by reading back the single string written by
         * writeToParcel.
         */
        public static final Creator<BaseMarqueeEntity> CREATOR = new Creator<BaseMarqueeEntity>() {
            @Override
            public BaseMarqueeEntity createFromParcel(Parcel in) {
                return new BaseMarqueeEntity(in);
            }

            @Override
            public BaseMarqueeEntity[] newArray(int size) {
                return new BaseMarqueeEntity[size];
            }
        };
    }

    public boolean isContentTwoLines() {
        return isContentTwoLines;
    }

    /**
     * Only takes effect on the next call to start(), which rebuilds the pages.
     */
    public void setContentTwoLines(boolean contentTwoLines) {
        isContentTwoLines = contentTwoLines;
    }
}
