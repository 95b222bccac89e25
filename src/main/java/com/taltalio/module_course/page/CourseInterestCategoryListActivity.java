/*
 * Shows interest-course categories two ways: as a swipeable tab strip over a ViewPager with one
 * fragment per category, and as a 4-column grid that can be expanded over the page. onInit builds
 * both views, onListener wires the clicks and page changes, and start requests the category list
 * for the current user. On success each result becomes a category. On failure or error a single 全部
 * category with an empty id is used. setCategoryListData gives every category a new fragment and
 * feeds the same list to both adapters, so a grid position and a pager position always name the
 * same category.
 */
package com.taltalio.module_course.page;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RecyclerViewIndicatorViewCus;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseCategory;
import com.taltalio.commonsdk.entity.ETCourseCategoryInfo;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.InterestCourseLabelListAdapter;
import com.taltalio.module_course.page.fragment.CourseInterestCategoryListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/course/CourseInterestCategoryListActivity")
public class CourseInterestCategoryListActivity extends CommonTitleActivity {

    /**
     * ButterKnife fills these views from R2 ids during binding; they stay null until then.
     */
    @BindView(R2.id.iv_course_label_list_hor)
    RecyclerViewIndicatorViewCus ivCourseLabelListHor;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_course_label_container)
    LinearLayout ivCourseLabelContainer;
    @BindView(R2.id.iv_course_label_list)
    RecyclerView ivCourseLabelList;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_load_more_button)
    ImageView ivLoadMoreButton;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;

    /**
     * 兴趣课程标题：滑动区域
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * Owns the category list behind both the tabs and the pages; setData replaces that list
     * wholesale.
     */
    private CourseInterestCategoryTabListAdapter indicatorPagerAdapter;
    /**
     * 兴趣课程标题：展开区域
     */
    private InterestCourseLabelListAdapter interestCourseLabelListAdapter;
    /**
     * True while the grid panel and the baffle view are shown. Only toggleExpand changes it.
     */
    private boolean isExpand = false;

    @Override
    protected void setupTitle() {
        setTitle("兴趣课程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_category_list;
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
        setupCourseLabelList();
    }

    @Override
    protected void onListener() {
        // 展开 -> 收起
        ivLoadMoreButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        // The baffle is VISIBLE only while expanded, so a tap on it always collapses the grid.
        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        // ViewPager变化
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            // Swiping pages moves the grid's highlight, which keeps both views on the same
            // category. This dereferences indicatorViewPager, so setupIndicatorViewPager must
            // already have run.
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                getCourseLabelListAdapter().setCurrentSelectPosition(currentItem); // 选中标题发生变化
            }
        });
    }

    @Override
    protected void start() {
        // Until a response arrives, both adapters hold empty lists and the pager has no pages.
        networkInterestCourseLabelList();
    }

    // 切换标题展开、收起
    private void toggleExpand() {
        // The flag flips first so that the button rotation and the visibility changes all read the
        // new state.
        isExpand = !isExpand;
        modifyLoadMoreButtonViewByExpand();
        if (isExpand) {
            ivCourseLabelContainer.setVisibility(View.VISIBLE);
            ivTranBaffle.setVisibility(View.VISIBLE);
        } else {
            ivCourseLabelContainer.setVisibility(View.GONE);
            ivTranBaffle.setVisibility(View.GONE);
        }
    }

    // 选中labelList第index个标题
    private void setCurrentSelectInterestCourseCategory(int index) {
        // Moves the pager with smooth scrolling and also sets the grid selection directly, instead
        // of relying only on the page-change listener.
        indicatorViewPager.setCurrentItem(index, true);
        getCourseLabelListAdapter().setCurrentSelectPosition(index);
    }

    /**
     * 标题滑动viewpage
     */
    private void setupIndicatorViewPager() {
        // An offscreen limit of 2 keeps up to two pages on each side of the current one alive, so
        // their fragments are not destroyed while they stay near the visible page.
        ivViewpager.setCanScroll(true);
        ivViewpager.setOffscreenPageLimit(2);
        indicatorPagerAdapter = new CourseInterestCategoryTabListAdapter(getSupportFragmentManager());
        // Selected tab text uses colorFC3F33 and unselected tabs use color333333.
        ivCourseLabelListHor.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333))); // 颜色切换
        // The tab strip and the ViewPager are joined first, and then one adapter supplies both the
        // tab views and the page fragments.
        indicatorViewPager = new IndicatorViewPager(ivCourseLabelListHor, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 标题展开list
     */
    private void setupCourseLabelList() {
        // The decoration's span count of 4 matches the grid's four columns, with dp_5 spacing on
        // both axes.
        ivCourseLabelList.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5), false);
        ivCourseLabelList.addItemDecoration(decoration);
        ((SimpleItemAnimator) Objects.requireNonNull(ivCourseLabelList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
    }

    /**
     * The adapter is created lazily on first call, so the listeners, the grid setup and the
     * network callbacks all share one instance. Its click listener is attached only once.
     */
    private InterestCourseLabelListAdapter getCourseLabelListAdapter() {
        if (interestCourseLabelListAdapter == null) {
            interestCourseLabelListAdapter = new InterestCourseLabelListAdapter(R.layout.item_interest_course_label);
            interestCourseLabelListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The click first collapses the grid, then selects the same position in the
                    // pager, which works because both lists come from the same data.
                    toggleExpand();
                    setCurrentSelectInterestCourseCategory(position);
                }
            });
        }
        return interestCourseLabelListAdapter;
    }

    private void networkInterestCourseLabelList() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        // The request is scoped to the logged-in user's id.
        body.id = UserManager.getInstance().getCurrentUserId();

        Api.g(ApiService.getApiTraining().interestCourseCategoryList(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<List<ETCourseCategoryInfo>>() {
            @Override
            public void onSuccess(List<ETCourseCategoryInfo> data) {
                List<ETCourseCategory> categories = new ArrayList<>();
                // Only the name and id are copied here; setCategoryListData adds the fragments.
                for (int i = 0; i < data.size(); i++) {
                    categories.add(new ETCourseCategory(data.get(i).categoryName, data.get(i).id));
                }
                setCategoryListData(categories);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the pager still gets one page, a 全部 category with an empty id.
                List<ETCourseCategory> categories = new ArrayList<>();
                categories.add(new ETCourseCategory("全部", "", new CourseInterestCategoryListFragment()));
                setCategoryListData(categories);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // An error is handled the same way as a failure: the single 全部 fallback is shown.
                List<ETCourseCategory> categories = new ArrayList<>();
                categories.add(new ETCourseCategory("全部", "", new CourseInterestCategoryListFragment()));
                setCategoryListData(categories);
            }
        });
    }

    private void setCategoryListData(List<ETCourseCategory> list) {
        // A fresh fragment is built for every category on each call, so every load replaces all
        // pages.
        List<ETCourseCategory> newList = new ArrayList<>();

        for (ETCourseCategory bean : list) {
            newList.add(new ETCourseCategory(bean.categoryName, bean.id, new CourseInterestCategoryListFragment()));
        }

        setCategoryListVerData(newList);
        setCategoryListHorData(newList);

        // The load-more button appears only with 8 or more categories. For example, 7 categories
        // hide it and 8 show it.
        if (newList.size() >= 8) {
            ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
        } else {
            ivLoadMoreButtonContainer.setVisibility(View.GONE);
        }
    }

    private void setCategoryListHorData(List<ETCourseCategory> data) {
        // After the list is swapped, notifyDataSetChanged rebuilds the tabs and, because
        // getItemPosition returns POSITION_NONE, every page too.
        indicatorPagerAdapter.setData(data);
        indicatorPagerAdapter.notifyDataSetChanged();
    }

    private void setCategoryListVerData(List<ETCourseCategory> data) {
        getCourseLabelListAdapter().setList(data);
    }

    private void modifyLoadMoreButtonViewByExpand() { // 根据展开状态改变loadmorebutton
        if (isExpand) {
            ivLoadMoreButton.setRotation(45f);
        } else {
            ivLoadMoreButton.setRotation(0f);
        }
    }

    /**
     * Static, so it keeps no reference to the activity. It builds tab views and page fragments
     * from one category list.
     */
    private static class CourseInterestCategoryTabListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Starts empty so getCount returns 0 before any data is set.
         */
        private List<ETCourseCategory> data = new ArrayList<>();

        public CourseInterestCategoryTabListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setData(List<ETCourseCategory> data) {
            // Stores the caller's list reference as it is.
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is reused when one is given. The inflated root is cast to a TextView
            // below, so tab_common's root must be a TextView or a ClassCastException follows.
            if (convertView == null) {
                convertView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.tab_common, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(EmptyUtils.ifNullOrEmpty(data.get(position).categoryName));

            int leftAndRightPadding = ConvertUtils.dp2px(15);
            int middleleftAndRightPadding = ConvertUtils.dp2px(12.5f);

            // Edge tabs get 15dp on the outer side and 12.5dp on the inner side, and middle tabs
            // get 12.5dp on both sides. With a single tab, position 0 is checked first, so it gets
            // 15dp left and 12.5dp right.
            if (position == 0) {
                textView.setPadding(leftAndRightPadding, 0, middleleftAndRightPadding, 0);
            } else if (position == data.size() - 1) {
                textView.setPadding(middleleftAndRightPadding, 0, leftAndRightPadding, 0);
            } else {
                textView.setPadding(middleleftAndRightPadding, 0, middleleftAndRightPadding, 0);
            }

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Reuses the fragment stored on the category and passes the category id under labelId;
            // that id is empty for the 全部 fallback.
            CourseInterestCategoryListFragment fragment = (CourseInterestCategoryListFragment) data.get(position).fragment;
            Bundle bundle = new Bundle();
            bundle.putString("labelId", data.get(position).id);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Because every page reports POSITION_NONE, notifyDataSetChanged destroys and recreates
         * all pages, so the new fragments replace the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            // notifyDataSetChanged更新全部
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Measures the text with the view's own Paint and returns the left offset plus the width
         * of its bounds, or 0 for a null view.
         */
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }


    }

}
