/*
 * Fills the personal-centre tab from UserManager and from one network request. onInit sets up the
 * title spacing, a refresh-only SmartRefreshLayout and three button lists with one item each.
 * onListener wires the edit, settings and pull-to-refresh actions. loadPage refreshes the name and
 * avatar, the school line and the unread count; it runs on every lazy start of the tab and on
 * every pull. The message row's ETFunction object is shared by its adapter and the unread-count
 * callback: the callback writes the count into it, then asks the adapter to redraw.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPUserCenterUnReadMessage;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.PersonalCenterButtonListAdapter;

import java.util.Collections;

/**
 * The "我的" tab: the user's name and avatar, the current school, and three button lists (the
 * message centre, the courses the user studies and the courses the user teaches).
 */
public class PersonalCenterFragment extends BaseLazyFragment {
    /**
     * onFunctionClick switches on these ids. Each button list's single item carries one of them.
     */
    private static final String FUNCTION_MESSAGE = "message";
    private static final String FUNCTION_MY_STUDY = "my_study";
    private static final String FUNCTION_MY_TEACHING = "my_teaching";

    @BindView(R2.id.iv_personal_center_header_background)
    ImageView ivPersonalCenterHeaderBackground;
    @BindView(R2.id.iv_refresh_image)
    ImageView ivRefreshImage;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.header)
    ClassicsHeader header;
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_user_name)
    TextView ivUserName;
    @BindView(R2.id.iv_edit_information_button)
    TextView ivEditInformationButton;
    @BindView(R2.id.iv_hint)
    ImageView ivHint;
    @BindView(R2.id.iv_personal_center_study_report_button)
    TextView ivPersonalCenterStudyReportButton;
    @BindView(R2.id.iv_one_container)
    ConstraintLayout ivOneContainer;
    @BindView(R2.id.iv_account_list)
    RecyclerView ivAccountList;
    @BindView(R2.id.iv_account_container)
    RoundShadowCardView ivAccountContainer;
    @BindView(R2.id.iv_growing_up_list)
    RecyclerView ivGrowingUpList;
    @BindView(R2.id.iv_growing_up_container)
    RoundShadowCardView ivGrowingUpContainer;
    @BindView(R2.id.iv_teaching_list)
    RecyclerView ivTeachingList;
    @BindView(R2.id.iv_teaching_container)
    RoundShadowCardView ivTeachingContainer;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_personal_center_school_text)
    TextView ivPersonalCenterSchoolText;
    @BindView(R2.id.iv_personal_center_school_container)
    LinearLayout ivPersonalCenterSchoolContainer;
    @BindView(R2.id.iv_personal_center_setting_button)
    ImageView ivPersonalCenterSettingButton;
    @BindView(R2.id.iv_title_container2)
    RelativeLayout ivTitleContainer2;
    @BindView(R2.id.iv_personal_center_dgj_hint)
    TextView ivPersonalCenterDGJHint;

    /**
     * The message row; its number is the unread count, which the badge shows.
     */
    private final ETFunction messageFunction = new ETFunction(FUNCTION_MESSAGE, "消息中心", R.drawable.ic_personal_center_message);
    /**
     * The adapter that holds messageFunction. It is kept so the unread callback can redraw the row
     * after the count changes.
     */
    private PersonalCenterButtonListAdapter accountListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void onInit() {
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity());
        StatusBarUtils.setTopMargin(ivRefresh, getActivity());
        // Only pull-to-refresh is used, since the page has nothing paged to load more of.
        ivRefresh.setEnableLoadMore(false);
        // Only the message list's adapter is stored; the other two lists never change after setup.
        accountListAdapter = setupButtonList(ivAccountList, messageFunction);
        setupButtonList(ivGrowingUpList, new ETFunction(FUNCTION_MY_STUDY, "我学的课", R.drawable.ic_personal_center_my_study));
        setupButtonList(ivTeachingList, new ETFunction(FUNCTION_MY_TEACHING, "我教的课", R.drawable.ic_personal_center_my_teaching));
    }

    @Override
    protected void onListener() {
        ivEditInformationButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartEditUserInformation();
            }
        });
        ivPersonalCenterSettingButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartSetting();
            }
        });
        // Every pull reloads the whole page. networkLoadUnReadMessage ends the refresh in its
        // success, fail and error callbacks alike, so the spinner stops on every outcome.
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
    }

    /**
     * Loads each time the tab is shown, so a name or avatar changed in the profile screens and
     * messages read meanwhile show up on return.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        loadPage();
    }

    /**
     * Gives the list its own adapter with exactly one item, function. Nested scrolling is turned
     * off so the list does not scroll by itself and the outer NestedScrollView scrolls the whole
     * page. The adapter is returned so the caller can keep it.
     */
    private PersonalCenterButtonListAdapter setupButtonList(RecyclerView list, ETFunction function) {
        PersonalCenterButtonListAdapter adapter = new PersonalCenterButtonListAdapter(R.layout.item_personal_center_button);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The item is read back from the adapter at click time. The click therefore acts
                // on whatever ETFunction sits at that position.
                onFunctionClick(adapter.getItem(position));
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        adapter.setList(Collections.singletonList(function));
        return adapter;
    }

    private void onFunctionClick(ETFunction function) {
        // An id that matches no case does nothing. A switch on a String compares with equals, so a
        // null id would throw NullPointerException.
        switch (function.id) {
            case FUNCTION_MESSAGE:
                ARouter.getInstance().build(PagePathConstant.ACTIVITY_MESSAGE_CENTER).navigation();
                break;
            case FUNCTION_MY_STUDY:
                StartManager.actionStartCourseWtListForMyStudy();
                break;
            case FUNCTION_MY_TEACHING:
                StartManager.actionStartCourseWtListForMyTeaching();
                break;
        }
    }

    /**
     * The two local fills run synchronously from UserManager before the request is sent. Only the
     * request's callbacks end the pull-to-refresh animation.
     */
    private void loadPage() {
        setUserInfo();
        setSchoolInfo();
        networkLoadUnReadMessage();
    }

    private void setUserInfo() {
        ivUserName.setText(EmptyUtils.ifNullOrEmpty(UserManager.getInstance().getCurrentUserName()));
        ImageManager.getInstance().displayImageDefaultHeader(getActivity(), DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), ivUserAvatar);
    }

    /**
     * Shows the name of the organisation chosen on the home tab. The platform entry ("" id) matches
     * none of the user's organisations, so it shows the platform hint instead.
     */
    private void setSchoolInfo() {
        // equals is called on the current id, so a null id would throw NullPointerException. The
        // first organization with a matching id wins. With an empty organization list the loop is
        // skipped and the hint is shown.
        String organizationId = UserManager.getInstance().getCurrentOrganizationId();
        for (Organization organization : UserManager.getInstance().getCurrentUserOrganizations()) {
            if (organizationId.equals(organization.getOrganizationId())) {
                ivPersonalCenterSchoolText.setText(EmptyUtils.ifNullOrEmpty(organization.getEnterpriseName()));
                ivPersonalCenterSchoolContainer.setVisibility(View.VISIBLE);
                ivPersonalCenterDGJHint.setVisibility(View.GONE);
                // Returning here keeps the fallback below from hiding the school line again.
                return;
            }
        }
        // Reached only when no id matched, including when the user has no organizations at all.
        ivPersonalCenterSchoolContainer.setVisibility(View.GONE);
        ivPersonalCenterDGJHint.setVisibility(View.VISIBLE);
    }

    private void networkLoadUnReadMessage() {
        // The null third argument means this request shows no loading dialog; the search screen
        // passes one for user-started searches.
        Api.request(ApiService.getApiGongYong().getGetUserUnReadMessage(), this, null, new OnNetWorkResponse<ETRPUserCenterUnReadMessage>() {
            @Override
            public void onSuccess(ETRPUserCenterUnReadMessage unReadMessage) {
                ivRefresh.finishRefresh();
                // This writes into the ETFunction that the message list's adapter already holds. A
                // full notify then redraws the row with the new count, for example 3 unread,
                // without replacing the list.
                messageFunction.number = unReadMessage.unReadNumber;
                accountListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure or error the previously shown count stays, and only the refresh
                // animation stops.
                ivRefresh.finishRefresh();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                ivRefresh.finishRefresh();
            }
        });
    }
}
