/*
 * Shows notices in a ViewFlipper, one inflated title-and-content item per entry, with flip timing
 * and styling read from MarqueeViewStyle attributes once in the constructor. Callers either pass a
 * whole list to startWithList, or pass one notice to startWithText. startWithText waits for
 * layout, cuts the content into width-sized pieces and appends each piece to notices. Both paths
 * end in start, which rebuilds every child from notices and flips only when there is more than
 * one. The notices list is shared by start, the click callbacks, getPosition and setScrollEnable.
 */
package com.taltalio.module_main.cus;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页公告
 */
public class HomeMarqueeView<T extends HomeMarqueeView.BaseMarqueeEntity> extends ViewFlipper {
    /**
     * Backs the child views: after start, entry i matches child i and that child's tag. setNotices
     * keeps the caller's list reference, and startWithFixedWidth adds to whatever list is held
     * here.
     */
    private List<T> notices;

    /**
     * True only when the layout sets mvAnimDuration; otherwise both animations keep the durations
     * from their resource files.
     */
    private boolean isSetAnimDuration = false;
    /**
     * Milliseconds between flips, passed to setFlipInterval.
     */
    private int interval = 5000;
    private int animDuration = 500;

    /**
     * Kept in sp. startWithFixedWidth also treats it as the width in dp of one character.
     */
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;

    private boolean singleLine = false;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private OnItemClickListener onItemClickListener;
    private Context mContext;


    private static final int TEXT_GRAVITY_CENTER = 1;
    private static final int TEXT_GRAVITY_LEFT = 0;
    private static final int TEXT_GRAVITY_RIGHT = 2;


    /**
     * 内容显示几行
     */
    private boolean isContentTwoLines = false;

