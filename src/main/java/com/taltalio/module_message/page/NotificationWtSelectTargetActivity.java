/*
 * Lets the user choose notification recipients from the current course, either whole classes or
 * individual students of one class, and hands the confirmed choice back through ResultTarget. The
 * working selection lives in the SelectEveryList singleton. Class rows get their isSelected flags
 * from it when the class list loads, on returning from search, and on confirming in student view.
 * Student ticks stay on the student adapter's items until the bottom button is pressed in student
 * view. showType decides which of the two lists is visible and which branch each shared control
 * takes: tapping a class row fetches its students and switches to student view, and back or
 * confirm there returns to the class view. Confirming in class view copies the selection into
 * ResultTarget, posts NotificationWtRebackValueEv and closes the page.
 */
package com.taltalio.module_message.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickShortListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.NotificationWtSelectPersionalTargetAdapter;
import com.taltalio.module_message.adapter.NotificationWtSelectTargetAdapter;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.bean.SelectClass;
import com.taltalio.module_message.bean.SelectEveryList;
import com.taltalio.module_message.event.NotificationWtRebackValueEv;
import com.taltalio.module_message.event.NotificationWtTargetSearchRebackEv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/NotificationWtSelectTargetActivity")
public class NotificationWtSelectTargetActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_select_all_target)
    TextView ivSelectAllTarget;
    @BindView(R2.id.iv_message_list)
    RecyclerView ivMessageList;
    @BindView(R2.id.iv_persional_list)
    RecyclerView ivPersionalList;
    @BindView(R2.id.iv_bottom_button)
    DGJGradientTextView ivBottomButton;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;
    @BindView(R2.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    private int showType = 1;  //1 班级列表 2 学生列表
    private NotificationWtSelectTargetAdapter notificationWtSelectTargetAdapter;
    private NotificationWtSelectPersionalTargetAdapter notificationWtSelectPersionalTargetAdapter;
    /**
     * Set by setType while showType is 1 and directly by the all-select click, which reads it to
     * choose between clearing every class and selecting every class.
     */
    private boolean classAllSelect = false;  //已选状态
    private boolean studentAllSelect = false; //已选状态
    /**
     * Created in setupErrorHandling. The status number passed to loadFail picks the branch in that
     * method's callback: 0 after a request error, 1 for an empty list, 2 after a failed response,
     * 3 for the first-load view.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Built lazily so the click wiring is attached once; later calls, including those made inside
     * its own listener, return the same instance.
     */
    private NotificationWtSelectTargetAdapter getNotificationWtSelectTargetAdapter() {
        if (notificationWtSelectTargetAdapter == null) {
            notificationWtSelectTargetAdapter = new NotificationWtSelectTargetAdapter(R.layout.item_notification_wt_select_target);
            //选择班级容器
            notificationWtSelectTargetAdapter.addChildClickViewIds(R.id.iv_sel_target_class_container);
            //选择班级按钮
            notificationWtSelectTargetAdapter.addChildClickViewIds(R.id.iv_sel_target_tip);
            // A row has two click targets: the container opens that class's student list, and the
            // tip toggles the whole class in SelectEveryList.
            notificationWtSelectTargetAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickShortListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETClass clickedClass = getNotificationWtSelectTargetAdapter().getData().get(position);
                    if (view.getId() == R.id.iv_sel_target_class_container) {  //选择班级容器点击事件
                        // These three values are read later by the student request, the confirm
                        // button and operationClassDataBtnComfire, so they are stored before the
                        // request is sent.
                        currentClassId = clickedClass.id;
                        currentClassStudentNum = clickedClass.studentNum;
                        currentSelectClassPositon = position;
                        // The class's current flag travels with the request, so a class already
                        // marked 1 opens with every student ticked.
                        networkGetNotificationMtSelTargetPersionalList(clickedClass.isSelected);

                    } else if (view.getId() == R.id.iv_sel_target_tip) {//选择班级按钮点击事件
                        if (clickedClass.isSelected == 0) {  //未选
                            // Removing first drops any earlier entry for this class id, so only
                            // the single whole-class entry added next remains.
                            SelectEveryList.getInstance().removeClass(clickedClass.id);
                            SelectEveryList.getInstance().addClass(clickedClass.id, clickedClass.studentNum, position, clickedClass.className);
                            // The summary text is recomputed from the singleton rather than from
                            // the adapter rows.
                            int selectStudentNum = SelectEveryList.getInstance().calculateSelectStudentNum();
                            int classNum = SelectEveryList.getInstance().calculateSelectClassNum();
                            setAllSelectClassTarget(selectStudentNum, classNum);
                            getNotificationWtSelectTargetAdapter().getData().get(position).isSelected = 1;
                            notificationWtSelectTargetAdapter.notifyItemChanged(position);
                            // The icon turns to all-selected only when every row is now 1. For
                            // example, ticking the last unticked class of 4 gives 4 of 4 and sets
                            // classAllSelect.
                            setType(checkAllSelectClass(getNotificationWtSelectTargetAdapter().getData()));
                        } else if (clickedClass.isSelected == 1) { //已选
                            SelectEveryList.getInstance().removeClass(clickedClass.id);
                            int selectStudentNum = SelectEveryList.getInstance().calculateSelectStudentNum();
                            int classNum = SelectEveryList.getInstance().calculateSelectClassNum();
                            setAllSelectClassTarget(selectStudentNum, classNum);
                            getNotificationWtSelectTargetAdapter().getData().get(position).isSelected = 0;
                            notificationWtSelectTargetAdapter.notifyItemChanged(position);
                            // Unticking any class means the list can no longer be fully selected,
                            // so no scan is needed.
                            setType(false);
                        }
                    }
                }
            });
        }
        return notificationWtSelectTargetAdapter;
    }

    /**
     * Built lazily like the class adapter; a row has a single click target, its tip.
     */
    private NotificationWtSelectPersionalTargetAdapter getNotificationWtSelectPersionalTargetAdapter() {
        if (notificationWtSelectPersionalTargetAdapter == null) {
            notificationWtSelectPersionalTargetAdapter = new NotificationWtSelectPersionalTargetAdapter(R.layout.item_notification_wt_select_persional_target);
            //选择按钮
            notificationWtSelectPersionalTargetAdapter.addChildClickViewIds(R.id.iv_sel_target_tip);
            notificationWtSelectPersionalTargetAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickShortListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETWtStudent student = getNotificationWtSelectPersionalTargetAdapter().getData().get(position);
                    if (view.getId() == R.id.iv_sel_target_tip) { //选择
                        if (student.isSelected == 0) {
                            // Only the adapter item changes here. SelectEveryList receives these
                            // ticks when the bottom button is pressed in student view.
                            getNotificationWtSelectPersionalTargetAdapter().getData().get(position).isSelected = 1;
                            notificationWtSelectPersionalTargetAdapter.notifyItemChanged(position);
                            setAllSelectStudentTarget();
                            setType(checkAllSelectStudent(getNotificationWtSelectPersionalTargetAdapter().getData()));
                        } else if (student.isSelected == 1) {
                            getNotificationWtSelectPersionalTargetAdapter().getData().get(position).isSelected = 0;
                            notificationWtSelectPersionalTargetAdapter.notifyItemChanged(position);
                            setAllSelectStudentTarget();
                            setType(false);
                        }

                    }
                }
            });
        }
        return notificationWtSelectPersionalTargetAdapter;
    }

    /**
     * Builds the summary from the two counts. (0, 0) clears the text, (0, 2) gives "已选择:2班", (5,
     * 0) gives "已选择:5人", and (5, 2) gives "已选择:5人;2班".
     */
    private void setAllSelectClassTarget(int selectStudentNum, int selectclassNum) {
        String selectStudentNumStr;
        String selectClassNumStr;
        if (selectStudentNum == 0 || selectclassNum == 0) {
            if (selectclassNum != 0) {
                selectClassNumStr = selectclassNum + "班";
                ivSelectAllTarget.setText("已选择:" + selectClassNumStr);
            } else if (selectStudentNum != 0) {
                selectStudentNumStr = selectStudentNum + "人";
                ivSelectAllTarget.setText("已选择:" + selectStudentNumStr);
            } else {
                ivSelectAllTarget.setText("");
            }
        } else {
            selectClassNumStr = selectclassNum + "班";
            selectStudentNumStr = selectStudentNum + "人";
            ivSelectAllTarget.setText("已选择:" + selectStudentNumStr + ";" + selectClassNumStr);
        }

    }

    /**
     * Counts ticked items in the student adapter only. While the student view is open, the summary
     * therefore covers just that class; for example, 3 ticked gives "已选择:3人" and none clears the
     * text.
     */
    private void setAllSelectStudentTarget() {
        int selectStuentNum = 0;
        for (int i = 0; i < getNotificationWtSelectPersionalTargetAdapter().getData().size(); i++) {
            if (getNotificationWtSelectPersionalTargetAdapter().getData().get(i).isSelected == 1) {
                selectStuentNum++;
            }
        }
        String selectStudentNumStr;
        if (selectStuentNum != 0) {
            selectStudentNumStr = selectStuentNum + "人";
            ivSelectAllTarget.setText("已选择:" + selectStudentNumStr);
        } else {
            ivSelectAllTarget.setText("");
        }
    }

    /**
     * Sets the all-select icon and records the state for the visible list.
     */
    private void setType(boolean allSelect) {
        if (allSelect) {   //已选状态
            ivAllSelect.setImageResource(R.drawable.ic_notification_wt_sel_target_up_sel);
        } else {  //未选状态
            ivAllSelect.setImageResource(R.drawable.ic_notification_wt_sel_target_down);
        }
        // The flag goes to whichever list showType names. When switching views, showType is
        // changed before this is called so the right flag is written.
        if (showType == 1) {  //展示班级列表
            classAllSelect = allSelect;
        } else if (showType == 2) { //展示学生列表
            studentAllSelect = allSelect;
        }
    }

    @Override
    protected void onListener() {
        // One icon serves both views. Its click flips the stored state for the visible list.
        ivAllSelect.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (showType == 1) {  //处理班级列表
                    if (classAllSelect) {  //已选状态
                        classAllSelect = false;
                        setType(false);
                        // Emptying the selection makes opreationClassData take its empty branch,
                        // which resets every class flag to 0 before the rows are redrawn.
                        SelectEveryList.getInstance().clearData();
                        getNotificationWtSelectTargetAdapter().setList(opreationClassData(getNotificationWtSelectTargetAdapter().getData()));
                        setAllSelectClassTarget(0, 0);
                    } else { //未选状态
                        classAllSelect = true;
                        setType(true);
                        // The selection is rebuilt from scratch with one entry per class. Each
                        // entry stores its list index as the position that opreationClassData
                        // checks first.
                        SelectEveryList.getInstance().clearData();
                        for (int i = 0; i < getNotificationWtSelectTargetAdapter().getData().size(); i++) {
                            SelectEveryList.getInstance().addClass(getNotificationWtSelectTargetAdapter().getData().get(i).id, getNotificationWtSelectTargetAdapter().getData().get(i).studentNum, i, getNotificationWtSelectTargetAdapter().getData().get(i).className);
                            getNotificationWtSelectTargetAdapter().getData().get(i).isSelected = 1;
                            getNotificationWtSelectTargetAdapter().notifyDataSetChanged();
                        }
                        int selectStudentNum = SelectEveryList.getInstance().calculateSelectStudentNum();
                        int classNum = SelectEveryList.getInstance().calculateSelectClassNum();
                        setAllSelectClassTarget(selectStudentNum, classNum);
                    }
                } else if (showType == 2) { //处理学生列表
                    if (studentAllSelect) {  //已选状态
                        studentAllSelect = false;
                        setType(false);
                        // Only item flags change in student view. SelectEveryList is untouched
                        // until the bottom button is pressed.
                        List<ETWtStudent> data = getNotificationWtSelectPersionalTargetAdapter().getData();
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).isSelected = 0;
                        }
                        getNotificationWtSelectPersionalTargetAdapter().setList(data);
                    } else { //未选状态
                        studentAllSelect = true;
                        setType(true);
                        List<ETWtStudent> data = getNotificationWtSelectPersionalTargetAdapter().getData();
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).isSelected = 1;
                        }
                        getNotificationWtSelectPersionalTargetAdapter().setList(data);
                    }
                    // Recounts from the adapter after either branch, so the summary shows all or
                    // none of this class's students.
                    setAllSelectStudentTarget();
                }
            }
        });

        //确认按钮
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (showType == 1) {  //处理班级列表
                    List<SelectClass> selectClassList = SelectEveryList.getInstance().getSelectClassList();
                    //直接给通知页面赋值
                    ResultTarget.getInstance().setSelectClassList(depCopy(selectClassList));
                    // The event tells the listening page to read ResultTarget; finishing
                    // afterwards closes the picker.
                    EventBus.getDefault().post(new NotificationWtRebackValueEv());
                    finish();
                } else if (showType == 2) { //处理学生列表
                    //选中的班级移除
                    SelectEveryList.getInstance().removeClass(currentClassId);
                    // Each ticked student is re-added with its index in the fetched list as
                    // position, which opreationStudentData checks first when the class is opened
                    // again. With nothing ticked, nothing is added back after the removal above.
                    List<ETWtStudent> data = getNotificationWtSelectPersionalTargetAdapter().getData();
                    for (int i = 0; i < data.size(); i++) {
                        ETWtStudent student = getNotificationWtSelectPersionalTargetAdapter().getData().get(i);
                        if (student.isSelected == 1) {
                            SelectEveryList.getInstance().addStudent(currentClassId, student.userId, currentClassStudentNum, i, student.fullName, student.telNum);
                        }
                    }
                    // Only the row at the stored position is recalculated, from how many of its
                    // students are now saved.
                    getNotificationWtSelectTargetAdapter().setList(operationClassDataBtnComfire(getNotificationWtSelectTargetAdapter().getData()));
                    int selectStudentNum = SelectEveryList.getInstance().calculateSelectStudentNum();
                    int selectClassNum = SelectEveryList.getInstance().calculateSelectClassNum();
                    setAllSelectClassTarget(selectStudentNum, selectClassNum);
                    // showClassList runs before setType so the computed flag lands in
                    // classAllSelect rather than studentAllSelect.
                    showClassList();
                    setType(checkAllSelectClass(getNotificationWtSelectTargetAdapter().getData()));

                }
            }
        });

        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the search page. Its result returns through
                // NotificationWtTargetSearchRebackEv, handled in onGetMessage.
                StartManager.actionStartWtSearchTargetPersional();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_select_target;
    }

    @Override
    protected void onInit() {
        // Error handling is created first because start and every request callback call loadFail
        // on it.
        setupErrorHandling();
        setupNotificationMtList();
        // The working selection always starts empty and is then seeded with a copy of the result
        // of the last confirm, so a reopened page shows what was confirmed before and unconfirmed
        // edits do not reach ResultTarget.
        SelectEveryList.getInstance().clearData();
        // With a previous result, the summary is filled from the seeded selection before any class
        // arrives. Row flags are applied later, when the class list loads and passes through
        // opreationClassData.
        if (ResultTarget.getInstance().getSelectClassList().size() != 0) {
            SelectEveryList.getInstance().setSelectClassList(depCopy(ResultTarget.getInstance().getSelectClassList()));
            int selectStudentNum = SelectEveryList.getInstance().calculateSelectStudentNum();
            int selectClassNum = SelectEveryList.getInstance().calculateSelectClassNum();
            setAllSelectClassTarget(selectStudentNum, selectClassNum);
        }

    }

    /**
     * Both lists share the same layout manager type and divider spacing. Nested scrolling is
     * turned off on each.
     */
    private void setupNotificationMtList() {
        ivPersionalList.setLayoutManager(new LinearLayoutManager(this));
        ivPersionalList.addItemDecoration(new DividerSpacingItemDecoration(((int) ResUtils.parseDimen(R.dimen.dp_5)), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivPersionalList.setNestedScrollingEnabled(false);
        ivPersionalList.setAdapter(getNotificationWtSelectPersionalTargetAdapter());
        ivMessageList.setLayoutManager(new LinearLayoutManager(this));
        ivMessageList.addItemDecoration(new DividerSpacingItemDecoration(((int) ResUtils.parseDimen(R.dimen.dp_5)), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivMessageList.setNestedScrollingEnabled(false);
        ivMessageList.setAdapter(getNotificationWtSelectTargetAdapter());


    }

    @Override
    protected void setupTitle() {
        setTitle("选择收件人");
        // The title bar's search field shows a hint telling the user to enter a student name;
        // tapping it opens the search page.
        ivSearchButton.setHint("请输入学生姓名");
    }

    @Override
    protected void setupTitleBackButton() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            // 1 班级 2 学生

            @Override
            public void onNoDoubleClick(View view) {
                // In student view, back only returns to the class list. Ticks made there are lost,
                // because only the bottom button writes them to SelectEveryList, and the next
                // student load rebuilds the flags.
                if (showType == 1) {
                    finish();
                } else if (showType == 2) {
                    showClassList();
                    setType(checkAllSelectClass(getNotificationWtSelectTargetAdapter().getData()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same two-step rule as the title back button.
        if (showType == 1) {
            finish();
        } else if (showType == 2) {
            showClassList();
            setType(checkAllSelectClass(getNotificationWtSelectTargetAdapter().getData()));
        }
    }

    @Override
    protected void start() {
        // Shows the first-load state until the class request reports success, emptiness or
        // failure.
        errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
        networkGetNotificationMtSelTargetList();
    }

    /**
     * 获取当前课程下的班级列表
     */
    public void networkGetNotificationMtSelTargetList() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();
        etrqCommonCourse.pageNum = 1;
        // One page of 99999 items is requested so that the whole class list arrives in a single
        // call.
        etrqCommonCourse.pageSize = 99999;
        Api.request(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETClass>>() {
            @Override
            public void onSuccess(ETRPPagination<ETClass> data) {
                // A null payload becomes an empty list, which leads to the empty state rather than
                // a crash on size().
                setNotificationMtSelectTargetClassData(EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
            }
        });
    }

    private int currentClassStudentNum; //存储班级下学生总数
    private String currentClassId;  //存储班级id
    private int currentSelectClassPositon;  //选中班级的位置

    /**
     * Reads currentClassId, so the caller sets it before this runs. classSelected is handed
     * unchanged to the success path.
     */
    public void networkGetNotificationMtSelTargetPersionalList(int classSelected) {
        ETRQCommonCourse data = new ETRQCommonCourse();
        data.classId = currentClassId;
        data.pageSize = 99999;
        data.pageNum = 1;
        Api.request(ApiService.getApiTeaching().loadCourseWtStudentsByClassId(HttpRequestUtils.body(data)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtStudent>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtStudent> data) {
                // A null payload becomes an empty list, which clears the student view and shows
                // the "暂无人员" empty state.
                setNotificationMtSelectPersionalTargetData(classSelected, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());

            }

            @Override
            public void onFail(int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 2);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), 0);
            }
        });
    }

    /**
     * Binds the status views to the content container. Each status number from loadFail selects
     * one branch below.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        //设置需要展示状态绑定的view
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View containerView, int status, ETErrorHandlingInfo error) {
                // Empty state: a fixed image and message. The image gets a click listener that
                // does nothing.
                if (status == 1) {
                    ImageView iv_img = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    iv_img.setImageResource(R.drawable.load_empty);
                    iv_msg.setText("我有一肚子话还没对你说");
                    iv_img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                } else if (status == 2) {
                    ImageView iv_img = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView iv_reload_button = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    // Both the failure state (2) and the error state (0) reload the class list
                    // through this button, after switching to the first-load view, whichever
                    // request failed.
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                            networkGetNotificationMtSelTargetList();
                        }
                    });

                } else if (status == 0) {
                    ImageView iv_img = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView iv_msg = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView iv_reload_button = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            errorHandling.loadFail(new ETErrorHandlingInfo(), 3);
                            networkGetNotificationMtSelTargetList();
                        }
                    });

                } else if (status == 3) {
                    // First-load state uses its own image and text views. Its click listener also
                    // does nothing.
                    ImageView iv_img = containerView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView iv_msg = containerView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    iv_img.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                        }
                    });

                }

            }
        });
    }

    /**
     * Besides switching lists, this sets showType to 2, which every shared control and setType
     * read. The search field is hidden in student view.
     */
    private void showStudentsList() {
        showType = 2;
        ivMessageList.setVisibility(View.GONE);
        ivPersionalList.setVisibility(View.VISIBLE);
        ivSearchButton.setVisibility(View.GONE);
    }

    private void showClassList() {
        showType = 1;
        ivPersionalList.setVisibility(View.GONE);
        ivMessageList.setVisibility(View.VISIBLE);
        ivSearchButton.setVisibility(View.VISIBLE);
    }

    /**
     * Whether the list is empty or not, it replaces the previous class's items and the summary is
     * recounted. Only the status shown differs.
     */
    private void setNotificationMtSelectPersionalTargetData(int classSelected, List<ETWtStudent> listData) {
        showStudentsList();
        if (listData.size() == 0) {
            getNotificationWtSelectPersionalTargetAdapter().setList(opreationStudentData(listData, classSelected));
            setAllSelectStudentTarget();
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无人员"), 1);
        } else {
            getNotificationWtSelectPersionalTargetAdapter().setList(opreationStudentData(listData, classSelected));
            setAllSelectStudentTarget();
            errorHandling.loadSuccess();
        }
    }

    /**
     * The fetched classes pass through opreationClassData, so any seeded or earlier selection is
     * shown on them.
     */
    private void setNotificationMtSelectTargetClassData(List<ETClass> listData) {
        if (listData.size() == 0) {
            getNotificationWtSelectTargetAdapter().setList(opreationClassData(listData));
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无班级"), 1);
        } else {
            getNotificationWtSelectTargetAdapter().setList(opreationClassData(listData));
            errorHandling.loadSuccess();
        }
    }

    /**
     * For example, a class of 30 whose saved entry now holds 30 student ids becomes 1. With 29, or
     * with no saved entry at all, it becomes 0.
     */
    private List<ETClass> operationClassDataBtnComfire(List<ETClass> data) {
        ETClass clickedClass = data.get(currentSelectClassPositon);
        // Nothing changes if the row at the stored position no longer carries the class that was
        // opened.
        if (clickedClass.id.equals(currentClassId)) {
            clickedClass.isSelected = 0;
            for (int i = 0; i < SelectEveryList.getInstance().selectClassList.size(); i++) {
                if (SelectEveryList.getInstance().selectClassList.get(i).selectClassId.equals(clickedClass.id)) {
                    if (clickedClass.studentNum == SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.size()) {
                        clickedClass.isSelected = 1;
                    } else {
                        clickedClass.isSelected = 0;
                    }
                }
            }
        }
        return data;
    }

    /**
     * Applies SelectEveryList to the rows, trying each entry's stored position first. For example,
     * an entry for class "A" at position 2 with rows [X, Y, A] is applied directly. With rows [A,
     * X, Y] it falls back to the id scan. Rows without any entry keep their current flag unless
     * the selection is empty.
     */
    private List<ETClass> opreationClassData(List<ETClass> data) {
        if (SelectEveryList.getInstance().selectClassList.size() == 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isSelected = 0;
            }
        } else {
            for (int i = 0; i < SelectEveryList.getInstance().selectClassList.size(); i++) {
                if (SelectEveryList.getInstance().selectClassList.get(i).position < data.size() && data.get(SelectEveryList.getInstance().selectClassList.get(i).position).id.equals(SelectEveryList.getInstance().selectClassList.get(i).selectClassId)) {
                    if (SelectEveryList.getInstance().selectClassList.get(i).isSelect) {
                        data.get(SelectEveryList.getInstance().selectClassList.get(i).position).isSelected = 1;
                    } else {
                        data.get(SelectEveryList.getInstance().selectClassList.get(i).position).isSelected = 0;
                    }
                } else {
                    // The fallback returns at once, so entries after this one are applied only
                    // through the id scan, while those before it keep what was set here.
                    return operationClassDataForeach(data);
                }
            }
        }
        return data;
    }

    /**
     * Matches saved entries to rows by id regardless of position. It only ever sets flags to 1 and
     * never clears one.
     */
    private List<ETClass> operationClassDataForeach(List<ETClass> data) {
        for (int i = 0; i < SelectEveryList.getInstance().getSelectClassList().size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).id.equals(SelectEveryList.getInstance().getSelectClassList().get(i).selectClassId)) {
                    if (SelectEveryList.getInstance().getSelectClassList().get(i).isSelect) {
                        data.get(j).isSelected = 1;
                    }
                }
            }
        }
        return data;
    }

    /**
     * An empty list returns true, since 0 ticked equals 0 rows.
     */
    private boolean checkAllSelectClass(List<ETClass> data) {
        int flag = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected == 1) {
                flag++;
            }
        }
        return data.size() == flag;
    }

    private boolean checkAllSelectStudent(List<ETWtStudent> data) {
        int flag = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected == 1) {
                flag++;
            }
        }
        return data.size() == flag;
    }

    /**
     * A value of 1 for classSelected means the whole class is already selected, so every student
     * is ticked and the all-select icon is set. This relies on showStudentsList having already set
     * showType to 2, so setType writes studentAllSelect. Otherwise ticks are restored from the
     * class's saved student entries, by stored position first.
     */
    private List<ETWtStudent> opreationStudentData(List<ETWtStudent> listData, int classSelected) {
        if (classSelected == 1) {
            for (int j = 0; j < listData.size(); j++) {
                listData.get(j).isSelected = 1;
            }
            setType(true);

        } else {
            setType(false);
            // Only the entry whose class id equals currentClassId is used; entries of other
            // classes are skipped.
            for (int i = 0; i < SelectEveryList.getInstance().selectClassList.size(); i++) {
                if (SelectEveryList.getInstance().selectClassList.get(i).selectClassId.equals(currentClassId)) {
                    for (int j = 0; j < SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.size(); j++) {
                        // For a saved student with position 4 and studentId "s7": if
                        // listData[4].userId is "s7", it is ticked directly. If it is not, or the
                        // list has only 4 items, the whole list is rescanned by id.
                        if (SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.get(j).position < listData.size() && listData.get(SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.get(j).position).userId.equals(SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.get(j).studentId)) {
                            listData.get(SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.get(j).position).isSelected = 1;
                        } else {
                            // Returns at once, so the rescan covers every saved student of this
                            // class, including those already ticked above.
                            return operationStudentDataForeach(listData);
                        }
                    }
                }
            }
        }
        return listData;
    }

    /**
     * Matches saved student ids against every fetched item, for the current class only. It only
     * sets ticks and never clears them.
     */
    private List<ETWtStudent> operationStudentDataForeach(List<ETWtStudent> listData) {
        for (int i = 0; i < SelectEveryList.getInstance().selectClassList.size(); i++) {
            if (SelectEveryList.getInstance().selectClassList.get(i).selectClassId.equals(currentClassId)) {
                for (int j = 0; j < SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.size(); j++) {
                    for (int k = 0; k < listData.size(); k++) {
                        if (listData.get(k).userId.equals(SelectEveryList.getInstance().selectClassList.get(i).selectStudentIdList.get(j).studentId)) {
                            listData.get(k).isSelected = 1;
                        }
                    }
                }
            }
        }
        return listData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole page lifetime so the search result event is delivered while
        // this page is open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread after the search page returns, then brings the class view back in
     * line with the shared selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NotificationWtTargetSearchRebackEv event) {

        List<SelectClass> selectClassList = SelectEveryList.getInstance().selectClassList;
        for (int i = 0; i < selectClassList.size(); i++) {
            List<ETClass> data = getNotificationWtSelectTargetAdapter().getData();
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).id.equals(selectClassList.get(i).selectClassId)) {
                    // Each saved class takes the student count of the row with the same id in the
                    // loaded class list. Classes not in that list keep their stored count.
                    selectClassList.get(i).studentNum = data.get(j).studentNum;
                }
            }
        }

        // Flags are re-applied and the summary is recounted from the updated entries. The view
        // switches to classes before setType so classAllSelect receives the result.
        getNotificationWtSelectTargetAdapter().setList(opreationClassData(getNotificationWtSelectTargetAdapter().getData()));
        setAllSelectClassTarget(SelectEveryList.getInstance().calculateSelectStudentNum(), SelectEveryList.getInstance().calculateSelectClassNum());
        showClassList();
        setType(checkAllSelectClass(getNotificationWtSelectTargetAdapter().getData()));
    }

    /**
     * Copies by writing the list through ObjectOutputStream and reading it back, so the list and
     * every object reachable from it must be Serializable. On an IOException or
     * ClassNotFoundException the stack trace is printed and null is returned.
     */
    public static List<SelectClass> depCopy(List<SelectClass> list) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out;
        try {
            out = new ObjectOutputStream(bout);
            out.writeObject(list);
            ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bin);
            return ((List<SelectClass>) in.readObject());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
