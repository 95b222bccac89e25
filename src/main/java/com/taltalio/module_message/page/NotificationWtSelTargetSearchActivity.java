/*
 * Lets the user search the current course's students by name, tick or untick them, and write those
 * picks back into the shared SelectEveryList singleton. A search stores the query in
 * searchContent, and loadPage requests matching students. The response is passed through
 * operationSearchData, which ticks rows already picked in the shared list, before the rows go to
 * the adapter. Unticking a student whose whole class is picked first fetches that class's roster
 * into selectClasses. The bottom button copies those rosters into the shared list, adds or removes
 * each row's student, posts NotificationWtTargetSearchRebackEv and finishes.
 */
package com.taltalio.module_message.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickShortListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.adapter.NotificationWtSelectPersionalSearchAdapter;
import com.taltalio.module_message.bean.SelectClass;
import com.taltalio.module_message.bean.SelectEveryList;
import com.taltalio.module_message.event.NotificationWtTargetSearchRebackEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The course comes from CourseManager and earlier picks from SelectEveryList, so both must be set
 * before this screen opens.
 */
@Route(path = "/message/NotificationWtSelTargetSearchActivity")
public class NotificationWtSelTargetSearchActivity extends BaseActivity {

    /**
     * These views are filled by NotificationWtSelTargetSearchActivity_ViewBinding, so they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;
    @BindView(R.id.iv_search)
    ClearEditTextSearch ivSearch;
    @BindView(R.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R.id.iv_message_list)
    RecyclerView ivMessageList;
    /**
     * Shows the count of ticked rows, or an empty string when none are ticked.
     */
    @BindView(R.id.ivSelectAllTarget)
    TextView ivSelectAllTarget;


    /**
     * The layout must hold every id bound above, because each lookup in the binding class is
     * required and throws if the view is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_sel_target_search;
    }

    /**
     * Created in setupErrorHandling during onInit, so it exists before any load can report into
     * it. The int given to loadFail picks the state view; this class passes 0 for errors, 1 for
     * empty, 2 for failures and 3 on retry.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Nothing loads on open, so the list stays empty until the first search.
     */
    @Override
    protected void start() {
    }

