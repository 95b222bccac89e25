/*
 * Runs the homework-correction screen for one assignment across a list of students. A sticky
 * EventBus event supplies the student list and the starting position, and the assignment comes
 * from the launch intent. Each student's homework items are fetched and shown as one fragment page
 * per item behind a numbered tab strip. The item on screen (currentHomeworkDetailInfo) is what the
 * bottom buttons act on: submitting a correction sets its status to 2 and returning it sets 3.
 * Both refresh the page, the tab icon and the bottom bar, then post an event. Skipping, or
 * submit-and-next, moves currentStudentPosition forward and reloads the pages for the next
 * student.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQCorrectHomework;
import com.taltalio.commonsdk.api.request.ETRQReturnHomework;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.dialog.ReturnHomeworkDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventStudent;
import com.taltalio.commonsdk.entity.ETHomeworkCorrectIndicatorFragment;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnTransitionHomeworkInformationListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：作业批改界面
 */
@Route(path = "/wt/WtHwCorrectActivity")
public class WtHwCorrectActivity extends CommonTitleActivity {

    /*************************************** InjectView ***************************************/

    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_redo_button)
    TextView ivRedoButton;
    @BindView(R.id.iv_jump_over_button)
    TextView ivJumpOverButton;
    @BindView(R.id.iv_submit_button)
    TextView ivSubmitButton;
    @BindView(R.id.iv_submit_next_button)
    DGJGradientTextView ivSubmitNextButton;
    @BindView(R.id.iv_reviewing_container)
    LinearLayout ivReviewingContainer;
    @BindView(R.id.iv_jump_over_button_2)
    DGJGradientTextView ivJumpOverButton2;
    @BindView(R.id.iv_unreviewed_container)
    RelativeLayout ivUnreviewedContainer;
    @BindView(R.id.iv_bottom_container)
    FrameLayout ivBottomContainer;
    @BindView(R.id.iv_root)
    ConstraintLayout ivRoot;
    @BindView(R.id.iv_mask_i_know_button)
    ImageView ivMaskIKnowButton;
    @BindView(R.id.iv_mask_container)
    LinearLayout ivMaskContainer;
    @BindView(R.id.iv_page_container)
    LinearLayout ivPageContainer;

    /*************************************** InjectData ***************************************/

    @Autowired(name = "course_wt_homework_info")
    ETWtHomework homeworkInfo;

    /**
     * Height of the title container, measured once in onInit.
     */
    int titleHeight;

    private IndicatorViewPager indicatorViewPager;
    private TableListAdapter indicatorPagerAdapter;
    /**
     * One entry per homework item of the current student. The adapter and the transition listener
     * keep this same list object, so it is cleared and refilled, never replaced.
     */
    private List<ETHomeworkCorrectIndicatorFragment> tabViewPagers;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * 学生列表
     */
    private List<ETWtStudent> studentList;
    /**
     * Index into studentList of the student being shown. It only ever grows, one step per skip or
     * submit-and-next.
     */
    private int currentStudentPosition;
    private ETWtStudent currentStudentInfo;
    /**
     * The item whose page is showing. It is set to the first item after each load and to the
     * selected page's data on each tab change. Every submit, return and status update reads it.
     */
    private ETWtHomework currentHomeworkDetailInfo;

    /**
     * The subscription is sticky, so an event posted before this activity registered is delivered
     * during register. Only the student-list code is handled: it takes the list and the selected
     * index and looks up the current student from them. An index outside the list throws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ETEvent<ETEventStudent> event) {
        if (event.code == EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST) {
            studentList = event.data.studentList;
            currentStudentPosition = event.data.currentSelectPosition;
            currentStudentInfo = studentList.get(currentStudentPosition);
        }
    }

    @Override
    protected void onInitBefore() {
        // Registration comes before the base initialization so the sticky student list is already
        // set. setupTitle and start both dereference currentStudentInfo.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // With a name, the title is the name followed by "的作业"; otherwise it is the generic title.
        // This runs again after each move to the next student.
        if (EmptyUtils.isNotNullAndEmpty(currentStudentInfo.stuName)) {
            setTitle(EmptyUtils.ifNullOrEmpty(currentStudentInfo.stuName) + "的作业");
        } else {
            setTitle("作业详情");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_correct;
    }

    @Override
    protected void onInit() {
        KeyboardUtils.fixAndroidBug5497(this);
        setupErrorHandling();
        titleHeight = SizeUtils.getMeasuredHeight(ivTitleContainer);
        tabViewPagers = new ArrayList<>();
    }


    @Override
    protected void onListener() {
        // The bottom button bar is hidden while the soft keyboard reports a height above zero and
        // shown again when that height drops back to zero.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    ivBottomContainer.setVisibility(View.GONE);
                } else {
                    ivBottomContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        ivRedoButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showReturnHomeworkDialog();
            }
        });
        // Both skip buttons share one action. The two submit buttons differ only in whether they
        // advance to the next student after success.
        ivJumpOverButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionJumpNextStudentHomework();
            }
        });
        ivJumpOverButton2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionJumpNextStudentHomework();
            }
        });
        ivSubmitButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                networkCorrectHomework(false);
            }
        });
        ivSubmitNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                networkCorrectHomework(true);
            }
        });
        // Dismisses the first-use overlay and stores the flag, so loadQuestionData no longer shows
        // it.
        ivMaskIKnowButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ivMaskContainer.setVisibility(View.GONE);
                SPManager.setHomeworkCorrectMaskShow(true);
            }
        });
    }

    @Override
    protected void start() {
        // Starts loading for the student chosen by the sticky event.
        loadHomeworkInfoByStudentId(currentStudentInfo);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The error view sits in ivPageContainer. Tapping it retries the load for whichever
        // student is current at that moment.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView iconView, TextView messageView) {
                loadHomeworkInfoByStudentId(currentStudentInfo);
            }

            @Override
            protected String onEmptyHint() {
                return "暂未答题";
            }
        });
    }

    /**
     * Rebuilds the pages for a newly loaded student. Each item gets a WtHwCorrectFragment and a
     * reviewed flag derived from its status.
     */
    private void loadQuestionData(List<ETWtHomework> list) {
        tabViewPagers.clear();
        for (ETWtHomework info : list) {
            tabViewPagers.add(new ETHomeworkCorrectIndicatorFragment(new WtHwCorrectFragment(info), isReviewByStatus(info.status)));
        }
        // On the first load, the adapter, indicator and page-change listener are wired once. Later
        // loads reuse them: because getItemPosition returns POSITION_NONE, notifyDataSetChanged
        // rebuilds every page from the refilled list, and the view returns to tab 0.
        if (indicatorPagerAdapter == null) {
            ivViewpager.setCanScroll(true);
            ivViewpager.setOffscreenPageLimit(3);
            indicatorPagerAdapter = new TableListAdapter(this, getSupportFragmentManager(), tabViewPagers);
            ivIndicator.setOnTransitionListener(new OnTransitionHomeworkInformationListener(tabViewPagers));
            indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
            indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
                    // The item is taken from the selected fragment, so the bottom bar follows the
                    // page being viewed.
                    setCurrentHomeworkDetailInfo(((WtHwCorrectFragment) tabViewPagers.get(currentItemPosition).fragment).getHomeworkDetailInfo());
                    bottomButtonLogicByRedo(isReviewByStatus(getCurrentHomeworkDetailInfo().status));
                }
            });
            indicatorViewPager.setAdapter(indicatorPagerAdapter);
        } else {
            indicatorPagerAdapter.notifyDataSetChanged();
            indicatorViewPager.setCurrentItem(0,false);
        }
        // With items, the overlay shows unless it was dismissed before, the first item becomes
        // current and the bottom bar follows its status. With no items, the reviewed-state bar and
        // the error view's type-1 failure are shown.
        if (list.size() > 0) {
            if (!SPManager.getHomeworkCorrectMaskShow()) {
                ivMaskContainer.setVisibility(View.VISIBLE);
            } else {
                ivMaskContainer.setVisibility(View.GONE);
            }
            setCurrentHomeworkDetailInfo(list.get(0));
            bottomButtonLogicByRedo(isReviewByStatus(getCurrentHomeworkDetailInfo().status));
            loadingErrorHandling.loadSuccess();
        } else {
            bottomButtonLogicByRedo(true);
            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        }
    }

    private void setCurrentHomeworkDetailInfo(ETWtHomework currentHomeworkDetailInfo) {
        this.currentHomeworkDetailInfo = currentHomeworkDetailInfo;
    }

    private ETWtHomework getCurrentHomeworkDetailInfo() {
        return currentHomeworkDetailInfo;
    }

    /*************************************** 控制逻辑 ***************************************/

    private void bottomButtonLogicByRedo(boolean isReview) {
        // A reviewed item shows ivUnreviewedContainer and hides ivReviewingContainer; an
        // unreviewed item shows the opposite.
        if (isReview) {
            ivReviewingContainer.setVisibility(View.GONE);
            ivUnreviewedContainer.setVisibility(View.VISIBLE);
        } else {
            ivReviewingContainer.setVisibility(View.VISIBLE);
            ivUnreviewedContainer.setVisibility(View.GONE);
        }
    }


    /*************************************** 主体操作 ***************************************/

    private void actionJumpNextStudentHomework() {
        // This is true when the current student is the last one. Example with 5 students: at
        // position 4, 5 > 4 shows the toast; at position 3, it moves to index 4, retitles and
        // reloads. An empty list also takes the toast path, since 1 > -1.
        if (currentStudentPosition + 1 > studentList.size() - 1) {
            ToastUtils.show("最后一题了");
        } else {
            currentStudentInfo = studentList.get(++currentStudentPosition);
            setupTitle();
            loadHomeworkInfoByStudentId(currentStudentInfo);
        }
    }

    private void showReturnHomeworkDialog() {
        new ReturnHomeworkDialog().setOnReturnHomeworkListener(new ReturnHomeworkDialog.OnReturnHomeworkListener() {
            @Override
            public void onConfirm(ReturnHomeworkDialog dialog, String content) {
                // A blank reason shows a toast and sends nothing. The dialog stays open so the
                // reason can be entered.
                if (EmptyUtils.isNullOrBlank(content)) {
                    ToastUtils.show("请输入打回理由");
                } else {
                    networkReturnHomework(dialog, content);
                }
            }

            @Override
            public void onCancel(ReturnHomeworkDialog dialog) {
            }
        }).show(getSupportFragmentManager(), "作业打回弹框");
    }

    private WtHwCorrectFragment getCurrentHomeworkFragment() {
        // The cast holds because loadQuestionData only puts WtHwCorrectFragment instances into the
        // list.
        return (WtHwCorrectFragment) tabViewPagers.get(indicatorViewPager.getCurrentItem()).fragment;
    }

    private ETHomeworkCorrectIndicatorFragment getCurrentTab() {
        return tabViewPagers.get(indicatorViewPager.getCurrentItem());
    }

    /**
     * Applies a new status to the current item and passes it along. The fragment redraws its list,
     * the bottom bar and the tab's isReview flag are recomputed, and the indicator adapter is
     * notified so getViewForTab redraws the tab icon. Statuses 2 and 3 both give true from
     * isReviewByStatus, so the item switches to the reviewed state.
     */
    private void modifyPageByStatus(int status) {
        getCurrentHomeworkDetailInfo().status = status;
        getCurrentHomeworkFragment().refreshPageList(getCurrentHomeworkDetailInfo().status);
        bottomButtonLogicByRedo(isReviewByStatus(getCurrentHomeworkDetailInfo().status));
        getCurrentTab().isReview = isReviewByStatus(getCurrentHomeworkDetailInfo().status);
        indicatorPagerAdapter.getIndicatorAdapter().notifyDataSetChanged();
    }

    /**
     * Sends the item id and the reason. The dialog is dismissed only on success, so after a
     * failure it stays open with its text for another try.
     */
    private void networkReturnHomework(ReturnHomeworkDialog dialog, String content) {
        ETRQReturnHomework requestData = new ETRQReturnHomework();
        requestData.id = getCurrentHomeworkDetailInfo().id;
        requestData.repulseComment = content;
        Api.g(ApiService.getApiTeaching().returnHomework(HttpRequestUtils.body(requestData)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                // Status 3 marks the item as returned. The data-less event tells other subscribers
                // that a correction action happened.
                modifyPageByStatus(3);
                ETEvent event = new ETEvent(EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK, null);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFail(int status, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int status, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * action decides whether to move on to the next student after a successful submit.
     */
    private void networkCorrectHomework(boolean action) {
        // The question items hold the typed scores (score) and comments (questionRemark).
        ETRQCorrectHomework requestData = new ETRQCorrectHomework();
        requestData.id = getCurrentHomeworkDetailInfo().id;
        // The total score is sent as its string form.
        requestData.countScore = "" + getCurrentHomeworkDetailInfo().totalScore;
        // The item's own question list is sent as the review list, carrying whatever scores and
        // remarks the page has written into it.
        requestData.reviewInfoList = getCurrentHomeworkDetailInfo().questionInfoList;
        Api.request(ApiService.getApiTeaching().correctHomework(HttpRequestUtils.body(requestData)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The status change is applied to the current page before the optional jump loads
                // the next student.
                modifyPageByStatus(2);
                ETEvent event = new ETEvent(EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK, null);
                EventBus.getDefault().post(event);
                if (action) {
                    actionJumpNextStudentHomework();
                }
            }

            @Override
            public void onFail(int status, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int status, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /*************************************** network data ***************************************/

    private void loadHomeworkInfoByStudentId(ETWtStudent info) {
        ETRQCommonCourse requestBean = new ETRQCommonCourse();
        // The request combines the course context from CourseManager, the assignment id from the
        // intent and the student's id; the keyword is left empty.
        requestBean.classId = CourseManager.getInstance().getCurrentClassId();
        requestBean.courseId = CourseManager.getInstance().getCurrentCourseId();
        requestBean.keyword = "";
        requestBean.taskId = homeworkInfo.id;
        requestBean.userId = info.stuId;
        Api.g(ApiService.getApiTeaching().loadWtHomeworkDetailByStuId(HttpRequestUtils.body(requestBean)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<List<ETWtHomework>>() {
            @Override
            public void onSuccess(List<ETWtHomework> list) {
                loadQuestionData(list);
            }

            @Override
            public void onFail(int status, String message) {
                // Failure and error both show the error view with their status and message, using
                // types 2 and 0 to tell them apart from the empty case (type 1).
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(status,message), 2);
            }

            @Override
            public void onError(Throwable throwable, int status, String message) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(status,message), 0);
            }
        });
    }

    private boolean isReviewByStatus(int status) {
        // Statuses 1 and 4 count as not yet reviewed. Every other value counts as reviewed,
        // including 2 and 3, which are set after submit and return.
        return !(status == 1 || status == 4);
    }

    /**
     * Supplies one numbered tab and one fragment per entry of the shared list. It reads that list
     * live, so the count and the tabs follow each refill.
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<ETHomeworkCorrectIndicatorFragment> mData;
        private LayoutInflater inflater;

        public TableListAdapter(Context context, FragmentManager fragmentManager, List<ETHomeworkCorrectIndicatorFragment> data) {
            super(fragmentManager);
            this.mData = data;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and request every page again on
            // notifyDataSetChanged, so the refilled entries replace the previous student's
            // fragments.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are inflated once and then reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.table_wt_hw_correct, container, false);
            }
            TextView selectTextView = convertView.findViewById(R.id.iv_select);
            ImageView unselectImageView = convertView.findViewById(R.id.iv_unselect);
            // Labels are 1-based, so position 0 shows "1". The icon reflects the entry's isReview
            // flag.
            selectTextView.setText(""+(position+1));
            if (mData.get(position).isReview) {
                selectTextView.setBackgroundResource(R.drawable.ic_course_wt_study_homework_information_review);
                unselectImageView.setImageResource(R.drawable.ic_course_wt_study_homework_information_review);
            } else {
                selectTextView.setBackgroundResource(R.drawable.ic_course_wt_study_homework_information_unreview);
                unselectImageView.setImageResource(R.drawable.ic_course_wt_study_homework_information_unreview);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mData.get(position).fragment;
        }
    }
}
