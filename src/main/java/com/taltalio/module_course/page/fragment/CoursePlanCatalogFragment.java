/*
 * Loads the catalog of the current course plan once on start and shows it as a RecyclerView of
 * chapters, each carrying a list of sections. The plan, class and user ids are read from manager
 * singletons when the request is built. parseData turns the response into ETCoursePlanCatalog
 * nodes, marking first and last positions at both levels. ErrorHandling covers the scroll view
 * with empty, fail or error layouts, each resized to a height supplied by the host
 * CoursePlanDetailActivity, and tapping a cover sends the request again. The list has no refresh
 * or paging.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPCoursePlanCatalogList;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CoursePlanCatalogListAdapter;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程计划目录
 */
public class CoursePlanCatalogFragment extends BaseLazyFragment {

    //--------------------------------------------------view--------------------------------------------------

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_catalog_list)
    RecyclerView ivCatalogList;

    //--------------------------------------------------data--------------------------------------------------

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private CoursePlanCatalogListAdapter catalogListAdapter;

    //--------------------------------------------------初始化--------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_catalog;
    }

    @Override
    protected void onInit() {
        // setupErrorHandling casts the host activity, so this fragment must be attached to a
        // CoursePlanDetailActivity before onInit runs.
        setupErrorHandling();
        setupCatalogList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        //加载章节列表
        networkLoadCoursePlanCatalogList();
    }

    //--------------------------------------------------业务处理--------------------------------------------------

    private void setupCatalogList() {
        //layout
        ivCatalogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivCatalogList.setNestedScrollingEnabled(false);
        ivCatalogList.setAdapter(getCatalogListAdapter());
    }

    private CoursePlanCatalogListAdapter getCatalogListAdapter() {
        if (catalogListAdapter == null) {
            catalogListAdapter = new CoursePlanCatalogListAdapter();
        }
        return catalogListAdapter;
    }

    /**
     * An empty list shows cover 1, the empty layout registered in resetErrorHandlingLayoutHeight.
     * Otherwise the covers are removed and the adapter's contents are replaced.
     */
    private void setCatalogListData(List<BaseNode> list) {
        if (list.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        } else {
            errorHandling.loadSuccess();
            getCatalogListAdapter().setList(list);
        }
    }

    //--------------------------------------------------网络请求--------------------------------------------------

    /**
     * 加载目录列表
     */
    private void networkLoadCoursePlanCatalogList() {
        //请求体
        ETRQCommonCourse body = new ETRQCommonCourse();
        // The ids are read on every call, so a retry from a cover uses the manager's current
        // values.
        body.planId = CourseManager.getInstance().getCurrentPlanId();
        body.classId = CourseManager.getInstance().getCurrentClassId();
        body.userId = UserManager.getInstance().getCurrentUserId();

        Api.request(ApiService.getApiTraining().loadCoursePlanCatalogList(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<List<ETRPCoursePlanCatalogList>>() {
            @Override
            public void onSuccess(List<ETRPCoursePlanCatalogList> response) {
                // parseData turns a null response into an empty list, so a success with no body
                // shows the empty cover.
                setCatalogListData(parseData(response));
            }

            @Override
            public void onFail(int status, String msg) {
                // onFail shows cover 2 (failView) and onError shows cover 0 (errorView), matching
                // the registrations below.
                errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
            }

            @Override
            public void onError(Throwable e, int status, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), 0);
            }
        });

    }

    /**
     * 格式化数据
     */
    private List<BaseNode> parseData(List<ETRPCoursePlanCatalogList> response) {
        // A null response yields an empty list, which setCatalogListData shows as the empty cover.
        if (EmptyUtils.isNull(response)) return new ArrayList<>();

        List<BaseNode> list = new ArrayList<>();

        //章目
        for (int i = 0; i < response.size(); i++) {
            ETRPCoursePlanCatalogList chapterResponse = response.get(i);
            // Chapters are built with 1 and sections with 2; the fields copied from the response
            // are the same at both levels.
            ETCoursePlanCatalog chapter = new ETCoursePlanCatalog(1);
            chapter.isMust = chapterResponse.isMust;
            chapter.isLock = chapterResponse.isLock;
            chapter.taskName = chapterResponse.taskName;
            chapter.taskProgress = chapterResponse.taskProgress;
            chapter.taskType = chapterResponse.taskType;
            chapter.objectId = chapterResponse.objectId;
            // Example with three chapters: index 0 gets isFirstItem and index 2 gets isLastItem. A
            // single chapter gets both flags.
            if (i == 0) {
                chapter.isFirstItem = true;
            }
            if (i == response.size() - 1) {
                chapter.isLastItem = true;
            }

            //节目
            List<BaseNode> paragraphList = new ArrayList<>();
            // A chapter whose syllabusVoList is null still gets a childList, which is empty.
            if (EmptyUtils.isNotNull(chapterResponse.syllabusVoList)) {
                for (int j = 0; j < chapterResponse.syllabusVoList.size(); j++) {
                    ETRPCoursePlanCatalogList paragraphResponse = chapterResponse.syllabusVoList.get(j);
                    ETCoursePlanCatalog paragraph = new ETCoursePlanCatalog(2);
                    paragraph.isMust = paragraphResponse.isMust;
                    paragraph.isLock = paragraphResponse.isLock;
                    paragraph.taskName = paragraphResponse.taskName;
                    paragraph.taskProgress = paragraphResponse.taskProgress;
                    paragraph.taskType = paragraphResponse.taskType;
                    paragraph.objectId = paragraphResponse.objectId;
                    if (j == 0) {
                        paragraph.isFirstItem = true;
                    }
                    if (j == chapterResponse.syllabusVoList.size() - 1) {
                        paragraph.isLastItem = true;
                    }
                    // Every section inside the last chapter is flagged, not only that chapter's
                    // final section.
                    if (i == response.size() - 1) {
                        paragraph.isParentLastItem = true;
                    }
                    // itemPosition is the index within the parent list: the chapter index for
                    // chapters and the index inside the chapter for sections.
                    paragraph.itemPosition = j;
                    paragraphList.add(paragraph);
                }
            }

            chapter.itemPosition = i;
            chapter.childList = paragraphList;
            list.add(chapter);
        }

        return list;
    }

    //--------------------------------------------------加载动画--------------------------------------------------

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Any tap handled by the common callback simply repeats the catalog request.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImg, TextView ivMsg) {
                networkLoadCoursePlanCatalogList();
            }
        });

        //重置图层高度
        resetErrorHandlingLayoutHeight();
    }

    /**
     * 重置图层高度
     */
    private void resetErrorHandlingLayoutHeight() {
        // Throws ClassCastException if the host is not a CoursePlanDetailActivity. The height it
        // returns is applied to all three cover layouts.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();

        //空
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        //错误
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        //异常
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        // Statuses 1, 0 and 2 are mapped to the empty, error and fail layouts, matching the
        // loadFail calls in setCatalogListData and the network callbacks.
        errorHandling.registerCover(1, emptyView);
        errorHandling.registerCover(0, errorView);
        errorHandling.registerCover(2, failView);
    }
}
