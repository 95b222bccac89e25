/*
 * Drives a home screen that shows a looping banner, a row of function buttons, a list of course
 * modules with their courses, a school card and a contact button that places phone calls. Each
 * load round (loadLogic) fires the banner, module and school requests side by side. Courses are
 * then fetched with one request per distinct module id, and the module list is redrawn only after
 * all of those requests have answered. The isStartLoad flag lets the first banner or course result
 * of a round end the pull-to-refresh and report success to the error-handling view. The school
 * response is kept in currentSchoolInfo, which the introduction button and the phone dialog read;
 * a call goes through a CALL_PHONE permission check, a phone list dialog and a confirmation
 * dialog, in that order.
 */
package com.taltalio.module_main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.ZykSchoolPhoneDialog;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.BannerViewHolder;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.ZykCourseModuleListAdapter;
import com.taltalio.module_main.adapter.ZykSchoolAddressListAdapter;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult reach onPermissionsDenied and the annotated permissionsRequest.
 */
public class HomeZYKFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, BannerViewHolder> ivBanner;
    @BindView(R2.id.iv_function_container)
    LinearLayout ivFunctionContainer;
    @BindView(R2.id.iv_function_jp_button)
    View ivFunctionJpButton;
    @BindView(R2.id.iv_function_vr_button)
    View ivFunctionVrButton;
    @BindView(R2.id.iv_function_zx_button)
    View ivFunctionZxButton;
    @BindView(R2.id.iv_course_module_list)
    RecyclerView ivCourseModuleList;
    @BindView(R2.id.iv_school_container)
    RoundShadowCardView ivSchoolContainer;

    @BindView(R2.id.iv_school_icon)
    RoundedImageView ivSchoolIcon;
    @BindView(R2.id.iv_school_name)
    TextView ivSchoolName;
    @BindView(R2.id.iv_school_introduction)
    TextView ivSchoolIntroduction;
    @BindView(R2.id.iv_school_see_button)
    TextView ivSchoolSeeButton;
    @BindView(R2.id.iv_school_address_container)
    LinearLayout ivSchoolAddressContainer;
    @BindView(R2.id.iv_school_address_list)
    RecyclerView ivSchoolAddressList;
    @BindView(R2.id.iv_lxwm_button)
    ImageView ivLxwmButton;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private ZykCourseModuleListAdapter courseModuleListAdapter;
    private ZykSchoolAddressListAdapter schoolAddressListAdapter;
    private final int PR_CALL_PHONE = 202;

    /**
     * Raised at the start of each load round and lowered by the first loadAfter call, so the
     * refresh is finished and success is reported once per round even though several responses
     * call loadAfter.
     */
    private boolean isStartLoad = false;

    /**
     * Null until the school request succeeds, and while it is null the introduction button and the
     * phone dialog do nothing. A failed school request keeps the previous value.
     */
    private ETZykSchool currentSchoolInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_zyk;
    }

    /**
     * Starts banner auto-scroll when the fragment becomes visible; the null check covers a call
     * made before the views are bound.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    /**
     * Stops banner scrolling while the fragment is hidden, paired with onFragmentStartLazy.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    @Override
    protected void onInit() {
        StatusBarUtils.setMarginTopLinear(ivRootContainer, getActivity());
        // errorHandling must exist before start() runs loadRefresh, which is its first user.
        setupErrorHandling();
        setupBanner();
        setupCourseModuleList();
        setupSchoolAddressList();
        setupRefresh();
    }

    @Override
    protected void onListener() {
        ivFunctionJpButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZykJPCourseCategoryList();
            }
        });

        // VR按钮
        ivFunctionVrButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("该功能正在建设中，敬请期待…");
            }
        });

        ivFunctionZxButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("该功能正在建设中，敬请期待…");
            }
        });

        // 联系我们
        ivLxwmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The permission check comes first because the call is placed with ACTION_CALL,
                // which needs CALL_PHONE; the phone list only appears once the permission is held.
                permissionsRequest();
            }
        });

        // 查看学校介绍
        ivSchoolSeeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentSchoolInfo != null) {
                    StartManager.actionStartZykSchoolIntroduction(currentSchoolInfo);
                }
            }
        });
    }

    /**
     * Reads its phone list from the school info loaded by networkLoadSchoolInfo. A tap on a number
     * hands it to permissionsRequestAfter for confirmation, together with this dialog so that it
     * can be closed when the call starts.
     */
    private void showPhoneListDialog() {
        if (currentSchoolInfo == null) {
            return;
        }

        ZykSchoolPhoneDialog phoneDialog = new ZykSchoolPhoneDialog();
        phoneDialog.setData(currentSchoolInfo.organizationTelDTOS);
        phoneDialog.setOnClickPhoneListener(new ZykSchoolPhoneDialog.OnClickPhoneListener() {
            @Override
            public void onClickPhone(ZykSchoolPhoneDialog dialog, String tel) {
                permissionsRequestAfter(dialog, tel);
            }
        }).show(getChildFragmentManager(), "招生电话弹框");
    }

    @Override
    protected void start() {
        loadRefresh();
    }

    /**
     * Used for the first load and for the error view's retry. It calls
     * errorHandling.loadFail(null, 3) before the round, and the round's first loadAfter calls
     * loadSuccess. Pull-to-refresh skips this method and calls loadLogic directly.
     */
    private void loadRefresh() {
        errorHandling.loadFail(null, 3);

        loadLogic();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // A retry tap on the error view's image or text runs loadRefresh again.
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadRefresh();
            }
        });
    }

    private void setupBanner() {
        // Holders come from the creator set below. Data arrives later through setBannerListData,
        // which calls create.
        ivBanner
                .setAutoPlay(true)
                .setCanLoop(true)
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"))
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {

                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder holder = new BannerViewHolder(getActivity());
                        holder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View v, int position) {

                            }
                        });

                        return holder;
                    }
                });
    }

    /**
     * Builds the adapter lazily and then reuses it, so the setup and every later setList call
     * reach the same instance.
     */
    private ZykCourseModuleListAdapter getCourseModuleListAdapter() {
        if (courseModuleListAdapter != null) {
            return courseModuleListAdapter;
        }
        courseModuleListAdapter = new ZykCourseModuleListAdapter(R.layout.item_zyk_course_module);

        // 设置子View点击id
        courseModuleListAdapter.addChildClickViewIds(R.id.iv_module_load_more_button);

        // 列表item子View监听
        courseModuleListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // The position is the adapter row, so it maps to the module list last passed to
                // setList, which holds only modules that have courses.
                StartManager.actionStartZykArtList(getCourseModuleListAdapter().getItem(position));
            }
        });

        return courseModuleListAdapter;
    }

    private void setupCourseModuleList() {
        ivCourseModuleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so that the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        ivCourseModuleList.setNestedScrollingEnabled(false);
        ivCourseModuleList.setAdapter(getCourseModuleListAdapter());
    }

    private void setupSchoolAddressList() {
        ivSchoolAddressList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivSchoolAddressList.setNestedScrollingEnabled(false);
        ivSchoolAddressList.setAdapter(getSchoolAddressListAdapter());
    }

    /**
     * Same lazy single-instance pattern as getCourseModuleListAdapter.
     */
    public ZykSchoolAddressListAdapter getSchoolAddressListAdapter() {
        if (schoolAddressListAdapter != null) {
            return schoolAddressListAdapter;
        }
        schoolAddressListAdapter = new ZykSchoolAddressListAdapter(R.layout.item_zyk_school_address);
        return schoolAddressListAdapter;
    }

    private void setupRefresh() {
        // Only refresh does any work here. onLoadMore is empty, and loadAfter marks load-more as
        // having no more data.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts a new round without the loadFail call that loadRefresh makes.
                loadLogic();
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setBannerListData(List<ETBanner> bannerList) {
        // 适配轮播图
        if (bannerList.size() == 0) {
            // An empty result still gets one item built from an empty string, so create always
            // receives a non-empty list and the banner stays shown. The failure paths pass a new
            // mutable list so that this add works.
            bannerList.add(new ETBanner(""));
        }

        ivBanner.create(bannerList);
        if (ivBanner.getVisibility() != View.VISIBLE) {
            ivBanner.setVisibility(View.VISIBLE);
        }

        // Banner results, failures included, always reach loadAfter, so a banner response can end
        // the refresh for the round.
        loadAfter();
    }

    /**
     * Number of course responses counted for the current module round; it is reset when the module
     * list arrives.
     */
    private int loadCourseModuleCount = 0;
    /**
     * Keyed by module id in server order. A repeated id keeps the later module object at the first
     * id's position, so the map size counts distinct ids. The entries also identify the current
     * round for the staleness check.
     */
    private final Map<String, ETZykModule> courseModuleMap = new LinkedHashMap<>();

    private void setCourseModuleData(int loadModuleCount) {
        // The list is re-rendered only when the count equals the number of distinct module ids.
        // For example, with 3 modules the third callback renders and the first two do nothing. If
        // no modules come back, no course request is sent and the list is rendered empty at once.
        if (loadModuleCount == courseModuleMap.size()) {
            // 到这里，说明所有的模块对应的课程列表，都请求完毕了，这里去重新渲染模块列表
            List<ETZykModule> moduleList = new ArrayList<>();
            // Order follows the order in which the server returned the ids.
            for (ETZykModule module : courseModuleMap.values()) {
                // 只保留有课程的模块
                if (module.courseList != null && module.courseList.size() > 0) {
                    moduleList.add(module);
                }
            }

            setCourseModuleListData(moduleList);
        }
    }

    private void setCourseModuleListData(List<ETZykModule> courseModuleList) {
        // setList replaces the whole list, so modules dropped since the last round disappear from
        // view.
        getCourseModuleListAdapter().setList(courseModuleList);
    }

    private void setSchoolAddressListData(List<ETZykSchool.SchoolAddressInfo> addressList) {
        getSchoolAddressListAdapter().setList(addressList);
    }

    /**
     * Shows the card on the first success and fills in the name, logo and introduction. The logo
     * path goes through DGJUrlUtils.parseImageUrl before the image is loaded.
     */
    private void setSchoolInfo(String schoolName, String schoolLogo, String schoolIntroduction, List<ETZykSchool.SchoolAddressInfo> addressList) {
        // 显示学校数据
        if (ivSchoolContainer.getVisibility() != View.VISIBLE) {
            ivSchoolContainer.setVisibility(View.VISIBLE);
        }

        ivSchoolName.setText(EmptyUtils.ifNullOrEmpty(schoolName));
        ImageManager.getInstance().displayImageDGJ(getActivity(), DGJUrlUtils.parseImageUrl(schoolLogo), ivSchoolIcon);
        ivSchoolIntroduction.setText(EmptyUtils.ifNullOrEmpty(schoolIntroduction));

        // 设置地址
        setSchoolAddressListData(addressList);
    }

    /**
     * Only the first caller after loadLogic does the work, because later callers in the same round
     * find the flag lowered. Its callers are the banner path and the course responses; school and
     * module responses do not call it.
     */
    private void loadAfter() {
        if (isStartLoad) {
            isStartLoad = false;
            finishRefresh();
            finishLoadMoreWithNoMoreData();
            errorHandling.loadSuccess();
        }
    }

    private void loadLogic() {
        // Raised before any request is sent, so that every result, even one that arrives at once,
        // finds the flag raised.
        isStartLoad = true;

        networkLoadBanner();

        // The function buttons and the contact button are shown as soon as a round starts, without
        // waiting for data.
        if (ivFunctionContainer.getVisibility() != View.VISIBLE) {
            ivFunctionContainer.setVisibility(View.VISIBLE);
        }

        networkLoadCourseModule();
        networkLoadSchoolInfo();

        if (ivLxwmButton.getVisibility() != View.VISIBLE) {
            ivLxwmButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadCourseListAfterByModuleId(ETZykModule module, List<ETZykCourse> courseList) {
        // A module that is no longer in the map belongs to an earlier round.
        if (courseModuleMap.get(module.id) != module) {
            return;
        }
        // 这里采用计数方案，因为不知道哪个先请求完成
        loadCourseModuleCount++;
        // A null course list from a failed request still counts toward the total, and the module
        // is then dropped when the list is rendered.
        module.courseList = courseList;
        // Putting the same key and object again leaves the module's position in the map unchanged.
        courseModuleMap.put(module.id, module);
        // With modules A and B, if B answers first the count is 1 of 2 and nothing is rendered;
        // when A answers the count is 2 of 2 and the list is drawn.
        setCourseModuleData(loadCourseModuleCount);

        loadAfter();
    }

    private void networkLoadBanner() {
        ETRQZyk rq = new ETRQZyk();
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.request(ApiService.getApiSchoolSpace().loadHomeBanner(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<List<ETBanner>>() {
            @Override
            public void onSuccess(List<ETBanner> bannerList) {
                for (ETBanner banner : bannerList) {
                    // Each banner's pictureId is filled from its fileId before the list is handed
                    // to the banner.
                    banner.pictureId = banner.fileId;
                }
                setBannerListData(bannerList);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure and error both fall back to the placeholder banner, so the banner path
                // still reaches loadAfter.
                setBannerListData(new ArrayList<>());
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                setBannerListData(new ArrayList<>());
            }
        });
    }

    private void networkLoadCourseModule() {
        ETRQZyk rq = new ETRQZyk();
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.request(ApiService.getApiSchoolSpace().loadHomeModule(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<List<ETZykModule>>() {
            @Override
            public void onSuccess(List<ETZykModule> moduleList) {
                // Refilling the map with the new objects makes any course response still pending
                // from an earlier round fail the identity check in loadCourseListAfterByModuleId.
                courseModuleMap.clear();
                for (ETZykModule module : moduleList) {
                    courseModuleMap.put(module.id, module);
                }

                // Reset before the course requests go out, so every response counts against this
                // round only.
                loadCourseModuleCount = 0;
                if (courseModuleMap.isEmpty()) {
                    // With no modules, no course request is sent, so this call is the only thing
                    // that redraws the list as empty.
                    setCourseModuleData(0);
                }
                // Sends one request per distinct id, because the loop runs over the map and not
                // over the raw list.
                for (ETZykModule module : courseModuleMap.values()) {
                    networkLoadCourseListByModuleId(module);
                }
            }

            // When the module request fails, the map, the count and the displayed list stay as
            // they were.
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable t, int code, String msg) {

            }
        });
    }

    private void networkLoadCourseListByModuleId(ETZykModule module) {
        ETRQZyk rq = new ETRQZyk();
        // Asks for one module's courses by its id, using the fixed course style value.
        rq.modelId = module.id;
        rq.modelCourseStyle = "SECONDCOURSESTYLE";
        Api.request(ApiService.getApiSchoolSpace().loadCourseListByModuleId(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<List<ETZykCourse>>() {
            @Override
            public void onSuccess(List<ETZykCourse> openCourseList) {
                loadCourseListAfterByModuleId(module, openCourseList);
            }

            @Override
            public void onFail(int code, String msg) {
                // Both failure paths pass null, so the module still counts and the round can
                // complete.
                loadCourseListAfterByModuleId(module, null);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                loadCourseListAfterByModuleId(module, null);
            }
        });
    }

    private void networkLoadSchoolInfo() {
        ETRQZyk rq = new ETRQZyk();
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.request(ApiService.getApiSchoolSpace().loadSchoolInfo(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<ETZykSchool>() {
            @Override
            public void onSuccess(ETZykSchool schoolInfo) {
                // Stored before the card is filled, so the introduction and contact buttons can
                // use the new school at once.
                currentSchoolInfo = schoolInfo;
                setSchoolInfo(schoolInfo.organization, schoolInfo.logo, schoolInfo.simpleDesc, schoolInfo.organizationAddressDTOS);
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable t, int code, String msg) {

            }
        });
    }

    /**
     * 权限请求 - 拨打电话
     */
    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        // Without an activity there is nothing to check permissions against or to show dialogs
        // from, so nothing happens.
        if (getActivity() == null) {
            return;
        }

        String[] permissionsAll = new String[]{
                Manifest.permission.CALL_PHONE
        };

        // When the permission is missing, the result comes back through
        // onRequestPermissionsResult. On a grant, EasyPermissions calls this method again through
        // the annotation, and this branch then shows the dialog.
        if (EasyPermissions.hasPermissions(getActivity(), permissionsAll)) {
            // Already have permission, do the thing
            showPhoneListDialog();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, permissionsAll);
        }
    }

    /**
     * 权限请求后 - 拨打电话 - 拨打电话弹框
     *
     * @param parentDialog 父弹框【关闭】
     * @param tel          电话号码
     */
    private void permissionsRequestAfter(ZykSchoolPhoneDialog parentDialog, String tel) {
        // Confirmation step before dialing; cancelling leaves the phone list open.
        DialogHint call = new DialogHint();
        call.setTitle("是否拨打电话?");
        call.setMsg(tel);
        call.setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {
                // The phone list is closed only when a call is confirmed.
                parentDialog.dismiss();
                Uri uri = Uri.parse("tel:" + tel);
                // ACTION_CALL dials directly without the dialer asking first, which is why
                // CALL_PHONE was requested beforehand.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onCancel(DialogHint dialogHint) {

            }
        });
        call.show(getChildFragmentManager(), "拨号提示框");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions route the result to the callbacks below and to the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose not to be asked again, only the system settings can grant the
        // permission, so a dialog leads there. Otherwise the request is made again at once, and
        // this repeats until the permission is granted or permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            permissionsRequest();
        }
    }
}
