/*
 * Shows the teachers of the current course plan in a vertical list inside a scroll view, with
 * empty, error and fail covers whose height comes from the host activity. onInit builds the error
 * handler and the list once, and start then requests the list for the plan id held by
 * CourseManager. The response either fills the shared adapter or tells the ErrorHandling instance,
 * attached to the scroll view, which registered cover type to show. Each cover's reload button
 * repeats the same request. The error handler must exist before any request, because every
 * callback uses it.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETTeacher;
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
import com.taltalio.module_course.adapter.TeacherListAdapter2;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseWtTeacherFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * Built in setupErrorHandling; the network callbacks and setTeacherListData dereference it, so
     * that setup must come before any request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Created lazily by getTeacherListAdapter, so list setup and data loading share one instance.
     */
    private TeacherListAdapter2 teacherListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_teahcer;
    }

    @Override
    protected void onInit() {
        // Error handling is set up first: it needs the host activity's cover height and must be
        // ready before a request can report a result.
        setupErrorHandling();
        setupTeacherList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        networkLoadTeacherList();
    }


    /* ---------------------------------------- 网络请求 ---------------------------------------- */

    private void networkLoadTeacherList() {
        ETRQCommonCourse requestBean = new ETRQCommonCourse();
        // The plan id is read from the global CourseManager each time, so a reload asks for
        // whichever plan is current at that moment.
        requestBean.planId = CourseManager.getInstance().getCurrentPlanId();

        Api.request(
                ApiService.getApiTraining().loadCoursePlanTeacherList(HttpRequestUtils.body(requestBean)),
                this,
                null,
                new OnNetWorkResponse<List<ETTeacher>>() {
                    @Override
                    public void onSuccess(List<ETTeacher> response) {
                        // A null body is treated as an empty list, so setTeacherListData can call
                        // size() and show the empty cover instead of throwing.
                        setTeacherListData(EmptyUtils.isNull(response) ? new ArrayList<>() : response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Cover type 2 is the fail layout; onError below uses 0, the error layout.
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
                    }
                }
        );
    }


    /* ---------------------------------------- 基础配置 ---------------------------------------- */

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView goBackButton, TextView reloadButton) {
                // The reload button on any cover reruns the same request with the then-current
                // plan id.
                networkLoadTeacherList();
            }
        });

        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // The cast assumes the host is CoursePlanDetailActivity; hosted in any other activity,
        // this throws ClassCastException.
        int originHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();
        // Each cover layout is inflated with its root height reset to originHeight, so all three
        // take the same height.
        View empty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, originHeight);
        View error = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, originHeight);
        View fail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, originHeight);
        // cover types: 1 = empty, 0 = error, 2 = fail
        errorHandling.registerCover(1, empty);
        errorHandling.registerCover(0, error);
        errorHandling.registerCover(2, fail);
    }

    private void setupTeacherList() {
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dimension resources are cast to int, which drops any fractional pixels; the other two
        // arguments are passed as given.
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_40),
                1,
                (int) ResUtils.parseDimen(R.dimen.dp_20),
                true)
        );
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private TeacherListAdapter2 getTeacherListAdapter() {
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    private void setTeacherListData(List<ETTeacher> data) {
        // An empty list, including a null response turned empty, shows cover type 1. Otherwise the
        // covers are cleared before the adapter receives the data.
        if (data.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        } else {
            errorHandling.loadSuccess();
            getTeacherListAdapter().setList(data);
        }
    }
}