    /**
     * Runs init with no default style attribute, so every setting comes from attrs or the field
     * defaults.
     */
    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        // Starts with an empty list so start and startWithFixedWidth can work before any
        // setNotices call.
        if (notices == null) {
            notices = new ArrayList<>();
        }

        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = attributes.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        isSetAnimDuration = attributes.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = attributes.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = attributes.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (attributes.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, which are truncated and converted back to sp; for
            // example, 42 px with a scaled density of 3 gives 14.
            textSize = (int) attributes.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = ConvertUtils.px2sp(textSize);
        }
        textColor = attributes.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // mvGravity 1 selects centre and 2 selects right; 0 or any other value keeps the default
        // of left and vertically centred.
        final int gravityVal = attributes.getInt(R.styleable.MarqueeViewStyle_mvGravity, TEXT_GRAVITY_LEFT);
        switch (gravityVal) {
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;

            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Recycled after the last read; the TypedArray must not be touched past this point.
        attributes.recycle();

        setFlipInterval(interval);
        // The duration override is applied to the in and out animations alike, and only when
        // mvAnimDuration was present.
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);

        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);

        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * 启动单个
     *
     * @param notice
     */
    public void startWithText(final T notice) {
        // A null notice or empty content is ignored, leaving the current children unchanged.
        if (notice == null) {
            return;
        }

        if (TextUtils.isEmpty(notice.showContent)) {
            return;
        }
        // 等布局完成后再获取宽度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the split run once, on the next layout pass.
                // The width is read only here because before layout it is still 0, which
                // startWithFixedWidth rejects.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startWithFixedWidth(notice, getWidth());
            }
        });
    }


    /**
     * 启动多个或者设置循环
     *
     * @param notices
     */
    public void startWithList(List<T> notices) {
        // Stores the caller's list itself. If that list is null or empty, start returns false and
        // the old children stay.
        setNotices(notices);
        start();
    }

    /**
     * 根据固定宽度-分装item
     *
     * @param notice
     * @param width
     */
    private void startWithFixedWidth(T notice, int width) {
        //计算字数
        int textLength = notice.showContent.length();
        //宽度(dp)
        int orientationSize = ConvertUtils.px2dp(width);

        //每行字数
        int strLineCount = orientationSize / textSize;
        // A zero width throws instead of splitting the content into zero-length lines.
        if (orientationSize == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        // Content that fits is added whole. Otherwise, with a width of 350 dp and textSize 14, a
        // line holds 350/14 = 25 chars, so 60 chars give 60/25 = 2 remainder 10, that is 3 lines:
        // [0,25), [25,50), [50,60).
        if (textLength <= strLineCount) {
            notices.add(notice);
        } else {
            // 循环遍历，一行行的显示
            //计算行数
            int lineCount = textLength / strLineCount;
            //判断是否除尽
            lineCount = textLength % strLineCount == 0 ? lineCount : lineCount + 1;
            for (int i = 0; i < lineCount; i++) {
                int startIndex = i * strLineCount;
                int endIndex = (i + 1) * strLineCount;
                // Clamps the last piece to the content length.
                if (endIndex >= textLength) {
                    endIndex = textLength;
                }
                // Each piece is a deep clone of the notice as its runtime class; only showContent
                // is replaced, so showTitle repeats on every piece.
                T line = CloneUtils.deepClone(notice, notice.getClass());
                line.showContent = notice.showContent.substring(startIndex, endIndex);
                notices.add(line);
            }
        }
        // The pieces go after any entries already in notices, and start rebuilds views for all of
        // them.
        start();
    }

    /**
     * 启动
     *
     * @return
     */
    public boolean start() {
        //校验是否有数据
        if (notices == null || notices.size() == 0) {
            // Nothing to show: existing children are left as they are.
            return false;
        }
        // Old children are cleared so that child index and tag line up with list index again.
        this.removeAllViews();

        for (int i = 0; i < notices.size(); i++) {
            View view = createCusView(notices.get(i), i);

            //给每个View设置监听
            final int position = i;
            // The index is captured per view, but the notice is looked up in notices at click
            // time, so the callback gets whatever that list holds at that index then.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view, notices.get(position));
                    }
                }
            });
            addView(view);
        }

        // With a single entry no flipping is started.
        if (notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    /**
     * 创建View
     *
     * @param notice
     * @param postion
     * @return
     */
    private View createCusView(T notice, int postion) {
        //填充View
        View view = LayoutInflater.from(Utils.getApp().getApplicationContext()).
                inflate(R.layout.item_home_information_bulletin, null);
        // Inflated with the application context and no parent, so the item root's layout params
        // from the XML are not applied.
        TextView title = view.findViewById(R.id.iv_information_bulletin_title);
        TextView content = view.findViewById(R.id.iv_information_bulletin_content);
        title.setText(EmptyUtils.ifNullOrEmpty(notice.showTitle));
        content.setText(EmptyUtils.ifNullOrEmpty(notice.showContent));
        // The list index, read back by getPosition.
        view.setTag(postion);
        return view;
    }

    /**
     * Create a view, popup content text.
     */
    private TextView createTextView(String item, int position) {
        // Builds a plain TextView from the gravity, colour, size and single-line fields, tagged
        // with its position like createCusView.
        TextView tv = new TextView(mContext);
        tv.setGravity(gravity);
        tv.setText(item);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine(singleLine);
        //view放上位置
        tv.setTag(position);
        return tv;
    }

    /**
     * 是否可以滚动
     *
     * @param isRunning true：开启 false：停止
     */
    public void setScrollEnable(boolean isRunning) {
        // Does nothing for zero or one entry, the same cases in which start never begins flipping.
        if (notices != null && notices.size() > 1) {
            if (isRunning) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }

    /**
     * 获取当前显示公告的位置，即该公告在集合中的位置
     *
     * @return
     */
    public int getPosition() {
        // Reads the tag set in createCusView, which is the index into notices of the child now
        // shown.
        View currentView = getCurrentView();
        return (int) currentView.getTag();
    }

    public List<T> getNotices() {
        return notices;
    }

    public void setNotices(List<T> notices) {
        this.notices = notices;
    }

    /**
     * 公告信息点击回调接口
     *
     * @param
     */
    public interface OnItemClickListener<T> {
        /**
         * position is the index into notices, and notice is the entry at that index when clicked.
         */
        void onItemClick(int position, View view, T notice);
    }

    /**
     * Takes the raw interface type, so the notice reaches the callback without a compile-time type
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isContentTwoLines() {
        return isContentTwoLines;
    }

    public void setContentTwoLines(boolean contentTwoLines) {
        isContentTwoLines = contentTwoLines;
    }

    /**
     * 公告实体基类，包含了公告展示必须的字段
     */
    public static class BaseMarqueeEntity implements Parcelable {
        /**
         * 显示的内容
         */
        public String showTitle;
        public String showContent;

        public BaseMarqueeEntity() {
        }

        /**
         * Reads content before title, the order writeToParcel writes them; changing one order
         * without the other swaps the two fields.
         */
        protected BaseMarqueeEntity(Parcel in) {
            showContent = in.readString();
            showTitle = in.readString();
        }

        /**
         * Always builds a BaseMarqueeEntity, so a subclass's type and extra fields are not
         * restored from a parcel.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the Parcel constructor's reads.
            dest.writeString(showContent);
            dest.writeString(showTitle);
        }
    }
}
