/*
 * Shows a course's introduction and its teacher list on a scrollable page. start() requests the
 * course detail. On success, the summary and description are joined into HTML and loaded into a
 * web view, and once loading finishes the view's height is fed to an expandable layout. That
 * layout's re-measure callback decides whether the expand/collapse button shows, then fills the
 * teacher list, so teachers load only after the introduction is measured or found empty. The
 * shared failCount tracks which of the two parts came back empty, and covers over the content
 * container show the error, empty or fail state.
 */
package com.taltalio.module_course.page.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.TeacherListAdapter2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc   :   课程介绍
 */
public class CourseInterestIntroductionFragment extends BaseLazyFragment{

    private static final String TAG = "CourseIntroductionFragment";
    @BindView(R2.id.iv_web_view)WebViewHTMLNoTouch ivWebView;
    @BindView(R2.id.iv_expand_layout)UMExpandLayout ivExpandLayout;
    @BindView(R2.id.iv_load_more_button)TextView ivLoadMoreButton;
    @BindView(R2.id.iv_load_more_button_container)LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_scroll)NestedScrollView ivScroll;
    @BindView(R2.id.iv_teacher_list) RecyclerView ivTeacherList;
    @BindView(R2.id.iv_content_container)LinearLayout ivContentContainer;
    @BindView(R2.id.iv_teacher_list_placeholder)View ivTeacherListPlaceholder;
    /**
     * Detail from the last successful request. loadTeacherData reads its teacher list, so this
     * must be set before that method runs, which loadCourseIntroductionLogic does on both of its
     * paths.
     */
    private ETInterestCourse currentInterestCourse;
    private TeacherListAdapter2 teacherListAdapter;
    /**
     * Collapsed height in pixels, set from 200dp in setupIntroductionExpand. Content at least this
     * tall gets the expand button.
     */
    private int minHeight;
    /**
     * Maps cover keys to views: 0 error, 1 empty, 2 fail, as registered in
     * resetErrorHandlingLayoutHeight.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_introduction;
    }

    /**
     * Prepares the covers, the collapsed introduction layout and the teacher list that start()
     * later fills with data.
     */
    @Override
    protected void onInit() {
        setupErrorHandling();
        setupIntroductionExpand();
        setupTeacherList();
    }

    @Override
    protected void onListener() {
        //展开 收起
        ivLoadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current state, so setContentExpand flips it: expanded collapses,
                // collapsed expands.
                setContentExpand(ivExpandLayout.isExpand());
            }
        });
        //展开布局重新测量后的回调
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onReAfter(int originalWidth, int originalHeight) {
                // Example: at density 3, minHeight is 600px. Content 900px tall shows the button;
                // content 400px tall fits without collapsing and the button is hidden.
                if(originalHeight >= minHeight){
                    ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                }else {
                    ivLoadMoreButtonContainer.setVisibility(View.GONE);
                }
                // The layout stays INVISIBLE from setup until here, so content is not shown before
                // its height is known.
                ivExpandLayout.setVisibility(View.VISIBLE);

                // Loading teachers only after the introduction is measured is what lets failCount
                // see the introduction result first.
                loadTeacherData();
            }

        });
        //监听webView的加载完成回调
        ivWebView.setOnLoadFinishCallback(new WebViewHTMLNoTouch.OnLoadFinishCallback() {
            @Override
            public void onLoadFinish() {
                // Without a view there is no lifecycle to tie the subscription to.
                if(getView() == null){
                    return;
                }
                // Waits 200ms after the page reports loaded before reading the web view height.
                // The timer runs on the main-thread scheduler, so the height is read there. The
                // subscription is disposed when the fragment's view is destroyed.
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .flatMap(new Function<Long, ObservableSource<Integer>>() {
                            @Override
                            public ObservableSource<Integer> apply(Long aLong) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        int measuredHeight = ivWebView.getHeight();
                                        Log.d(TAG, "subscribe: measuredHeight " + measuredHeight);
                                        emitter.onNext(measuredHeight);
                                        emitter.onComplete();
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.<Integer>autoDisposable(AndroidLifecycleScopeProvider
                            .from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                            @Override
                            public void onNext(Integer measuredHeight) {
                                Log.d(TAG, "onNext: measuredHeight2 " + measuredHeight);
                                // Hands the web view's measured height to the expand layout to
                                // size its content.
                                ivExpandLayout.reSetViewDimensions(measuredHeight);
                            }
                            @Override
                            public void onError(Throwable e) {

                            }
                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    protected void start() {
        // Uses the same request that the retry cover triggers.
        networkInterestCourseDetailByCategoryId();
    }

    //初始化失败和空布局
    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();
        // Tapping the error, empty or fail cover retries the detail request.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback(){
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView ivValue) {
                networkInterestCourseDetailByCategoryId();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight(){
        // Assumes the hosting activity is CourseInterestDetailActivity; any other host throws
        // ClassCastException here.
        int errorHandlingHeight = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        View healthEmptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty,errorHandlingHeight);
        View healthErrorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View healthFailView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        // These keys must match the ones passed to loadFail: 1 for no content, 0 for onError, 2
        // for onFail or a null response.
        errorHandling.registerCover(1, healthEmptyView);
        errorHandling.registerCover(0, healthErrorView);
        errorHandling.registerCover(2, healthFailView);
    }

    /**
     * Counts empty results from the two parts, introduction and teacher list. It is reset to 0 on
     * each successful response, so 2 means both came back empty.
     */
    private int failCount = 0; //教师列表和课程介绍两个接口返回
    private void loadTeacherData(){
        // Example: with no summary and no description, failCount is already 1, so an empty teacher
        // list makes it 2 and shows the empty cover. With an introduction but no teachers, it
        // becomes 1 and the content still counts as loaded.
        if(EmptyUtils.isNotNull(currentInterestCourse.courseTeacherVoList) && currentInterestCourse.courseTeacherVoList.size() > 0){
            ivTeacherListPlaceholder.setVisibility(View.VISIBLE);
            setTeacherListData(currentInterestCourse.courseTeacherVoList);
        }else{
            ivTeacherListPlaceholder.setVisibility(View.GONE);
            failCount++;//第二个
        }
        if(failCount == 2){
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        }else{
            errorHandling.loadSuccess();
        }

    }

    private void networkInterestCourseDetailByCategoryId(){
        ETRQCommonCourse requestData = new ETRQCommonCourse();
        // The course and user come from the shared managers at call time, so a retry uses whatever
        // is current then.
        requestData.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestData.userId = UserManager.getInstance().getCurrentUserId();
        Api.request(
                ApiService.getApiTraining().loadCourseIntroductionByCourseId(HttpRequestUtils.body(requestData)), this, null,
                new OnNetWorkResponse<ETInterestCourse>() {
                    @Override
                    public void onSuccess(ETInterestCourse data) {
                        loadCourseIntroductionLogic(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // onFail shows the fail cover (2) and onError the error cover (0).
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,errorMsg), 2);
                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMsg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,errorMsg), 0);
                    }
                });
    }

    private void setTeacherListData(List<ETTeacher> teachers){
        getTeacherListAdapter().setList(teachers);
    }

    private void loadCourseIntroductionLogic(ETInterestCourse data){
        // A null body is treated as a fail and uses the same cover as onFail.
        if(data == null){
            errorHandling.loadFail(new ETErrorHandlingInfo(), 2);
        }else{
            this.currentInterestCourse = data;
            StringBuilder sb = new StringBuilder();
            // Each part gets its own heading and paragraph only if present; when both are missing,
            // html stays empty.
            if(EmptyUtils.isNotNullAndEmpty(data.courseSummary)){  //(简介可有可无)
                String courseSummary = "<p>"+data.courseSummary+"</p>";
                sb.append("<h3>课程概述</h3>");
                sb.append(courseSummary);
            }
            if(EmptyUtils.isNotNullAndEmpty(data.courseDesc)){  //课程简介
                String courseDesc = "<p>"+data.courseDesc+"</p>";
                sb.append("<h3>课程介绍</h3>");
                sb.append(courseDesc);
            }
            String html = sb.toString();
            // Reset here so a retry after an earlier empty result starts counting from zero.
            failCount = 0;
            if(EmptyUtils.isNotNullAndEmpty(html)){  //第一个
                // Teacher data then loads from onReAfter once the page has been measured.
                loadHTML(html);
            }else{
                // The missing introduction counts as the first empty part.
                failCount++;
                // 没有介绍时网页不会加载，直接处理教师列表
                loadTeacherData();
            }

        }
    }

    private void loadHTML(String html){
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // Uses an empty base URL and passes the text through HTMLUtils.parseText first. When
            // the page finishes, it starts the height measurement set up in onListener.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        }else{
            //没有数据时隐藏展开布局
            ivExpandLayout.setVisibility(View.GONE);
        }
    }

    private void setupIntroductionExpand(){
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
        // 200dp converted to pixels for the current screen, e.g. 600px at density 3.
        minHeight = ConvertUtils.dp2px(200);
        // INVISIBLE rather than GONE keeps the layout in the hierarchy and measured while hidden,
        // until onReAfter shows it.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        ivExpandLayout.setStartHeight(minHeight);
        ivExpandLayout.setExpand(false);
    }

    private void setupTeacherList(){
        ivTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivTeacherList.addItemDecoration(new DividerSpacingItemDecoration((int)(ResUtils.parseDimen(R.dimen.dp_44)), 1, 0, false));
        // Disabled so the list scrolls with the surrounding NestedScrollView instead of on its
        // own.
        ivTeacherList.setNestedScrollingEnabled(false);
        ivTeacherList.setAdapter(getTeacherListAdapter());
    }

    private TeacherListAdapter2 getTeacherListAdapter(){
        // Created lazily so that setupTeacherList and setTeacherListData share one adapter
        // instance.
        if(teacherListAdapter == null){
            teacherListAdapter = new TeacherListAdapter2(R.layout.item_teacher_2);
        }
        return teacherListAdapter;
    }

    /**
     * isExpand is the state before the tap. The label and the right-side arrow drawable are set to
     * show the action the next tap performs.
     */
    private void setContentExpand(boolean isExpand){
        if(isExpand){
            ivExpandLayout.collapse();
            ivLoadMoreButton.setText("展开");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_bottom, 0);
        }else{
            ivExpandLayout.expand();
            ivLoadMoreButton.setText("收起");
            ivLoadMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
        }
    }

}
