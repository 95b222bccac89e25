/*
 * Loads the catalog of the current interest course from the training API and shows it as a list of
 * first-level entries, each of which can expand to reveal its nested second-level list. onInit
 * builds the error-handling covers and the list, and start then requests state 3 from the error
 * handling before sending the request. The response either fills the adapter or switches the error
 * handling to state 1 (empty), 2 (onFail) or 0 (onError). Tapping an entry flips its isExpand flag
 * and animates the entry's height by the measured height of its nested list. The shared
 * isExpandAnimFinish flag makes taps that arrive during a running animation do nothing.
 */
package com.taltalio.module_course.page.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseCatalogFirstListAdapter;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 兴趣课程的课程目录
 */

public class CourseInterestCatalogFragment extends BaseLazyFragment {

    private static final String TAG = "CourseCatalogFragment";

    /**
     * First-level catalog list, placed inside ivScroll with its own nested scrolling turned off in
     * setupCourseCatalogList.
     */
    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    /**
     * Container handed to ErrorHandling.setContainerView, so the empty, error, fail and first-load
     * covers are shown for this view.
     */
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * 展开动画是否已经结束
     */
    private boolean isExpandAnimFinish = true;

    /**
     * 错误处理
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Created on first use by getCourseCatalogFirstListAdapter; read it through that getter so the
     * click listener is always attached.
     */
    private CourseCatalogFirstListAdapter courseCatalogFirstListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_catalog;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void onListener() {

    }

    /**
     * Used both at start and by the retry click on a cover: it sets state 3 (the cover built from
     * first_load_success_view) before the request goes out.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, 3);
        networkLoadCourseCatalog();
    }

    /**
     * Lazily creates the single adapter shared by the RecyclerView setup and the click handler,
     * and attaches the expand/collapse click logic once.
     */
    private CourseCatalogFirstListAdapter getCourseCatalogFirstListAdapter() {
        if (courseCatalogFirstListAdapter == null) {

            courseCatalogFirstListAdapter = new CourseCatalogFirstListAdapter(R.layout.item_course_catalog_first);
            courseCatalogFirstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // While a height animation runs, a second tap is dropped so it cannot start
                    // from a half-animated, mid-transition height.
                    if (!isExpandAnimFinish) {
                        return;
                    }

                    ETCourseCatalog courseCatalog = getCourseCatalogFirstListAdapter().getItem(position);
                    if (courseCatalog.isExpand) {
                        courseCatalog.isExpand = false;
                    } else {
                        courseCatalog.isExpand = true;
                    }
                    RecyclerView ivSecondList = view.findViewById(R.id.iv_course_catalog_first_second_list);
                    // Heights come from the tapped row as it is now. Example: row 60px and nested
                    // list 200px gives an expand from 60 to 260; collapsing that row later
                    // measures 260 and animates down to 260 - 200 = 60.
                    int realNormalHeight = view.getMeasuredHeight();
                    int secondListHeight = SizeUtils.getMeasuredHeight(ivSecondList);
                    if (courseCatalog.isExpand) {
                        animateToggle(position, true, view, realNormalHeight, realNormalHeight + secondListHeight);
                    } else {
                        animateToggle(position, false, view, realNormalHeight, realNormalHeight - secondListHeight);
                    }

                    // Rebinds the row so the adapter can apply the new isExpand value; change
                    // animations are disabled in setupCourseCatalogList, so this rebind does not
                    // add a crossfade on top of the height animation.
                    getCourseCatalogFirstListAdapter().notifyItemChanged(position);
                }
            });
        }

        return courseCatalogFirstListAdapter;
    }

    /**
     * Animates the layout height of the given row view from begin to end over 150 ms, writing the
     * height on every frame, and keeps isExpandAnimFinish false for as long as the animation runs.
     */
    private void animateToggle(int position, boolean isOpen, View ivSecondList, int begin, int end) {
        ValueAnimator va = ValueAnimator.ofFloat(begin, end);
        va.setDuration(150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields a Float, which is truncated to whole pixels before it is applied.
                float currentFloat = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) currentFloat);
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isExpandAnimFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared on both end and cancel, so a cancelled animation does not leave taps
                // blocked.
                isExpandAnimFinish = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isExpandAnimFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    /**
     * Writes the height straight into the view's existing layout params and asks for a new layout;
     * the view must already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * The list passed in is never null, because onSuccess substitutes an empty list. Any items
     * mean success plus new data; an empty list selects state 1, whose hint text comes from
     * onEmptyHint.
     */
    private void setCourseCatalogListData(List<ETCourseCatalog> items) {
        if (items.size() > 0) {
            errorHandling.loadSuccess();

            getCourseCatalogFirstListAdapter().setList(items);
        } else {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // A tap on any cover's common click area reruns the first load.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivTip, TextView tvRetry) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无课程目录";
            }
        });

        // Cover height is taken from the host, so this fragment must be attached to
        // CourseInterestDetailActivity; any other host fails this cast.
        int height = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();

        // Each cover is built from its layout with its root height set to that value, so every
        // state fills the same area.
        View emptyCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, height);
        View retryCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, height);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, height);
        View firstLoadSuccessCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, height);

        // The keys used by loadFail map to these covers: 1 for empty data, 0 for onError, 2 for
        // onFail and 3 for the pre-request first-load view.
        errorHandling.registerCover(1, emptyCover);
        errorHandling.registerCover(0, retryCover);
        errorHandling.registerCover(2, failCover);
        errorHandling.registerCover(3, firstLoadSuccessCover);
    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spacing between rows is built from the dp_5 and dp_10 dimensions.
        ivFirstList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        // The outer NestedScrollView does the scrolling, so this list does not take part in nested
        // scrolling.
        ivFirstList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getCourseCatalogFirstListAdapter());
    }

    /**
     * 由课程id 加载课程目录
     */
    private void networkLoadCourseCatalog() {
        // The request carries the current course, user and class ids read from the managers when
        // the request is made.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = CourseManager.getInstance().getCurrentCourseId();
        rq.userId = UserManager.getInstance().getCurrentUserId();
        rq.classId = CourseManager.getInstance().getCurrentClassId();

        Api.g(ApiService.getApiTraining().loadInterestCourseCatalogByCourseId(HttpRequestUtils.body(rq)),
                CourseInterestCatalogFragment.this, null, new OnNetWorkResponse<List<ETCourseCatalog>>() {
                    @Override
                    public void onSuccess(List<ETCourseCatalog> items) {
                        // A null response is turned into an empty list, so it ends in the empty
                        // cover instead of an exception.
                        List<ETCourseCatalog> realData = EmptyUtils.isNull(items) ? new ArrayList<>() : items;
                        setCourseCatalogListData(realData);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // onFail selects state 2 (fail cover), and onError below selects state 0
                        // (error cover); both keep the code and message.
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String errorMsg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                    }
                });
    }
}