    @Override
    protected void onInit() {

        // titleBar pads ivTitleContainer below the now transparent status bar, and dark icons keep
        // the bars readable on white.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        // Error handling is set up before the list and adapter, so later loads have a container to
        // report into.
        setupErrorHandling();
        setupNotificationWtSearchList();

        ivSearch.setHint("请输入学生姓名");
    }

    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);
                    String content = getSearchContent();
                    // Blank input leaves searchContent and the current rows unchanged and only
                    // shows a toast.
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        searchContent = content;
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false lets the editor go on with its default action handling.
                return false;
            }
        });

        // Closing here drops every tick change and every roster fetched on this screen, because
        // nothing is written to the shared list.
        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // First pass: each shared class whose id matches a roster fetched here gets that
                // roster as its student list, turning a whole-class pick into explicit students.
                // If one class was fetched twice, the later entry in selectClasses wins because
                // the loop keeps overwriting.
                List<SelectClass> selectClassList = SelectEveryList.getInstance().selectClassList;
                for (int i = 0; i < selectClassList.size(); i++) {
                    for (int j = 0; j < selectClasses.size(); j++) {
                        if (selectClasses.get(j).selectClassId.equals(selectClassList.get(i).selectClassId)) {
                            selectClassList.get(i).selectStudentIdList = selectClasses.get(j).selectStudentIdList;
                        }
                    }
                }


                // Second pass: each ticked row is added to the shared list and each unticked row
                // is removed by class and user id. Example: class A is picked whole with roster
                // s1, s2, s3, and s2 is unticked. The first pass copies the roster in, and this
                // pass then asks for s2 to be removed from A.
                for (int i = 0; i < getNotificationWtSelectPersionalSearchAdapter().getData().size(); i++) {
                    ETWtStudent etWtStudent = getNotificationWtSelectPersionalSearchAdapter().getData().get(i);
                    if (etWtStudent.isSelected == 1) {
                        SelectEveryList.getInstance().addStudent(etWtStudent.classId, etWtStudent.userId, 0, i, etWtStudent.fullName, etWtStudent.telNum);
                    } else {
                        SelectEveryList.getInstance().removeStudent(etWtStudent.classId, etWtStudent.userId);
                    }

                }
                // The event is posted before finish so the previous screen can refresh from the
                // updated shared list.
                EventBus.getDefault().post(new NotificationWtTargetSearchRebackEv());
                finish();
            }
        });
    }


    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }


    /**
     * The last non-blank query; it is null until the first search. It is sent to the server and
     * also handed to the adapter.
     */
    String searchContent;

    /**
     * The request is asynchronous, so the adapter gets the new query right away, before the
     * results arrive.
     */
    private void loadPage(boolean isShowLoadingDialog) {
        networkGetStudent(isShowLoadingDialog);
        notificationWtSelectPersionalSearchAdapter.setSearchContent(searchContent);
    }

    /**
     * The request body carries the current course id and the query as fieldVal. The loading dialog
     * shows only when the flag is true, and the only caller here passes true.
     */
    private void networkGetStudent(boolean isShowLoadingDialog) {
        ETRQNotificationWt etrq = new ETRQNotificationWt();
        etrq.courseId = CourseManager.getInstance().getCurrentCourseId();
        etrq.fieldVal = searchContent;
        Api.g(ApiService.getApiTeaching().getStudentList(HttpRequestUtils.body(etrq)),
                this, isShowLoadingDialog ? getLoadingDialog() : null, new OnNetWorkResponse<List<ETWtStudent>>() {
                    @Override
                    public void onSuccess(List<ETWtStudent> response) {
                        // A null response becomes an empty list, so the empty-state branch runs
                        // instead of a null dereference.
                        setNotificationWtSearchStudent(!EmptyUtils.isNotNull(response) ? new ArrayList<>() : response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A server-side failure is reported with state 2, and a thrown error below
                        // with state 0.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
                    }
                });
    }

    /**
     * Loads the whole roster of one class in a single page of up to 99999 students. The tapped row
     * is unticked only on success. On failure only a toast shows, so the row stays ticked and the
     * tap can be retried.
     */
    public void networkGetNotificationMtSelTargetPersionalList(final String classId, final String userId, final int position) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.pageSize = 99999;
        etrqCommonCourse.pageNum = 1;
        Api.g(ApiService.getApiTeaching().loadCourseWtStudentsByClassId(HttpRequestUtils.body(etrqCommonCourse)),
                this, getLoadingDialog(), new OnNetWorkResponse<ETRPPagination<ETWtStudent>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETWtStudent> response) {
                        operaSelectClassesData(classId, userId, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());
                        // The row is found by the position captured at tap time, read when the
                        // response arrives.
                        getNotificationWtSelectPersionalSearchAdapter().getData().get(position).isSelected = 0;
                        getNotificationWtSelectPersionalSearchAdapter().notifyItemChanged(position);
                        setAllSelectStudentTarget();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show("网络请求错误,请重试!");
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show("网络请求错误,请重试!");
                    }
                });
    }

    /**
     * Rosters fetched on this screen, one entry per fetch with no merging. Only the bottom button
     * reads them.
     */
    private List<SelectClass> selectClasses = new ArrayList<>();

    /**
     * Copies each roster student's phone, id and name into a new SelectClass for the class. An
     * empty roster yields a class with no students.
     */
    private void operaSelectClassesData(String classId, String userId, List<ETWtStudent> list) {
        SelectClass selectClass = new SelectClass();
        selectClass.selectClassId = classId;
        for (int j = 0; j < list.size(); j++) {
            SelectClass.SelectStudent selectStudent = new SelectClass.SelectStudent();
            selectStudent.studentPhone = list.get(j).telNum;
            selectStudent.studentId = list.get(j).userId;
            selectStudent.studentName = list.get(j).fullName;
            selectClass.selectStudentIdList.add(selectStudent);
        }
        selectClasses.add(selectClass);
    }

    /**
     * Both branches mark stored picks on the rows before showing them. An empty result also shows
     * the empty state. The ticked count is shown once the rows are in the list.
     */
    private void setNotificationWtSearchStudent(List<ETWtStudent> data) {
        if (data.size() == 0) {
            getNotificationWtSelectPersionalSearchAdapter().setList(operationSearchData(data));
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), 1);
        } else {
            getNotificationWtSelectPersionalSearchAdapter().setList(operationSearchData(data));
            errorHandling.loadSuccess();
        }
        setAllSelectStudentTarget();
    }

    /**
     * Retrying from the error view shows the first-load view and repeats the last search.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, 3);
        loadPage(true);
    }

    /**
     * Each divider uses dp_20 and dp_15 dimensions with a size of 1. Fixed size is set because
     * item changes do not resize the list itself.
     */
    private void setupNotificationWtSearchList() {
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_20), 1, (int) ResUtils.parseDimen(R.dimen.dp_15), true));
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setHasFixedSize(true);
        ivMessageList.setAdapter(getNotificationWtSelectPersionalSearchAdapter());
    }

    /**
     * Built lazily by its getter. loadPage reads this field directly, which works only because
     * onInit has already created the adapter through setupNotificationWtSearchList.
     */
    private NotificationWtSelectPersionalSearchAdapter notificationWtSelectPersionalSearchAdapter;

    private NotificationWtSelectPersionalSearchAdapter getNotificationWtSelectPersionalSearchAdapter() {
        if (notificationWtSelectPersionalSearchAdapter == null) {
            notificationWtSelectPersionalSearchAdapter = new NotificationWtSelectPersionalSearchAdapter(
                    R.layout.item_notification_wt_select_persional_search, this);
            // Only the tick view is registered, so the id check in the handler matches only taps
            // on it.
            notificationWtSelectPersionalSearchAdapter.addChildClickViewIds(R.id.iv_sel_target_tip);
            notificationWtSelectPersionalSearchAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickShortListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETWtStudent etWtStudent = getNotificationWtSelectPersionalSearchAdapter().getData().get(position);
                    if (view.getId() == R.id.iv_sel_target_tip) {
                        // Ticking only changes the row locally; the shared list is not touched
                        // until the bottom button.
                        if (etWtStudent.isSelected == 0) {
                            getNotificationWtSelectPersionalSearchAdapter().getData().get(position).isSelected = 1;
                            getNotificationWtSelectPersionalSearchAdapter().notifyItemChanged(position);
                            setAllSelectStudentTarget();
                        } else if (etWtStudent.isSelected == 1) {
                            operationStudentIfClassBeSelected(etWtStudent, position);
                        }
                    }
                }
            });
        }
        return notificationWtSelectPersionalSearchAdapter;
    }

    /**
     * If the student's class is picked whole in the shared list, the class roster is fetched and
     * the row is unticked only after success. Otherwise the row is unticked at once. The loop does
     * not break, so each matching shared entry starts its own request.
     */
    private void operationStudentIfClassBeSelected(ETWtStudent etWtStudent, int position) {
        List<SelectClass> selectClassList = SelectEveryList.getInstance().selectClassList;
        boolean isSelect = false;
        for (int i = 0; i < selectClassList.size(); i++) {
            if (selectClassList.get(i).isSelect && selectClassList.get(i).selectClassId.equals(etWtStudent.classId)) {
                networkGetNotificationMtSelTargetPersionalList(etWtStudent.classId, etWtStudent.userId, position);
                isSelect = true;
            }
        }

        if (!isSelect) {
            getNotificationWtSelectPersionalSearchAdapter().getData().get(position).isSelected = 0;
            getNotificationWtSelectPersionalSearchAdapter().notifyItemChanged(position);
            setAllSelectStudentTarget();
        }
    }

    /**
     * Counts rows with isSelected == 1 in the adapter's current data. For example, three ticked
     * rows give a text that includes 3.
     */
    private void setAllSelectStudentTarget() {
        int allSelectSize = 0;
        for (int i = 0; i < getNotificationWtSelectPersionalSearchAdapter().getData().size(); i++) {
            if (getNotificationWtSelectPersionalSearchAdapter().getData().get(i).isSelected == 1) {
                allSelectSize++;
            }
        }
        ivSelectAllTarget.setText(allSelectSize != 0 ? "已选择:" + allSelectSize + "人" : "");
    }

    /**
     * Returns true when every row is ticked, which also holds for an empty list since 0 equals 0.
     */
    private boolean checkAllSelectStudent(List<ETWtStudent> classList) {
        int noAllSelect = 0;
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).isSelected == 1) {
                noAllSelect++;
            }
        }
        return classList.size() == noAllSelect ? true : false;
    }


    /**
     * A tap on the error view retries through loadPageForFirst. The empty view uses the
     * search-empty image and a fixed hint.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer,
                new OnCommonErrorHandlingCallback() {
                    @Override
                    protected void onClickCommon(ImageView imageView1, TextView textView1) {
                        loadPageForFirst();
                    }

                    @Override
                    protected void onEmptyLayout(ImageView imageView, TextView textView, ETErrorHandlingInfo errorHandlingInfo) {
                        imageView.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
                    }

                    @Override
                    protected String onEmptyHint() {
                        return "抱歉，没有找到您心仪的信息";
                    }

                });
    }

    /**
     * Marks rows in place and returns the same list. A class picked whole ticks every row of that
     * class; otherwise a row is ticked only when both its class id and user id match a stored
     * student. Rows are never unticked here, so a row that already arrives with isSelected 1 stays
     * ticked.
     */
    private List<ETWtStudent> operationSearchData(List<ETWtStudent> data) {
        List<SelectClass> selectClassList = SelectEveryList.getInstance().getSelectClassList();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < selectClassList.size(); j++) {
                if (selectClassList.get(j).isSelect) {
                    if (data.get(i).classId.equals(selectClassList.get(j).selectClassId)) {
                        data.get(i).isSelected = 1;
                    }
                } else {
                    List<SelectClass.SelectStudent> selectStudentIdList = selectClassList.get(j).selectStudentIdList;
                    for (int k = 0; k < selectStudentIdList.size(); k++) {
                        if (data.get(i).classId.equals(selectClassList.get(j).selectClassId)
                                && data.get(i).userId.equals(selectStudentIdList.get(k).studentId)) {
                            data.get(i).isSelected = 1;
                        }
                    }
                }
            }
        }
        // This count reads the adapter's old rows, since the new list is not set yet. The caller
        // counts again after setList.
        setAllSelectStudentTarget();
        return data;
    }
}
