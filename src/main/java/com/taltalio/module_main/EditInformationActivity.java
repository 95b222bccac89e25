/*
 * Screen for viewing the signed-in user's profile and changing the avatar. Each onResume refills
 * the name, phone, organization and avatar from UserManager and SPManager, so edits made on other
 * screens show on return. Tapping the avatar control opens a bottom dialog and keeps the choice in
 * isPhotograph; permissionsRequest then checks camera and storage permission, and
 * permissionsRequestAfter opens PictureSelector on the camera or the gallery. The cropped,
 * compressed image comes back in onActivityResult and is uploaded through OssManager.
 * setUserHeadNetwork sends the returned id to the server and, on success, updates the stored User
 * and redraws the avatar.
 */
package com.taltalio.module_main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/main/EditInformationActivity")
public class EditInformationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_editinformation_phone_content)
    TextView editinformationPhone;
    @BindView(R2.id.iv_editinformation_name_content)
    TextView editinformationName;
    @BindView(R2.id.iv_editinformation_university_content)
    TextView editinformationUniversity;
    @BindView(R2.id.iv_editinformation_professional_content)
    TextView editinformationProfessional;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_editinformation_head)
    RoundedImageView headIv;
    @BindView(R2.id.iv_editinformation_download)
    RoundedImageView headDownloadIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons and the navigation bar white, and
        // titleBar keeps ivTitleContainer clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        editinformationPhone.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("如需修改手机号\n请前往设置-账户安全中修改");
            }
        });
        editinformationName.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //跳转到修改姓名界面
                StartManager.actionStartEditUserName();
            }
        });
        // The avatar change flow starts from this control, not from headIv.
        headDownloadIv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showBottomDialog();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in start, so a name saved by EditUserNameActivity
        // is shown when the user comes back.
        editinformationName.setText(UserManager.getInstance().getCurrentUserName());
        editinformationPhone.setText(SPManager.getCurrentLoginAccountNumber());
        // Assumes the user has at least one organization. Only the first one's enterprise name is
        // shown, and an empty list would throw here.
        editinformationUniversity.setText(UserManager.getInstance().getCurrentUserOrganizations().get(0).getEnterpriseName());
        // The stored avatar id is turned into a URL by DGJUrlUtils.parseHeaderImageUrl before it
        // is loaded with the default-header variant.
        ImageManager.getInstance().displayImageDefaultHeader(this,DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()),headIv);
    }



    /**
     * Builds a three-option bottom sheet. Only the first two labels lead to an action; the third
     * only carries the cancel text.
     */
    private void showBottomDialog() {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("拍照");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("从手机相册选择");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));


        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String str) {
                // Matches the returned label with endsWith, so any other label, such as the cancel
                // one, does nothing. isPhotograph must be set before permissionsRequest, because
                // the picker may open only later, after a permission prompt, and reads the flag
                // then.
                if (str.endsWith("拍照")) {
                    isPhotograph=true;
                    permissionsRequest();
                } else if (str.endsWith("从手机相册选择")) {
                    isPhotograph=false;
                    permissionsRequest();
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }


    /**
     * ================================== PictureSelectorTools ==================================
     */
    private boolean isPhotograph;
    private final int PR_CAMERA = 204;



    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 16061 is checked before resultCode, so the permission check
        // runs again whatever that screen returned.
        if (requestCode == 16061) {
            permissionsRequest();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the picker's CHOOSE_REQUEST result is handled; any other request code with
                // RESULT_OK is ignored.
                case PictureConfig.CHOOSE_REQUEST:
                    // maxSelectNum(1) limits the selection to one image, so only the first entry
                    // is used. With isCompress(true), its compressed path is what gets uploaded.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                    OssManager.getInstance().upLoad(selectList.get(0).getCompressPath(), "", false, new OssManager.OnPhotoIdListener() {
                        @Override
                        public void returnPhotoId(String imgId) {
                            // The id returned by the upload is what the server stores as the
                            // portrait.
                            setUserHeadNetwork(imgId);
                        }
                    });
                    break;
            }
        }
    }

    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * Both branches use the same settings: a single image, compressed and cropped with a circular
     * dimmed layer. They differ only in opening the camera or the gallery, and the result arrives
     * in onActivityResult under CHOOSE_REQUEST.
     */
    private void permissionsRequestAfter() {
        if (isPhotograph){
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropFrame(false)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropFrame(false)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    // 将结果转发到 EasyPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without handing the result to EasyPermissions, neither the callbacks below nor the
        // @AfterPermissionGranted rerun would fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * If any permission was denied permanently, the app settings dialog is shown. Otherwise the
     * request is repeated at once, so the prompt keeps returning until the user grants or
     * permanently denies.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //检测是否有不在提示的权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转去系统设置界面
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            //继续调用获取权限
            permissionsRequest();
        }
    }

    /**
     * Sends the user id and the uploaded portrait id to the server. Only on success are the stored
     * User and the avatar changed, so a failure or error keeps the old avatar and shows the
     * message as a toast.
     */
    private void setUserHeadNetwork(final String imgUrl) {
        ETRQCommonUser dataRequest = new ETRQCommonUser();
        dataRequest.id = UserManager.getInstance().getCurrentUserId();
        dataRequest.portraitId = imgUrl;
        Api.g(ApiService.getApiUcenter().updateUserPortrait(HttpRequestUtils.body(dataRequest)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Reads the stored User again by the current id, changes only portraitId and
                // writes it back, so the next onResume also shows the new avatar.
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                user.setPortraitId(imgUrl);
                UserManager.getInstance().updateUser(user);
                Log.e("---", DGJUrlUtils.parseHeaderImageUrl(imgUrl));
                ImageManager.getInstance().displayImageDefaultHeader(EditInformationActivity.this,DGJUrlUtils.parseHeaderImageUrl(imgUrl),headIv);
            }

            @Override
            public void onFail(int failCode, String failMessage) {
                ToastUtils.show(failMessage);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

    }
}
