/*
 * Lets a user send feedback: it loads feedback types from the server into a three-column grid,
 * takes text and up to two optional photos, and posts them with the chosen type. start wires the
 * type grid, fetches the types and builds the photo grid. Tapping a type sets typeId. Tapping an
 * empty photo slot opens a camera-or-gallery sheet, then the permission check, then the picture
 * picker, then an upload whose returned id fills the slot. photoList holds one string per slot,
 * where empty means no photo, and submit sends only the filled entries.
 */
package com.taltalio.module_login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_login.adapter.FeedBackPictureListAdapter;
import com.taltalio.module_login.adapter.WtFeebbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/login/FeedbackActivity")
public class FeedbackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private WtFeebbackAdapter wtFeebbackAdapter; //反馈问题类型
    /**
     * Id of the selected type as a string; it stays null until a type is tapped, and submit falls
     * back to the first listed type.
     */
    private String typeId;
    /**
     * Type list from the last successful fetch; click handling reads ids from it by the same
     * positions the adapter shows.
     */
    private List<ETFeedbackTypeList> data;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.feedback_type_list)
    RecyclerView recyclerView;
    @BindView(R2.id.feedback_info_content)
    EditText feedbackInfoContent;
    @BindView(R2.id.feedback_info_content_length)
    TextView feedbackInfoContentLength;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_photo_list)
    RecyclerView ivPhotoList;

    private List<String> photoList; //图片数组
    private FeedBackPictureListAdapter feedBackPictureListAdapter;//反馈问题 图片列表适配器
    private int checkPhotoPositon; //点击选图的position
    /**
     * Set in the bottom sheet before the permission check runs; true opens the camera and false
     * opens the gallery.
     */
    private boolean isPhotograph = false;

    final private int PR_CAMERA = 204; //相册权限请求码


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feeback;
    }

    @Override
    protected void onInit() {
        // The transparent status bar lets the layout draw under it, and titleBar pads the title
        // container so the title still sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        ivTitle.setText("意见反馈");
    }

    /**
     * Keeps the list for later id lookups and shows the same list in the type grid.
     */
    private void setFeebbackTypeData( boolean isPast, List<ETFeedbackTypeList> data){
        this.data = data;
        getAdapter().setList(data);
    }

    /**
     * Attaches the lazily built type adapter before the fetch returns, so the later setList has a
     * view to fill.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(FeedbackActivity.this,3));
        recyclerView.setAdapter(getAdapter());
    }

    private void setPhotoRecyclerView() {
        ivPhotoList.setLayoutManager(new GridLayoutManager(FeedbackActivity.this,5));
        photoList = new ArrayList<>();
        // Two empty strings make two blank slots; the list keeps this size, and deleting a photo
        // resets its slot to empty rather than removing it.
        photoList.add("");
        photoList.add("");
        ivPhotoList.setAdapter(setPhotoAdapter(photoList));
    }

    /**
     * Builds the photo adapter and its click handling only once; later calls return the same
     * adapter without resetting its list.
     */
    private FeedBackPictureListAdapter setPhotoAdapter(List<String> datas){
        if (feedBackPictureListAdapter == null){
            feedBackPictureListAdapter =  new FeedBackPictureListAdapter(R.layout.item_feedback_photo,FeedbackActivity.this);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.feedback_photo_iv_one);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.feedback_photo_iv_one_clear);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.iv_picture);
            // A tap on a blank slot remembers its position and opens the source sheet, and a
            // filled slot ignores that tap. Clear empties the slot. Preview maps the slot position
            // into the list of filled photos by subtracting the empty slots before it: with
            // photoList ["", "id"], tapping position 1 gives 1 - 1 = 0, the first entry of
            // setNewlocalMediasList.
            feedBackPictureListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.feedback_photo_iv_one){
                        //选图
                        if(TextUtils.isEmpty(photoList.get(position))){
                            // Must be set before the sheet opens, because the upload callback
                            // later writes into this slot.
                            checkPhotoPositon = position;
                            showBottomDialog();
                        }
                    }else if(view.getId() == R.id.feedback_photo_iv_one_clear){
                        //删除选中
                        photoList.set(position,"");
                        feedBackPictureListAdapter.setList(photoList);
                        feedBackPictureListAdapter.notifyDataSetChanged();
                    }else if(view.getId() == R.id.iv_picture){
                        //预览
                        PictureSelector.create(FeedbackActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - Collections.frequency(photoList.subList(0, position), ""),setNewlocalMediasList());
                    }
                }
            });
            feedBackPictureListAdapter.setList(datas);
        }

        return  feedBackPictureListAdapter;
    }


    /** 反馈问题类型适配器
     *
     * @return
     */
    private WtFeebbackAdapter getAdapter() {
        // Created on first use; setRecyclerView and setFeebbackTypeData share this one instance.
        if (wtFeebbackAdapter == null) {
            wtFeebbackAdapter = new WtFeebbackAdapter(R.layout.item_feedback, FeedbackActivity.this);
            wtFeebbackAdapter.addChildClickViewIds(R.id.item_feedback_type);
            wtFeebbackAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.item_feedback_type){
                        // Marks the tapped cell and redraws the whole grid so the previous mark is
                        // cleared.
                        wtFeebbackAdapter.setCheckPosition(position);
                        wtFeebbackAdapter.notifyDataSetChanged();
                        // Relies on data having been filled by a successful fetch; the id is
                        // stored as a string, so an id of 3 becomes "3".
                        typeId = data.get(position).getId() + "";
                    }

                }
            });
        }
        return wtFeebbackAdapter;
    }




    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Empty text blocks submission with a toast; the type and the photos are optional.
                if(TextUtils.isEmpty(EditTextUtils.getEditTextContent(feedbackInfoContent))){
                    ToastUtils.show("请输入反馈问题");
                }else {
                    // With no type tapped, the first fetched type is used; if the fetch failed or
                    // returned nothing, typeId stays null in the request.
                    if(TextUtils.isEmpty(typeId) && data != null && !data.isEmpty()){
                        typeId = data.get(0).getId() + "";
                    }
                    feedbackSubmit(EditTextUtils.getEditTextContent(feedbackInfoContent),setNewPhotoList());
                }
            }
        });

        feedbackInfoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, so 15 characters give "15/200"; this
                // counter does not cut the text.
                feedbackInfoContentLength.setText(editable.length()+"/200");
            }
        });
    }

    /**
     * Drops blank slots and keeps their order, so ["", "id"] gives ["id"]; this is the image list
     * sent on submit.
     */
    private List<String> setNewPhotoList() {
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if(!TextUtils.isEmpty(photoList.get(i))){
                photos.add(photoList.get(i));
            }
        }

        return photos;
    }

    /**
     * Uses the same filter as setNewPhotoList and turns each stored id into a preview path through
     * DGJUrlUtils.parseImageUrl, so its indices match the preview index computed from photoList.
     */
    private List<LocalMedia> setNewlocalMediasList(){
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if(!TextUtils.isEmpty(photoList.get(i))){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(DGJUrlUtils.parseImageUrl(photoList.get(i)));
                list.add(localMedia);
            }
        }
        return  list;
    }

    @Override
    protected void start() {
        // The type grid is attached before the fetch starts; the photo grid does not depend on the
        // fetch.
        setRecyclerView();
        getFeedbackTypeList();
        setPhotoRecyclerView();
    }

    /**
     * 获取反馈类别数据
     */
    private void getFeedbackTypeList() {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.platform = "AB";
        // Failures only show the message, which leaves the type grid empty and data null.
        Api.request(ApiService.getApiGongYong().getFeedbackList(HttpRequestUtils.body(rqCommonCourse)), FeedbackActivity.this,getLoadingDialog(), new OnNetWorkResponse<List<ETFeedbackTypeList>>() {
            @Override
            public void onSuccess(List<ETFeedbackTypeList> beans) {
                setFeebbackTypeData(true,beans);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 提交反馈信息
     */

    private void feedbackSubmit(String feedbackInfo,List<String> feedbackImgArr) {
        // Sends the current user's id, the text, typeId as it stands and only the filled photo
        // ids; success closes the screen, and failure keeps it open so the user can retry.
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.createUserId = UserManager.getInstance().getCurrentUserId();
        rqCommonCourse.feedbackInfo = feedbackInfo;
        rqCommonCourse.typeId = typeId;
        rqCommonCourse.feedbackImgArr = feedbackImgArr;
        rqCommonCourse.platform = "AB";

        Api.request(ApiService.getApiGongYong().addFeedback(HttpRequestUtils.body(rqCommonCourse)), FeedbackActivity.this,getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object beans) {
                ToastUtils.show("提交成功");
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    //显示 选图方式的底部弹框
    private void showBottomDialog() {
        // The three options are matched by their text in the listener below, so a label changed
        // here must be changed there too.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("拍照");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("从手机相册选择");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));

        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String msg) {
                // Cancel matches neither branch and does nothing; both other choices record the
                // source and then run the permission check.
                if (msg.endsWith("拍照")) {

                    isPhotograph = true;

                    permissionsRequest();
                } else if (msg.endsWith("从手机相册选择")) {

                    isPhotograph = false;

                    permissionsRequest();
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system settings screen reruns the permission check, which opens the
        // picker if access is now granted.
        if (requestCode == 16061){
            //从权限设置界面返回
            permissionsRequest();
        }else if (resultCode == RESULT_OK && requestCode == 188) {
            // The picker is limited to one image, so only the first result is used, by its
            // compressed path.
            List<LocalMedia> selectList; //图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());

            // Uploads under the app-feedback/ prefix; the callback stores the returned id, not a
            // local path, in the slot chosen before the sheet opened, and redraws only that item.
            OssManager.getInstance().upLoad(selectList.get(0).getCompressPath(), "app-feedback/", new OssManager.OnPhotoIdListener() {
                @Override
                public void returnPhotoId(String PhotoId) {
                    photoList.set( checkPhotoPositon,PhotoId);
                    feedBackPictureListAdapter.setList(photoList);
                    feedBackPictureListAdapter.notifyItemChanged(checkPhotoPositon);
                }
            });
        }
    }

    /**
     * When EasyPermissions sees every permission for PR_CAMERA granted, it calls this method
     * again, which then finds them held and opens the picker.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // Camera and storage are requested together for both sources, so the gallery choice also
        // needs camera access.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //申请权限成功的回调
            permissionsRequestAfter();
        } else {
            //直接申请权限
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }


    /**
     * Both branches share the same settings: one image, compressed, freely croppable from a 1:1
     * start, and request code 188, which onActivityResult matches.
     */
    private void permissionsRequestAfter() {
        if (isPhotograph){
            PictureSelector.create(FeedbackActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .withAspectRatio(1,1)
                    .forResult(188);
        }else {
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .withAspectRatio(1,1)
                    .forResult(188);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the callbacks below and the
        // rerun of the annotated permissionsRequest.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here; the annotated permissionsRequest handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial sends the user to the settings screen, whose return is handled in
        // onActivityResult; otherwise the request is repeated right away, so each ordinary denial
        // brings the prompt back.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //部分权限被拒绝，并且用户选择了don't ask again
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面").setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消").setPositiveButton("确定")
                    .build().show();
        } else {
            //部分权限被拒绝,但用户可能没有选择不再提示
            permissionsRequest();
        }
    }
}
