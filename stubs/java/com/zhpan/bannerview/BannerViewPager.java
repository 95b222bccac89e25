// Stand-in for zhpan BannerViewPager v2 (not served by any registry here): only the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.provider.ViewStyleSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages built by the holder creator, with round dots drawn at the bottom. With
 * auto play it moves to the next page every 3 s between startLoop and stopLoop; with can loop the
 * pages repeat on both sides.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final int INTERVAL = 3000;
    // With can loop the pager holds this many copies of the list and starts in the middle one.
    private static final int LOOP_ROUNDS = 100;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlay;
    private boolean canLoop;
    private int indicatorMarginLeft, indicatorMarginRight, indicatorMarginBottom;
    private int indicatorGap;
    private int indicatorRadius;
    private int indicatorNormalColor = 0x88FFFFFF;
    private int indicatorCheckedColor = 0xFFFFFFFF;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = getRealPosition(position);
            VH holder = holderCreator.createViewHolder();
            View itemView = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(itemView, data.get(realPosition), realPosition, data.size());
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            if (next < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(next, true);
            } else {
                viewPager.setCurrentItem(getStartItem(), false);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorRadius = Math.round(3 * density);
        indicatorGap = Math.round(5 * density);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        new ViewStyleSetter(this).setRoundRect(radius);
        return this;
    }

    /**
     * Only the plain slide (style 0) is offered.
     */
    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        // The style argument is ignored and no page transformer is set, whereas the library
        // applies the chosen transformer to the pager.
        return this;
    }

    /**
     * Pages move at the ViewPager's own speed.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        // The duration argument is ignored, whereas the library changes the pager's scroll speed
        // to this value.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMarginLeft = left;
        // The top argument is never stored, so only the left, right and bottom margins place the
        // dots, whereas the library applies all four margins to its indicator.
        indicatorMarginRight = right;
        indicatorMarginBottom = bottom;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int indicatorGap) {
        this.indicatorGap = indicatorGap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
        return this;
    }

    /**
     * The checked dot jumps from page to page whatever the mode.
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        // The mode argument is ignored, whereas the library can move the checked indicator
        // smoothly between pages in its slide modes.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int indicatorRadius) {
        this.indicatorRadius = indicatorRadius;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /**
     * Shows the list from its first page, and starts the loop with auto play.
     */
    public void create(List<T> list) {
        stopLoop();
        data.clear();
        data.addAll(list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(getStartItem(), false);
        invalidate();
        if (autoPlay) {
            startLoop();
        }
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(loopRunnable, INTERVAL);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(loopRunnable);
    }

    private int getRealPosition(int position) {
        return data.isEmpty() ? position : position % data.size();
    }

    private int getStartItem() {
        return pagerAdapter.getCount() > data.size() ? data.size() * (LOOP_ROUNDS / 2) : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int size = data.size();
        if (size < 2) {
            return;
        }
        int diameter = indicatorRadius * 2;
        int total = size * diameter + (size - 1) * indicatorGap;
        float x = indicatorMarginLeft + (getWidth() - indicatorMarginLeft - indicatorMarginRight - total) / 2f + indicatorRadius;
        float y = getHeight() - indicatorMarginBottom - indicatorRadius;
        int current = getRealPosition(viewPager.getCurrentItem());
        for (int i = 0; i < size; i++) {
            indicatorPaint.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            canvas.drawCircle(x + i * (diameter + indicatorGap), y, indicatorRadius, indicatorPaint);
        }
    }
}
