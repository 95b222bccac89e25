/*
 * Shows a paged list of study resources for the current course, using the interest-course
 * endpoints when CourseManager reports course type 1 and the plan endpoints for type 2. The shared
 * pageNum drives paging: the first load and pull-to-refresh reset it to 1, load-more increments
 * it, and a failed load-more steps it back. Every successful response goes through setDataList,
 * which replaces or appends adapter data, toggles load-more and switches the ErrorHandling overlay
 * over the content container. Tapping an item reports a read to the server, bumps its local view
 * count and opens a viewer chosen by matching its resourceFormat against extension strings.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.DataListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习资料
 */
@Route(path = "/course/CoursePlanStudyResourcesActivity")
public class CoursePlanStudyResourcesActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_data_list)
    RecyclerView ivNotificationList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    private DataListAdapter dataListAdapter;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    @BindView(R2.id.data_total_count)
    TextView totalCount;

    /**
     * Page sent with the next request; both endpoints and both the refresh and load-more paths
     * read and change this one value.
     */
    private int pageNum = 1;

    @Override
    protected void setupTitle() {
        setTitle("我的资料");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_list;
    }

    /**
     * setupErrorHandling must run first, because loadPageForFirst and every failure callback
     * dereference errorHandling.
     */
    @Override
    protected void onInit() {
        setupErrorHandling();
        setupDataListList();
    }

    @Override
    protected void onListener() {
        // Pulling down re-fetches page 1 and leaves the overlay alone, while pulling up asks for
        // the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Runs on start and on the overlay's retry tap; unlike loadPage it puts the overlay into state
     * 3 before the request, and only setDataList or a failure callback changes it afterwards.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        errorHandling.loadFail(null, 3);
        networkGetDataList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkGetDataList(true);
    }

    /**
     * The failure callbacks undo this increment, so if the request for page 3 fails, the next pull
     * asks for page 3 again.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkGetDataList(false);
    }

    private void setupDataListList() {
        ivNotificationList.setLayoutManager(new LinearLayoutManager(this));
        ivNotificationList.addItemDecoration(new DividerSpacingItemDecoration(((int) ResUtils.parseDimen(R.dimen.dp_5)), 1, ((int) ResUtils.parseDimen(R.dimen.dp_10)), true));
        ivNotificationList.setNestedScrollingEnabled(false);
        // The adapter comes from getDataListAdapter, so the instance shown here is the same one
        // setDataList later fills.
        ivNotificationList.setAdapter(getDataListAdapter());
    }

    /**
     * Builds the adapter lazily, once, so the click listener is attached a single time no matter
     * how often this is called.
     */
    private DataListAdapter getDataListAdapter() {
        if (dataListAdapter == null) {
            dataListAdapter = new DataListAdapter(R.layout.item_data_list);
            dataListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETResources etResources = (ETResources) adapter.getData().get(position);
                    // A missing transcodeFileIdVo or a transStatus of 0, 2 or 3 ends here with a
                    // toast, before any read is reported or the view count changes.
                    if (etResources.transcodeFileIdVo == null) {
                        ToastUtils.show("转码中，请稍后");
                        return;
                    }
                    if (etResources.transcodeFileIdVo.transStatus == 0 || etResources.transcodeFileIdVo.transStatus == 2 || etResources.transcodeFileIdVo.transStatus == 3) {
                        ToastUtils.show("转码中，请稍后");
                        return;
                    }
                    // The read report goes to the endpoint for the current course type; its
                    // callbacks are empty, so a failed report is not shown and the count below
                    // still rises.
                    if (CourseManager.getInstance().getCurrentCourseType() == 1) {
                        networkReadResourceInterest(etResources.id);
                    } else if (CourseManager.getInstance().getCurrentCourseType() == 2) {
                        networkReadResourcePlan(etResources.id);
                    }

                    ((ETResources) adapter.getData().get(position)).lookNum += 1;
                    // The raised lookNum is kept only in the adapter's data and is redrawn by
                    // notifying that one row; the next refresh replaces it with whatever page 1
                    // returns.
                    adapter.notifyItemChanged(position);

                    // Formats are matched with String.contains against the extension strings, and
                    // the branches are tried in this order, so .wmv, which is in both video and
                    // radio, opens the video player. A format in none of the strings opens
                    // nothing, although the read was already reported.
                    if (wendang.contains(etResources.resourceFormat)) {
                        ETResourcesPlayer etResourcesPlayer = new ETResourcesPlayer();
                        etResourcesPlayer.resourcesId = etResources.transcodeFileIdVo.transFileId;
                        etResourcesPlayer.resourcesName = etResources.transcodeFileIdVo.resourceName;

                        etResourcesPlayer.resourcesUrl = DGJUrlUtils.parseDocUrl(etResources.transcodeFileIdVo.transFileId, etResources.transcodeFileIdVo.resourceName);
                        StartManager.actionStartResourcesPlayerDoc(etResourcesPlayer);
                    } else if (video.contains(etResources.resourceFormat)) {
                        StartManager.actionStartResourcesPlayerVideo(etResources);
                    } else if (radio.contains(etResources.resourceFormat)) {
                        StartManager.actionStartResourcesPlayerAudio(etResources);
                    } else if (imgType.contains(etResources.resourceFormat)) {
                        // The shared-element transition links the tapped row view to the picture
                        // viewer under the name share_photo.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(CoursePlanStudyResourcesActivity.this, view, "share_photo");
                        StartManager.actionStartResourcesPlayerPicture(CoursePlanStudyResourcesActivity.this, activityOptions, DGJUrlUtils.parseImageUrlForRes(etResources.transcodeFileIdVo.transFileId));
                    }
                }
            });
        }
        return dataListAdapter;
    }


    /**
     * isRefresh chooses between replacing and appending. An empty first page clears the list,
     * disables load-more and shows the empty overlay, while an empty later page ends paging with
     * no-more-data. Paging stops only on an empty page. With 45 resources and 20 per page, pages
     * of 20, 20 and 5 are followed by a fourth request, assuming the server answers the
     * out-of-range page with an empty list.
     */
    private void setDataList(boolean isRefresh, List<ETResources> data, int total) {
        // The count is ETRPPagination.total, all resources rather than this page.
        if (total == 0) {
            totalCount.setVisibility(View.GONE);
        } else {
            totalCount.setVisibility(View.VISIBLE);
            totalCount.setText("共计" + total + "个资料");
        }

        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getDataListAdapter().setList(data);

                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty first page turns load-more back on, since an earlier empty result or
            // failed refresh may have switched it off.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getDataListAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getDataListAdapter().addData(data);
            }
        }
    }


    /**
     * Picks the endpoint by current course type; for any value other than 1 or 2 no request is
     * sent and no callback runs.
     */
    private void networkGetDataList(boolean isRefresh) {
        if (CourseManager.getInstance().getCurrentCourseType() == 1) {
            networkResourcesListForInterest(isRefresh);
        } else if (CourseManager.getInstance().getCurrentCourseType() == 2) {
            networkResourcesListForPlan(isRefresh);
        }
    }

    /**
     * Each list is a single string, so a check is a substring test: a format of .doc is found in
     * this string, and so is .docx.
     */
    private String wendang = ".doc.docx.xls.xlsx.ppt.pptx.pdf.txt";
    private String video = ".mp4.avi.mpeg.rm.rmvb.mov.wmv.swf.flv.f4v.mkv";
    private String radio = ".mp3.ogg.wav.wmv";
    private String imgType = ".jpg.jpeg.png.bmp.gif";

    /**
     * 获取培训计划学习资料列表
     */
    private void networkResourcesListForPlan(boolean isRefresh) {
        // The plan request carries planId where the interest request sets courseId; both send the
        // shared pageNum and a page size of 20.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.planId = CourseManager.getInstance().getCurrentPlanId();
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 20;

        Api.g(ApiService.getApiTraining().getPlanResourceList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETResources>>() {
            @Override
            public void onSuccess(ETRPPagination<ETResources> data) {
                // A null list becomes an empty one, so setDataList's size check treats it as an
                // empty page; total is still taken from the response.
                setDataList(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>(), data.total);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failed load-more restores pageNum and reports the load as unsuccessful. A
                // failed refresh resets to page 1, disables load-more and shows the overlay with
                // code 2, which onError below repeats with code 0.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable t, int errorCode, String errorMessage) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 0);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * 获取兴趣课程学习资料列表
     */
    private void networkResourcesListForInterest(boolean isRefresh) {
        // Same flow as networkResourcesListForPlan, with a different endpoint and courseId in
        // place of planId; the callbacks apply the same pageNum rollback and overlay codes.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 20;

        Api.g(ApiService.getApiTraining().getCourseResourceList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETResources>>() {
            @Override
            public void onSuccess(ETRPPagination<ETResources> data) {
                setDataList(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>(), data.total);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 2);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable t, int errorCode, String errorMessage) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), 0);
                    finishRefresh();
                }
            }
        });
    }



    /**
     * Reports that the resource with this id was opened in a plan course; the response and any
     * failure are ignored.
     */
    private void networkReadResourcePlan(String id) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = id;

        Api.g(ApiService.getApiTraining().readResourcePlan(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onError(Throwable t, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Interest-course counterpart of networkReadResourcePlan, also ignoring every outcome.
     */
    private void networkReadResourceInterest(String id) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = id;

        Api.g(ApiService.getApiTraining().readResourceInterest(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }

            @Override
            public void onError(Throwable t, int errorCode, String errorMessage) {

            }
        });
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * Puts the overlay over ivContentContainer; a tap on it calls loadPageForFirst, so a retry
     * always restarts at page 1 with the overlay reset.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivLoadingImage, TextView loadingHint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无资料";
            }
        });
    }

    private int type;
}
