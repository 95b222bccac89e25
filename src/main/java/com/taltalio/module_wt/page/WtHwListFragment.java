/*
 * Shows a paged list of homework for the current class and course, filtered by a status read from
 * the arguments, inside a pull-to-refresh layout. First load, refresh and load-more all go through
 * networkLoadHomeworkList, which sends pageNum with a page size of 10. setWorkListData then
 * replaces or appends rows and drives both the refresh footer and the error-handling container.
 * pageNum is the shared cursor: it is reset to 1 on refresh, raised before a load-more and rolled
 * back when that load-more fails. Row buttons either fetch details and open the setup screen,
 * confirm and delete the homework, or open the student list.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQHomework;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WtHwListFragment extends BaseLazyFragment {

	/**
	 * Argument key for the int status filter; onInit reads it and each list request sends it as
	 * status, and a missing bundle leaves the filter at 0.
	 */
	public static final String HOMEWORK_STATUS = "homework_status";

	@BindView(R2.id.iv_work_list)
	RecyclerView ivWorkList;
	@BindView(R2.id.iv_refresh)
	SmartRefreshLayout ivRefresh;
	@BindView(R2.id.iv_content_container)
	LinearLayout ivContentContainer;

	private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
	/**
	 * Page cursor shared by every load path: 1 after a refresh, raised by one for each load-more,
	 * and lowered again if that load-more fails, so a retry asks for the same page.
	 */
	private int pageNum;
	private int homeworkStatus = 0;
	/**
	 * Set from outside through setPushSuccess; onFragmentStartLazy reads it once to reload page 1
	 * and then clears it.
	 */
	private boolean isPushSuccess = false;
	/**
	 * Makes the first onFragmentStartLazy call skip the reload check, so only later calls can
	 * trigger a reload.
	 */
	private boolean isFirstLoad = true;
	private WtHwListAdapter courseWtStudyWorkListAdapter;

	public boolean isPushSuccess() {
		return isPushSuccess;
	}

	public void setPushSuccess(boolean pushSuccess) {
		isPushSuccess = pushSuccess;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wt_hw_list;
	}

	@Override
	protected void onInit() {
		if (getArguments() != null) {
			homeworkStatus = getArguments().getInt(HOMEWORK_STATUS);
		}
		setupErrorHandling();
		setupWorkList();
	}

	@Override
	protected void onListener() {
		// Pull-down restarts at page 1 and replaces the rows; pull-up asks for the next page and
		// appends it.
		ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadPage();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadPageForLoadMore();
			}
		});
	}

	@Override
	protected void start() {
		loadPageForFirst();
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
		// A reload happens only on a later visit after a push was flagged; the flag is cleared
		// before loading, so one push triggers one reload.
		if (!isFirstLoad) {
			if (isPushSuccess) {
				isPushSuccess = false;
				loadPage();
			}
		}
		isFirstLoad = false;
	}

	/**
	 * 第一次加载页面数据
	 */
	private void loadPageForFirst() {
		pageNum = 1;
		// Puts the container into state 3 before the request; the request's callbacks later move
		// it to success, empty (1), fail (2) or error (0).
		loadingErrorHandling.loadFail(null, 3);
		networkLoadHomeworkList(true);
	}

	/**
	 * 刷新页面
	 */
	private void loadPage() {
		// Unlike the first load, this leaves the container's current state untouched.
		pageNum = 1;
		networkLoadHomeworkList(true);
	}

	/**
	 * 加载更多
	 */
	private void loadPageForLoadMore() {
		// Raised before the request, and the failure callbacks undo it. Example: page 2 fails,
		// pageNum drops back to 1, and the next pull-up requests page 2 again.
		pageNum++;
		networkLoadHomeworkList(false);
	}

	/**
	 * 设置异常处理
	 */
	private void setupErrorHandling() {
		loadingErrorHandling = new ErrorHandling<>();
		loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
			@Override
			protected String onEmptyHint() {
				return "暂无作业";
			}

			@Override
			protected void onClickCommon(ImageView errorIcon, TextView errorHint) {
				// Tapping the error view repeats the full first load, including the reset to state
				// 3.
				loadPageForFirst();
			}
		});
	}

	/**
	 * 设置作业列表
	 */
	private void setupWorkList() {
		ivWorkList.setLayoutManager(new LinearLayoutManager(getActivity()));
		ivWorkList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
		ivWorkList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), 0, (int) ResUtils.parseDimen(R.dimen.dp_5)));
		ivWorkList.setHasFixedSize(true);
		// The getter creates the adapter lazily, so the list and the click handlers share one
		// instance.
		ivWorkList.setAdapter(getCourseWtStudyWorkListAdapter());
	}

	/**
	 * 获取作业列表的adapter
	 */
	private WtHwListAdapter getCourseWtStudyWorkListAdapter() {
		// Built only once; later calls return the same adapter, which the click handlers use to
		// look up the tapped row.
		if (courseWtStudyWorkListAdapter == null) {
			courseWtStudyWorkListAdapter = new WtHwListAdapter(R.layout.item_wt_hw);
			courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_course_wt_study_work_edit_button);
			courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_course_wt_study_work_delete_button);
			courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_content_container);
			courseWtStudyWorkListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
				@Override
				public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
					// Edit fetches the full homework before opening setup, delete asks for
					// confirmation first, and tapping the row body opens that item's student list.
					if (view.getId() == R.id.iv_course_wt_study_work_edit_button) {
						networkLoadPushHomeworkDetailInfo(getCourseWtStudyWorkListAdapter().getItem(position));
					} else if (view.getId() == R.id.iv_course_wt_study_work_delete_button) {
						showDeleteWorkDialog(position);
					} else if (view.getId() == R.id.iv_content_container) {
						StartManager.actionStartWtHwStudentList(getCourseWtStudyWorkListAdapter().getItem(position));
					}
				}
			});
		}

		return courseWtStudyWorkListAdapter;
	}

	/**
	 * 弹出删除作业的弹框
	 * 作业已开始或已结束时提示已提交的作业数据将被删除
	 * 作业未开始时正常提示
	 */
	private void showDeleteWorkDialog(int position) {
		String prompt;
		ETWtHomework item = getCourseWtStudyWorkListAdapter().getItem(position);
		// The prompt depends on a status computed on the device from the item's start and end
		// times, not on homeworkStatus; started or ended homework (2 or 3) gets the warning that
		// submitted data will be deleted.
		int currentHomeworkStatus = getCurrentHomeworkStatusByStartEndTime(item.startTime, item.endTime);
		if (currentHomeworkStatus == 1) {
			prompt = "您确定要删除该作业吗？";
		} else if (currentHomeworkStatus == 2 || currentHomeworkStatus == 3) {
			prompt = "所有已提交的作业数据将会被删除，您是否确认删除？";
		} else {
			prompt = "您确定要删除该作业吗？";
		}
		new DialogHint().setMsg(prompt).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
			@Override
			public void onConfirm(DialogHint dialog) {
				// Passes on the position captured when the dialog was opened.
				networkActionRemoveWork(position);
			}

			@Override
			public void onCancel(DialogHint dialog) {

			}
		}).show(getActivity().getSupportFragmentManager(), "删除作业弹框");
	}

	/**
	 * 设置作业列表数据
	 *
	 * @param isRefresh 是否是刷新数据
	 * @param value     请求到的数据
	 */
	private void setWorkListData(boolean isRefresh, List<ETWtHomework> value) {
		// There are four cases. An empty refresh clears the rows, disables load-more and shows
		// empty state 1. An empty load-more marks the footer as having no more data. A non-empty
		// refresh replaces the rows, re-enables load-more and clears the no-more flag. A non-empty
		// load-more appends. A short page of, say, 4 rows leaves load-more on, so only the next
		// empty page ends paging.
		if (value.size() == 0) {
			if (isRefresh) {
				finishRefresh();
				ivRefresh.setEnableLoadMore(false);
				getCourseWtStudyWorkListAdapter().setList(value);
				loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
			} else {
				finishLoadMoreWithNoMoreData();
			}
		} else {
			if (isRefresh) {
				finishRefresh();
				ivRefresh.setEnableLoadMore(true);
				ivRefresh.setNoMoreData(false);
				getCourseWtStudyWorkListAdapter().setList(value);
				loadingErrorHandling.loadSuccess();
			} else {
				finishLoadMore();
				getCourseWtStudyWorkListAdapter().addData(value);
			}
		}
	}

	private void finishRefresh() {
		ivRefresh.finishRefresh();
	}

	private void finishLoadMore() {
		ivRefresh.finishLoadMore();
	}

	/**
	 * Passing false ends the load-more as failed; the request's failure paths use this.
	 */
	private void finishLoadMore(boolean success) {
		ivRefresh.finishLoadMore(success);
	}

	private void finishLoadMoreWithNoMoreData() {
		ivRefresh.finishLoadMoreWithNoMoreData();
	}

	/**
	 * 根据开始结束时间获取作业的状态
	 * 1：未开始（或时间为空），2：进行中，3：已结束
	 *
	 * @param startTime 开始时间
	 * @param endTime   结束时间
	 */
	private int getCurrentHomeworkStatusByStartEndTime(String startTime, String endTime) {
		// A null or empty start or end time keeps status 1.
		int status = 1;
		if (!EmptyUtils.isNullOrEmpty(startTime) && !EmptyUtils.isNullOrEmpty(endTime)) {
			long s = TimeUtils.string2Millis(startTime);
			long e = TimeUtils.string2Millis(endTime);
			// The current time is written as GMT+08 wall-clock text to the minute and parsed back
			// with the same pattern, so seconds are dropped before it is compared with start and
			// end.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
			long n = TimeUtils.string2Millis(format.format(TimeUtils.getNowDate()), "yyyy-MM-dd HH:mm");
			// Both bounds count as in progress: with start 09:00 and end 10:00, 08:59 gives 1,
			// 10:00 gives 2 and 10:01 gives 3.
			if (n < s) {
				status = 1;
			} else if (n >= s && n <= e) {
				status = 2;
			} else if (n > e) {
				status = 3;
			}
		}

		return status;
	}

	/**
	 * 请求删除作业
	 *
	 * @param position position
	 */
	private void networkActionRemoveWork(int position) {
		ETRQCommonCourse requestCommonCourse = new ETRQCommonCourse();
		// The row's id is read when the request is built, using the position passed in.
		requestCommonCourse.taskId = getCourseWtStudyWorkListAdapter().getItem(position).id;
		Api.request(ApiService.getApiTeaching().deleteHomework(HttpRequestUtils.body(requestCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
			@Override
			public void onSuccess(Object response) {
				// On success the row at that position is removed locally instead of reloading the
				// page.
				getCourseWtStudyWorkListAdapter().removeAt(position);
				ToastUtils.show("删除成功");
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				// A failure reply shows a fixed message, while a transport error shows the error's
				// own text.
				ToastUtils.show("删除失败");
			}

			@Override
			public void onError(Throwable error, int errCode, String errMsg) {
				ToastUtils.show(errMsg);
			}
		});
	}

	/**
	 * 编辑作业 请求作业的详细详情
	 *
	 * @param itemData itemData
	 */
	private void networkLoadPushHomeworkDetailInfo(ETWtHomework itemData) {
		ETRQHomework requestHomework = new ETRQHomework();
		requestHomework.id = itemData.id;
		Api.request(ApiService.getApiTeaching().getPushHomeworkDetailInfo(HttpRequestUtils.body(requestHomework)), getActivity(), getLoadingDialog(), new OnNetWorkResponse<ETRQPushHomework>() {
			@Override
			public void onSuccess(ETRQPushHomework response) {
				// The detail is reshaped for the setup screen: id is copied to taskId, fullMarks
				// to totalScore, the class name comes from the list row, and localStatus is
				// recomputed from the detail's own times.
				response.taskId = response.id;
				response.totalScore = response.fullMarks;
				response.className = itemData.className;
				response.localStatus = getCurrentHomeworkStatusByStartEndTime(response.startTime, response.endTime);
				StartManager.actionStartWtHwSetup(response, true);
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				ToastUtils.show(errMsg);
			}

			@Override
			public void onError(Throwable error, int errCode, String errMsg) {
				ToastUtils.show(errMsg);
			}
		});
	}

	/**
	 * 网络请求加载作业的列表
	 *
	 * @param isRefresh 是否刷新，刷新则加载页数为1，加载更多每次递增
	 */
	private void networkLoadHomeworkList(boolean isRefresh) {
		ETRQCommonCourse requestCommonCourse = new ETRQCommonCourse();
		requestCommonCourse.pageNum = pageNum;
		// The page size is fixed at 10, class and course come from CourseManager's current
		// selection, and keyword is always empty.
		requestCommonCourse.pageSize = 10;
		requestCommonCourse.classId = CourseManager.getInstance().getCurrentClassId();
		requestCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();
		requestCommonCourse.keyword = "";
		requestCommonCourse.status = homeworkStatus;
		// Passes null where the delete and edit requests pass getLoadingDialog().
		Api.request(ApiService.getApiTeaching().loadWtHomeworkListByStatus(HttpRequestUtils.body(requestCommonCourse)), this, null, new OnNetWorkResponse<List<ETWtHomework>>() {
			@Override
			public void onSuccess(List<ETWtHomework> response) {
				// A null body is treated as an empty list, so setWorkListData takes its empty
				// branch.
				if (!EmptyUtils.isNotNull(response)) {
					response = new ArrayList<>();
				}
				setWorkListData(isRefresh, response);
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				// A load-more failure rolls pageNum back and ends the footer as failed. A refresh
				// failure resets to page 1, disables load-more and shows state 2 with the error
				// code and message.
				if (!isRefresh) {
					pageNum--;
					finishLoadMore(false);
				} else {
					pageNum = 1;
					ivRefresh.setEnableLoadMore(false);
					loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 2);
					finishRefresh();
				}
			}

			@Override
			public void onError(Throwable error, int errCode, String errMsg) {
				if (!isRefresh) {
					pageNum--;
					finishLoadMore(false);
				} else {
					pageNum = 1;
					ivRefresh.setEnableLoadMore(false);
					// Same as onFail, except the container gets state 0.
					loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), 0);
					finishRefresh();
				}
			}
		});
	}
}
