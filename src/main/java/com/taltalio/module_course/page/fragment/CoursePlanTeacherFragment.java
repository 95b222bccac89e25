/*
 * Loads the teacher list for the plan held by CourseManager and shows it in a RecyclerView inside
 * a NestedScrollView. onInit builds the error cover, sizes its cover layouts and sets up the list;
 * start then sends the request. An empty result shows cover 1, a failure shows cover 2 and an
 * error shows cover 0. Tapping a cover's common control sends the same request again. The fragment
 * assumes its host activity is CoursePlanDetailActivity.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class CoursePlanTeacherFragment extends BaseLazyFragment   {


    @BindView(R2.id.iv_teacher_list)
    RecyclerView ivTeacherList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;


    private TeacherListAdapter2 teacherListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_teahcer;
    }

    @Override
    protected void onInit() {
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


    /**
     * The request carries only planId, read from CourseManager at call time, so every reload uses
     * the current plan.
     */
    private void networkLoadTeacherList(){

        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.planId = CourseManager.getInstance().getCurrentPlanId();
        Api.request(ApiService.getApiTraining().loadCoursePlanTeacherList(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<List<ETTeacher>>() {
            @Override
            public void onSuccess(@NonNull List<ETTeacher> result) {
                // A null result becomes an empty list, so setTeacherListData shows the status 1
                // cover instead of failing.
                setTeacherListData(EmptyUtils.isNull(result) ? new ArrayList<>() : result);
            }

            @Override
            public void onFail(int code, String message) {
                // Failure and error both pass an empty info object; only the status key differs, 2
                // here and 0 below.
                errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
            }
        });
    }



    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // The common callback reloads the list from any cover that reaches onClickCommon.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView img, TextView msg) {
                networkLoadTeacherList();
            }
        });
        // Runs after setContainerView, so the resized cover views are registered on the same
        // ErrorHandling instance.
        resetErrorHandlingLayoutHeight();
    }


    private void resetErrorHandlingLayoutHeight() {
        // The cast throws ClassCastException if the host activity is not CoursePlanDetailActivity.
        // The height it returns is applied to the root of each cover layout.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();
        View empty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View error = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View fail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        // Keys 1, 0 and 2 match the statuses passed to loadFail in this class.
        errorHandling.registerCover(1, empty);
        errorHandling.registerCover(0, error);
        errorHandling.registerCover(2, fail);
    }

    private void setupTeacherList() {
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_40), 1, (int) ResUtils.parseDimen(R.dimen.dp_20), true));
        // Turning off nested scrolling lets the outer NestedScrollView do the scrolling while the
        // list lays out at full height.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private TeacherListAdapter2  getTeacherListAdapter() {
        // The adapter is built once, so setupTeacherList and setTeacherListData work on the same
        // instance.
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    private void setTeacherListData(List<ETTeacher> list) {
        // An empty list only shows the status 1 cover and leaves the adapter's rows as they were.
        // A non-empty list hides the cover and replaces the rows.
        if (list.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        } else {
            errorHandling.loadSuccess();
            getTeacherListAdapter().setList(list);
        }
    }


}
