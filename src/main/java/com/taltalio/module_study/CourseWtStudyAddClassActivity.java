/*
 * Screen where a user types a class name and adds it to the current course over the network. The
 * title "done" button is greyed and disabled while the field is empty and red and enabled
 * otherwise, and a counter shows the length out of 80, turning red at 80 or more. Tapping done
 * rejects blank names, sends the name with the current course id, and on success posts
 * WT_COURSE_ADD_CLASS_SUCCESS and closes; errors show the returned message.
 */
package com.taltalio.module_study;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SoftKeyInputHidWidget;
import com.taltalio.commonsdk.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter opens this screen by this path, so callers must use exactly this string.
 */
@Route(path = "/study/CourseWtStudyAddClassActivity")
public class CourseWtStudyAddClassActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_edit_class_name)
    EditText ivEditClassName;
    @BindView(R2.id.iv_class_name_number)
    RoundTextView ivClassNameNumber;

    /**
     * Both backgrounds stay null until onInit creates them; the text watcher and the initial state
     * swap between them.
     */
    private GradientDrawable unClickBackground;
    private GradientDrawable clickBackground;

    @Override
    protected void setupTitle() {
        setTitle("添加班级");
        // ivTitleMoreButton belongs to the base title activity and serves as the "done" action
        // here.
        ivTitleMoreButton.setText("完成");
        ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_add_class;
    }

    @Override
    protected void onInit() {
        SoftKeyInputHidWidget.assistActivity(this);

        //设置完成按钮
        unClickBackground = new GradientDrawable();
        unClickBackground.setColor(ResUtils.parseColor(R.color.colorE0E0E0));
        // Both states share the dp_23 corner radius and differ only in fill colour.
        unClickBackground.setCornerRadius(ResUtils.parseDimen( R.dimen.dp_23));

        clickBackground = new GradientDrawable();
        clickBackground.setColor(ResUtils.parseColor(R.color.colorFC3F33));
        clickBackground.setCornerRadius(ResUtils.parseDimen( R.dimen.dp_23));

        // Sets the button state to match the field's current text; on a fresh open it is empty, so
        // the button starts grey and disabled.
        if (getClassName().length() > 0) {
            ivTitleMoreButton.setBackground(clickBackground);
            ivTitleMoreButton.setClickable(true);
        } else {
            ivTitleMoreButton.setBackground(unClickBackground);
            ivTitleMoreButton.setClickable(false);
        }

        ivTitleMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onListener() {
        ivEditClassName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing 12 characters shows "12/80". The counter only changes colour at
                // the limit and does not cut off input itself.
                ivClassNameNumber.setText(editable.length() + "/80");
                if (editable.length() >= 80) {
                    ivClassNameNumber.setTextColor(ResUtils.parseColor( R.color.colorFC3F33));
                } else {
                    ivClassNameNumber.setTextColor(ResUtils.parseColor( R.color.color888888));
                }
                // Any non-empty text enables the button, even spaces alone, which is why the click
                // handler checks for blank names again.
                if (editable.length() > 0) {
                    ivTitleMoreButton.setBackground(clickBackground);
                    ivTitleMoreButton.setClickable(true);
                } else {
                    ivTitleMoreButton.setBackground(unClickBackground);
                    ivTitleMoreButton.setClickable(false);
                }
            }
        });


        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String className = EditTextUtils.getEditTextContent(ivEditClassName);
                // Catches whitespace-only input such as "   ", which the watcher left enabled,
                // before any request is sent.
                if (EmptyUtils.isNullOrBlank(className)) {
                    ToastUtils.show("请输入班级名称");
                    return;
                }
                //调用网络
                networkAddClass(className);

            }
        });

        ivEditClassName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's Done action hides the soft input; other editor actions pass
                // through untouched.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(ivEditClassName);
                    //获取输入的班级名称
                    getClassName();
                }
                // Returning false leaves the event unconsumed, so the TextView still runs its
                // default handling for the action.
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // Focus is set before asking for the keyboard so the soft input attaches to this field.
        ivEditClassName.requestFocus();
        KeyboardUtils.showSoftInput(ivEditClassName);
    }

    /**
     * 获取现在输入的班级名称
     */
    private String getClassName() {
        return EditTextUtils.getEditTextContent(ivEditClassName);
    }

    /**
     * 接口调用
     */
    private void networkAddClass(String className){
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.className = className;
        // The course id comes from the CourseManager singleton, so the class is added to whichever
        // course is current when the button is tapped.
        request.courseId = CourseManager.getInstance().getCurrentCourseId();

        //做一个请求
        Api.request(ApiService.getApiTeaching()
                        .courseAddClass(HttpRequestUtils.body(request)),
                this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
                    // The success event carries a null payload, so listeners can act only on its
                    // code. It is posted before finish so receivers refresh while this screen
                    // closes.
                    @Override
                    public void onSuccess(Object result) {
                        //通知添加完成
                        ETEvent<Object> event = new ETEvent<>(EventCodeConstant.WT_COURSE_ADD_CLASS_SUCCESS, null);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });

    }



}
