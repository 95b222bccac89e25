/*
 * Screen for entering a chapter or section name and saving it. The routed extras set its mode:
 * isChapter picks chapter or section, an empty chapterId means add, and a non-empty one means
 * rename that id. Save calls chapterDealWith, which sends one of three requests built on
 * ETRQCommonCourse. Each success closes the screen with a toast, and each failure shows the server
 * message and leaves the screen open. A TextWatcher keeps the save button and the length counter
 * in step with the input.
 */
package com.taltalio.module_study;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

@Route(path = "/study/WtChapterAddActivity")
public class WtChapterAddActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.chapter_add_name)
    EditText eTChapterAddName;
    @BindView(R2.id.chapter_add_length)
    TextView tVChapterAddLength;

    /**
     * Stays false when is_chapter is not passed, so a missing extra means section mode.
     */
    @Autowired(name = "is_chapter")
    boolean isChapter;
    @Autowired(name = "parent_id")
    String parentId;
    /**
     * Null or empty selects the add path in chapterDealWith; any other value selects a rename of
     * that id.
     */
    @Autowired(name = "chapter_id")
    String chapterId;
    /**
     * Prefill text for the name field, consumed once by onStart.
     */
    @Autowired(name = "chapter_name")
    String chapterName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_chapter_add;
    }

    @Override
    protected void onInit() {

        //设置状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //状态栏字体是黑色
                .navigationBarDarkIcon(true) //导航栏图标是黑色
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The name is cleared right after prefilling, so later onStart calls, such as returning
        // from another app, do not overwrite what the user has typed.
        if(!TextUtils.isEmpty(chapterName)){
            eTChapterAddName.setText(chapterName);
            chapterName = null;
        }
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvTitleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //保存其标题
                chapterDealWith();

            }
        });

        eTChapterAddName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only when at least one character is present.
                if (s.length() > 0) {
                    tvTitleSaveButton.setEnabled(true);
                } else {
                    tvTitleSaveButton.setEnabled(false);
                }

                // The counter is enabled only at exactly 80 characters. For example, 80 characters
                // show an enabled "80/80", while 79 show a disabled "79/80". The limit itself is
                // not applied in this watcher.
                if (s.length() == 80) {
                    tVChapterAddLength.setEnabled(true);
                } else {
                    tVChapterAddLength.setEnabled(false);
                }
                tVChapterAddLength.setText(s.length() + "/80");
            }
        });

    }

    /**
     * 获取章节名称
     */
    private String getChapterName() {
        // The value read here is what the add and rename requests send as the name.
        return EditTextUtils.getEditTextContent(eTChapterAddName);
    }

    @Override
    protected void start() {
        // The title and hint follow isChapter alone.
        if (isChapter) {
            ivTitle.setText("添加新章");
            eTChapterAddName.setHint("请输入章的名称");

        } else {
            ivTitle.setText("添加新节");
            eTChapterAddName.setHint("请输入节的名称");

        }
    }


    /**
     * 保存章节（新增或修改名称）
     */
    private void chapterDealWith() {

        // TextUtils.isEmpty treats null and "" alike, so a missing chapter_id takes the add path.
        // For example, is_chapter false with no chapter_id calls sectionAdd with the routed
        // parentId.
        if (isChapter) {
            if(TextUtils.isEmpty(chapterId)){
                //保存添加新章
                chapterAdd(getChapterName());
            }else{
                //章节名称修改
                chapterEdit(getChapterName(), chapterId);
            }

        } else {
            if(TextUtils.isEmpty(chapterId)){
                //添加新节
                sectionAdd(getChapterName(), parentId);
            }else{
                //章节名称修改
                chapterEdit(getChapterName(), chapterId);
            }
        }
    }

    /**
     * 保存添加新章
     */
    private void chapterAdd(String chapterName) {

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // A new chapter is attached to the course currently held by CourseManager.
        etrqCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();
        etrqCommonCourse.chapterName = chapterName;
        Api.request(ApiService.getApiTeaching().loadChapterAdd(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Closing returns to the previous screen. When that screen is
                        // WtChapterActivity, its onResume reloads the list.
                        finish();
                        ToastUtils.show("章节添加成功");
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

    /**
     * 添加新节
     *
     * @param chapterName 标题
     * @param parentId    父类编号
     */
    private void sectionAdd(String chapterName, String parentId) {

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = CourseManager.getInstance().getCurrentCourseId();
        etrqCommonCourse.chapterName = chapterName;
        // parentId links the new section to the chapter whose row add button opened this screen.
        etrqCommonCourse.parentId = parentId;

        Api.request(ApiService.getApiTeaching().loadSectionAdd(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        finish();
                        ToastUtils.show("新节添加成功");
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

    /**
     * 章节名称编辑
     */
    private void chapterEdit(String chapterName, String chapterId) {
        // A rename sends only the name and chapter id, with no course or parent, so it serves
        // chapters and sections alike.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.chapterName = chapterName;
        etrqCommonCourse.chapterId = chapterId;
        Api.request(ApiService.getApiTeaching().loadChapterNameEdit(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        finish();
                        ToastUtils.show("修改成功");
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
