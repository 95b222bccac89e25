package com.taltalio.module_picture;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.image.ImageManager;

/**
 * Shows one picture, passed in the ARouter extra "course_resources_picture_single_url", on the
 * whole screen. The picture view carries the "share_photo" transition name of the callers; a tap
 * or back closes the page.
 */
@Route(path = "/picture/ResourcesPlayerPictureSingleActivity")
public class ResourcesPlayerPictureSingleActivity extends BaseActivity {

    @BindView(R2.id.iv_picture)
    ImageView ivPicture;
    @Autowired(name = "course_resources_picture_single_url")
    String pictureUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_picture_single;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void onListener() {
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the shared element transition back, like the back key does.
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void start() {
        ImageManager.getInstance().displayImagePicture(this, pictureUrl, ivPicture);
    }
}
