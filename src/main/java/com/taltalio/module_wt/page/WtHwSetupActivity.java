/*
 * Screen where a teacher sets up a homework assignment, then publishes it as new or submits it as
 * a modification. One ETRQPushHomework request object is the shared state. It comes from the
 * intent or is created lazily, start() fills the views from it, and every listener and dialog
 * writes its choice back into it. Class selection happens on another screen: the current list goes
 * out as a sticky EventBus post, and the confirmed list comes back as an event. On release the
 * request is validated, then sent to either the modify or the push endpoint depending on
 * isModifyMode, and the screen closes on success.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.dialog.SelectHourDialog;
import com.taltalio.commonsdk.dialog.SelectSubmitSizeDialog;
import com.taltalio.commonsdk.dialog.TimePickerDialog;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wt/WtHwSetupActivity")
public class WtHwSetupActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_text_ffdx)
    TextView ivTextFfdx;
    @BindView(R2.id.iv_text_zykssj)
    TextView ivTextZykssj;
    @BindView(R2.id.iv_text_zyjzsj)
    TextView ivTextZyjzsj;
    @BindView(R2.id.iv_text_mfz)
    TextView ivTextMfz;
    @BindView(R2.id.iv_yxxsbj_button)
    DGJSwitch ivYxxsbjButton;
    @BindView(R2.id.iv_text_tjcs)
    TextView ivTextTjcs;
    @BindView(R2.id.iv_hint_dcjzy)
    TextView ivHintDcjzy;
    @BindView(R2.id.iv_text_dcjzy)
    TextView ivTextDcjzy;
    @BindView(R2.id.iv_release_button)
    DGJGradientTextView ivReleaseButton;

    @Autowired(name = "wt_push_homework_info")
    ETRQPushHomework pushHomework;

    @Autowired(name = "wt_is_modify_setup_homework")
    boolean isModifyMode;

    /**
     * Starts empty and is replaced wholesale by each confirmed event payload; only its first entry
     * is ever used as the target class.
     */
    private List<ETClass> chooseClassList = new ArrayList<>();

    /**
     * The same ETEvent type carries other codes, so only the confirm-selection code is handled;
     * the main-thread mode lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseClassListMessage(ETEvent<List<ETClass>> event) {
        if (event.code == EventCodeConstant.WT_CONFIRM_CHOOSE_CLASS_LIST) {
            chooseClassList = event.data;
            updateFaFangDuiXiang();
        }
    }

    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to,
        // and referencing, a destroyed activity.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("布置作业");
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_setup;
    }

    @Override
    protected void onListener() {
        ivTextFfdx.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Posted sticky so the class-selection screen, started right after, still receives
                // the current selection even though it subscribes after this post.
                final ETEvent<List<ETClass>> event = new ETEvent<>(EventCodeConstant.WT_CHOOSE_CLASS_LIST, chooseClassList);
                EventBus.getDefault().postSticky(event);
                StartManager.actionStartWtHwIssuedObject();
            }
        });

        ivTextTjcs.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSubmitNumberDialog();
            }
        });

        ivYxxsbjButton.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isMakeUp) {
                // The switch state is stored in the request as an int flag, 1 for on and 0 for
                // off.
                getPushHomework().isMakeUp = isMakeUp ? 1 : 0;
            }
        });

        ivTextZykssj.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The start time can only be changed while localStatus is 1; any other value makes
                // this click do nothing.
                if (getPushHomework().localStatus == 1) {
                    showStartTime();
                }

            }
        });

        ivTextZyjzsj.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showEndTime();
            }
        });

        ivTextDcjzy.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectHour();
            }
        });

        ivReleaseButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Nothing is sent unless pushCheck passes, and the flag set at launch picks the
                // modify endpoint over the new-push endpoint.
                if (pushCheck()) {
                    if (isModifyMode) {
                        networkModifyPushHomework();
                    } else {
                        networkPushHomework();
                    }
                }
            }
        });
    }

    @Override
    protected void start() {
        updateFaFangDuiXiang();
        ivTextZykssj.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().startTime));
        ivTextZyjzsj.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().endTime));
        // An empty totalScore is displayed as "0分" rather than blank.
        ivTextMfz.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().totalScore, "0") + "分");
        // Redo times start at 1 for a new push; modify mode keeps the loaded redoTimes.
        setTextTjcs((getPushHomework().redoTimes > 0 ? getPushHomework().redoTimes : 1) + "次");
        ivYxxsbjButton.setChecked(getPushHomework().isMakeUp == 1);
        // A reminder of 0 leaves the field blank; for example, 3 shows as "3小时".
        ivTextDcjzy.setText(getPushHomework().reminder == 0 ? "" : getPushHomework().reminder + "小时");
        ivYxxsbjButton.setAnimatorDuration(300L);
    }

    /**
     * With a selection, the first class's name is shown and its id overwrites classId. Without
     * one, the className already in the request is shown and classId is left as loaded.
     */
    private void updateFaFangDuiXiang() {
        if (chooseClassList.size() > 0) {
            ivTextFfdx.setText(chooseClassList.get(0).className);
            getPushHomework().classId = chooseClassList.get(0).id;
        } else {
            ivTextFfdx.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().className));
        }
    }

    /**
     * Checks run in order (class, then start, then end), and only the first missing item is
     * reported before returning false.
     */
    private boolean pushCheck() {
        if (EmptyUtils.isNullOrEmpty(getPushHomework().classId)) {
            ToastUtils.show("请选择发放对象");
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(getPushHomework().startTime)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(getPushHomework().endTime)) {
            ToastUtils.show("请选择结束时间");
            return false;
        }


        // Times are read back from the view text, which the pickers and start() always set
        // together with the request fields. Only a negative difference fails, so equal start and
        // end pass; for example, start 10:00 and end 09:30 on the same day is rejected.
        long beginTime = TimeUtils.string2Millis(ivTextZykssj.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
        long endTime = TimeUtils.string2Millis(ivTextZyjzsj.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
        if (endTime - beginTime < 0) {
            ToastUtils.show("开始时间不能大于结束时间");
            return false;
        }
        return true;
    }

    /**
     * Every access goes through here, so a launch without the extra still works. All edits land in
     * this single object, which becomes the request body.
     */
    private ETRQPushHomework getPushHomework() {
        if (pushHomework == null) {
            pushHomework = new ETRQPushHomework();
        }
        return pushHomework;
    }

    /**
     * The count is recovered from the display suffix. Only 1, 2 and 3 map to redoTimes; any other
     * value updates the text but leaves redoTimes unchanged.
     */
    private void setTextTjcs(String result) {
        if (result.endsWith("1次")) {
            getPushHomework().redoTimes = 1;
        } else if (result.endsWith("2次")) {
            getPushHomework().redoTimes = 2;
        } else if (result.endsWith("3次")) {
            getPushHomework().redoTimes = 3;
        }
        ivTextTjcs.setText(result);
    }



    private void showSubmitNumberDialog()
    {
        SelectSubmitSizeDialog dialog = new SelectSubmitSizeDialog();
        dialog.setOnSelectSubmitSizeDialogListener(new SelectSubmitSizeDialog.OnSelectSubmitSizeDialogListener() {
            @Override
            public void onConfirm(int size) {
                // The chosen size is formatted as "N次" and then parsed back into redoTimes by
                // setTextTjcs.
                setTextTjcs(size + "次");
            }
        });
        dialog.show(getSupportFragmentManager(), "提交次数弹框");
    }

    private void showSelectHour() {
        SelectHourDialog dialog = new SelectHourDialog();
        // The dialog opens preselected on the reminder already stored in the request.
        dialog.setCurrentHour(getPushHomework().reminder);
        dialog.setOnSelectHourListener(new SelectHourDialog.OnSelectHourListener() {
            @Override
            public void onConfirm(int hour) {
                getPushHomework().reminder = hour;
                ivTextDcjzy.setText(getPushHomework().reminder == 0 ? "" : getPushHomework().reminder + "小时");
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "小时弹框");
    }

    private void showStartTime(){
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setTitle("开始时间");
        // Only the overload that receives the dialog is handled; it dismisses the dialog itself,
        // so a rejected time leaves the picker open for another choice.
        dialog.setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(TimePickerDialog timePicker, String time) {
                // Both the chosen time and now are reduced to minute precision by the same format,
                // so the current minute is allowed. For example, now at 10:05:40 becomes 10:05,
                // and choosing 10:05 gives a difference of 0, which is accepted.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String now = format.format(new Date());
                try {
                    Date parse = format.parse(time);
                    Date parse1 = format.parse(now);
                    long before = parse.getTime() - parse1.getTime();
                    if (before < 0) {
                        ToastUtils.show("不可以选择已经过去的时间");
                    } else {
                        timePicker.dismiss();
                        ivTextZykssj.setText(time);
                        getPushHomework().startTime = time;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirmButton(String time) {

            }
        });
        dialog.show(getSupportFragmentManager(), "选择开始时间线");
    }

    /**
     * Applies the same no-past-time rule as the start picker but does not compare against the
     * start time; that ordering is enforced only by pushCheck at release.
     */
    private void showEndTime() {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setTitle("结束时间");
        dialog.setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(TimePickerDialog timePicker, String time) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String now = format.format(new Date());
                try {
                    Date parse = format.parse(time);
                    Date parse1 = format.parse(now);
                    long before = parse.getTime() - parse1.getTime();
                    if (before < 0) {
                        ToastUtils.show("不可以选择已经过去的时间");
                    } else {
                        timePicker.dismiss();
                        ivTextZyjzsj.setText(time);
                        getPushHomework().endTime = time;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirmButton(String time) {

            }
        });
        dialog.show(getSupportFragmentManager(), "选择结束时间线");
    }

    private void networkModifyPushHomework() {
        // The whole shared request is sent as the body while a loading dialog is shown. On
        // success, a data-less WT_PUSH_HOMEWORK event notifies listeners and the screen closes,
        // returning to the previous one.
        Api.g(ApiService.getApiTeaching().modifyPushHomework(HttpRequestUtils.body(getPushHomework())), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.show("作业修改成功");
                ETEvent event = new ETEvent<>(EventCodeConstant.WT_PUSH_HOMEWORK, null);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failures only show the message; the activity stays open with its edits, so the
                // user can retry.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private void networkPushHomework() {
        // Same flow as the modify call, except that success also opens the homework screen through
        // StartManager before this activity finishes.
        Api.g(ApiService.getApiTeaching().pushHomework(HttpRequestUtils.body(getPushHomework())), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.show("作业发布成功");
                ETEvent event = new ETEvent<>(EventCodeConstant.WT_PUSH_HOMEWORK, null);
                EventBus.getDefault().post(event);
                StartManager.actionStartWtHw();
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
