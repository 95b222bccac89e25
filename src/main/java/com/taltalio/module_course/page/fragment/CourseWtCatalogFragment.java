/*
 * Loads the current course's catalog and shows it as a list whose rows grow or shrink with a
 * height animation when tapped. start() goes through loadPageForFirst, which shows the first-load
 * cover and then fetches the catalog. The fetch fills the adapter on success, or shows an empty,
 * fail or error cover through the shared errorHandling. Any cover's retry click restarts that same
 * path. Row taps flip the item's isExpand flag and animate the row's height. A single
 * isExpandAnimFinish flag keeps a second tap from starting while an animation is still running.
 */
package com.taltalio.module_course.page.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseWtCatalogFirstListAdapter;
import com.taltalio.module_course.page.CourseWtDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseWtCatalogFragment extends BaseLazyFragment {

    private static final String TAG = "CourseCatalogFragment";

    /**
     * Swaps ivScroll's content for one of the covers registered in setupErrorHandling; both the
     * load callbacks and the retry click drive it.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Built lazily by getCourseCatalogFirstListAdapter so the click listener is attached only when
     * the adapter is created; access it through that getter.
     */
    private CourseWtCatalogFirstListAdapter courseCatalogFirstListAdapter;

    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_catalog;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Shows cover 3 before every request, including retries from a cover click, so the page
        // never shows stale content while loading.
        errorHandling.loadFail(null, 3);
        networkLoadCourseCatalog();
    }

    private CourseWtCatalogFirstListAdapter getCourseCatalogFirstListAdapter() {
        if (courseCatalogFirstListAdapter == null) {
            courseCatalogFirstListAdapter = new CourseWtCatalogFirstListAdapter(R.layout.item_course_catalog_first);
            courseCatalogFirstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Taps are ignored while a height animation runs, so two animators never write
                    // the same row's height at once.
                    if (!isExpandAnimFinish) {
                        return;
                    }
                    ETCourseWtCatalog etCourseCatalog = getCourseCatalogFirstListAdapter().getItem(position);
                    if (etCourseCatalog.isExpand) {
                        etCourseCatalog.isExpand = false;
                    } else {
                        etCourseCatalog.isExpand = true;
                    }
                    // The row's current height is the start, and the nested list's measured height
                    // is the amount to add or remove. For example, a 60 px row with a 200 px
                    // second list animates 60 to 260 when expanding, and later 260 back to 60 when
                    // collapsing.
                    RecyclerView ivSecondList =view.findViewById(R.id.iv_course_catalog_first_second_list);
                    int startHeight=view.getMeasuredHeight();
                    int endHeight=SizeUtils.getMeasuredHeight(ivSecondList);

                    if (etCourseCatalog.isExpand) {
                        animateToggle(position, true, view,startHeight,startHeight+endHeight);
                    } else {
                        animateToggle(position, false, view,startHeight,startHeight-endHeight);
                    }
                    // Rebinds the row so the adapter reflects the new isExpand flag;
                    // setupCourseCatalogList turns off change animations, so this rebind does not
                    // cross-fade on top of the height animation.
                    getCourseCatalogFirstListAdapter().notifyItemChanged(position);
                }
            });
        }
        return courseCatalogFirstListAdapter;
    }

    /**
     * Cleared when an animator starts and set again on end or cancel; read only by the row click
     * listener.
     */
    private boolean isExpandAnimFinish = true;

    /**
     * Animates the passed view's layout height over 150 ms; the click handler passes the whole row
     * view here.
     */
    private void animateToggle(int position, boolean isExpanded, final View ivSecondList,int startHeight,int endHeight) {
        ValueAnimator animator = ValueAnimator.ofFloat(startHeight, endHeight);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arrive as floats between the two heights and are truncated to whole
                // pixels before being applied.
                float value = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList,(int) value);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isExpandAnimFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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

        animator.start();
    }

    /**
     * 设置view的高度
     *
     * @param view        进行操作的控件
     * @param layoutHeight 期望设置的高度
     */
    public static void setViewHeight(View view, int layoutHeight) {
        // Changes the view's existing LayoutParams in place; requestLayout is what makes the new
        // height apply on the next layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = layoutHeight;
        view.requestLayout();
    }


    private void setCourseCatalogListData(List<ETCourseWtCatalog> courseCatalogList) {
        // An empty list shows the empty cover (1) rather than a blank RecyclerView; non-empty data
        // replaces the adapter's whole list.
        if (courseCatalogList.size() > 0) {
            errorHandling.loadSuccess();
            getCourseCatalogFirstListAdapter().setList(courseCatalogList);
        } else {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers are laid over ivScroll, and a tap on a cover's common area reruns the first-load
        // path.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImageAvatar, TextView ivHint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无课程目录";
            }
        });
        // Each cover is sized to the height reported by the host activity, which must be a
        // CourseWtDetailActivity or this cast throws.
        int errorHandlingHeight=((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error,errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        View firstLoadSuccessView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view,errorHandlingHeight);

        // 1：空数据，0：错误，2：失败，3：首次加载
        errorHandling.registerCover(1, emptyView);
        errorHandling.registerCover(0, errorView);
        errorHandling.registerCover(2, failView);
        errorHandling.registerCover(3, firstLoadSuccessView);
    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        // Nested scrolling is off so the enclosing NestedScrollView handles all scrolling of the
        // list.
        ivFirstList.setNestedScrollingEnabled(false);

        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getCourseCatalogFirstListAdapter());
    }

    private void networkLoadCourseCatalog() {
        // The request carries the current course and class ids taken from the CourseManager
        // singleton.
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.courseId=CourseManager.getInstance().getCurrentCourseId();
        request.classId=CourseManager.getInstance().getCurrentClassId();

        // 课程来源为 1 时加载 Zyk 课程目录
        Api.request(CourseManager.getInstance().getCurrentCourseSource() == 1
                        ? ApiService.getApiTeaching().loadZykCourseCatalogList(HttpRequestUtils.body(request))
                        : ApiService.getApiTeaching().loadCourseWtCatalogList(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<List<ETCourseWtCatalog>>() {

                    @Override
                    public void onSuccess(List<ETCourseWtCatalog> data) {
                        // A null payload becomes an empty list so setCourseCatalogListData shows
                        // the empty cover instead of calling size() on null.
                        setCourseCatalogListData(EmptyUtils.isNull(data) ? new ArrayList<>() : data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Both the fail cover (2) and the error cover (0) receive the server's
                        // code and message.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 2);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 0);
                    }
                });
    }

}
