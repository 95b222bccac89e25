/*
 * Shows one school's logo, name and short description, taken from the schoolInfo injected under
 * "zyk_school_info", on a screen titled 学校简介. All rendering happens in start; onInit and
 * onListener are left empty.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;

@Route(path = "/study/ZykSchoolIntroductionActivity")
public class ZykSchoolIntroductionActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_school_icon)
    RoundedImageView ivSchoolIcon;
    @BindView(R2.id.iv_school_name)
    TextView ivSchoolName;
    @BindView(R2.id.iv_school_cover)
    RoundedImageView ivSchoolCover;
    @BindView(R2.id.iv_school_introduction)
    TextView ivSchoolIntroduction;

    /**
     * The name must match the extra key read by the injector, and the injector only assigns it
     * when it is run against this activity.
     */
    @Autowired(name = "zyk_school_info")
    ETZykSchool schoolInfo;

    @Override
    protected void setupTitle() {
        setTitle("学校简介");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_schoold_introduction;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // Each field goes through EmptyUtils.ifNullOrEmpty before display, but schoolInfo itself
        // must be non-null by the time start runs.
        ImageManager.getInstance().displayImageDGJ(this, EmptyUtils.ifNullOrEmpty(schoolInfo.logo), ivSchoolIcon);

        // The cover view is hidden and nothing is loaded into it.
        ivSchoolCover.setVisibility(View.GONE);

        ivSchoolName.setText(EmptyUtils.ifNullOrEmpty(schoolInfo.organization));
        ivSchoolIntroduction.setText(EmptyUtils.ifNullOrEmpty(schoolInfo.simpleDesc));
    }
}
