/*
 * Hosts one home page per organization beneath a title bar whose text and arrow open a dropdown
 * list of organizations. start clears the page list and calls loadPageLogic, which puts a platform
 * entry ahead of the user's organizations, builds one fragment per entry in the same order, picks
 * the entry whose id equals the current organization id, and shows that fragment in the content
 * container. Choosing a row in the dropdown stores that organization's id, replaces the child
 * fragment at the same index and restyles the title. currentFragment is shared state read by the
 * title styling, the dropdown arrow and the dismiss handler.
 */
package com.taltalio.module_main.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerItemDecorationCus;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.SelectHomeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeContainerFragment extends BaseLazyFragment {
    private static final String TAG = "HomeContainerFragment";
    /**
     * 不同身份路由到的不同界面
     */
    private Fragment currentFragment;
    /**
     * 界面
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 顶部布局
     */
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;


    @BindView(R2.id.iv_content_container)
    FrameLayout ivContentContainer;

    /**
     * Built in initPop; showSelectHomePop and hideSelectHomePop call it without a null check, so
     * the title clicks rely on initPop having run first.
     */
    private PopupWindow selectHomePop;
    /**
     * Created on the first getSelectHomeListAdapter call and shared by the dropdown list and
     * loadPageLogic; its item order matches fragments, so an item position is also a fragments
     * index.
     */
    private SelectHomeListAdapter selectHomeListAdapter;
    /**
     * 首页选择 pop 背景，选择 pop 打开时，显示阴影
     */
    @BindView(R2.id.iv_pop_background)
    View ivPopBackground;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_container;
    }

    @Override
    protected void onInit() {
        // The title height is set before the dropdown is built; initPop also attaches the shared
        // adapter to the dropdown's list.
        setupTitle();
        //初始化pop
        initPop();
    }


    private void setupTitle() {
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity());
    }

    @Override
    protected void onListener() {
        // The title text and the arrow both toggle the dropdown: a tap while it is showing closes
        // it.
        ivTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换身份
                showSelectHomePop();
            }
        });
        ivTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更换身份
                showSelectHomePop();
            }
        });
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment instanceof HomeZYKFragment) {
                } else {
                    //大国匠不做处理
                }
            }
        });

    }

    @Override
    protected void start() {
        // Keeps fragments aligned index-for-index with the list loadPageLogic builds; without the
        // clear, a repeated start would append a second set and each position would point at an
        // old fragment.
        fragments.clear();
        loadPageLogic();
    }

    /**
     * 加载组织列表，并切换到当前组织对应的首页
     */
    private void loadPageLogic() {
        // getCurrentOrganizationId is called on every pass, and equals is invoked on its result,
        // so it must not return null here.
        List<Organization> userOrganizationList = new ArrayList<>(UserManager.getInstance().getCurrentUserOrganizations());

        int defPosition = 0;
        Organization defaultPlatform = new Organization();
        defaultPlatform.setEnterpriseName("大国匠平台");
        defaultPlatform.setOrganizationId("");
        defaultPlatform.setEnterpriseType(0);
        // The platform entry goes in at index 0 of a copy (the user's own list stays as it is), so
        // every organization's list position moves down by one. fragments is filled in that same order.
        userOrganizationList.add(0, defaultPlatform);

        // If no entry matches, defPosition stays 0 and the platform page is shown; if several
        // match, the last one wins. Example: organizations A (type 1) and B (type 6) with B
        // current give list [platform, A, B], fragments [DGJ, ZYK, PRI] and defPosition 2.
        for (int i = 0; i < userOrganizationList.size(); i++) {
            Organization organization = userOrganizationList.get(i);
            if (UserManager.getInstance().getCurrentOrganizationId().equals(organization.getOrganizationId())) {
                defPosition = i;
            }
            int enterpriseType = organization.getEnterpriseType();
            // switchHomePage looks up fragments by adapter position, so each list entry needs
            // exactly one fragment, added in list order. Type 0 and any other unlisted type map to
            // HomeDGJFragment, 1 to HomeZYKFragment, 6 to HomePRIFragment.
            switch (enterpriseType) {
                default:
                case 0:
                    fragments.add(new HomeDGJFragment());
                    break;
                case 1:
                    fragments.add(new HomeZYKFragment());
                    break;
                case 6:
                    fragments.add(new HomePRIFragment());
                    break;
            }

        }
        // The list is set before the default selection so that the index refers to these items;
        // switchHomePage runs before updateTitle because updateTitle reads currentFragment and the
        // adapter's selected item.
        getSelectHomeListAdapter().setList(userOrganizationList);
        getSelectHomeListAdapter().setDefSelectItem(defPosition);
        switchHomePage(defPosition);
        updateTitle();
    }

    /**
     * Styles the title from currentFragment: the platform page gets white text and a white arrow,
     * any other page dark text and a red arrow. In every branch the more button is left invisible.
     */
    private void updateTitle() {
        if (currentFragment instanceof HomeDGJFragment) {
            ivTitleMoreButton.setVisibility(View.INVISIBLE);
            ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_white));
            ivTitleMoreButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_scan_white));
        } else {
            ivTitle.setTextColor(ResUtils.parseColor(R.color.color333333));
            ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));

            if (currentFragment instanceof HomeZYKFragment) {
                ivTitleMoreButton.setVisibility(View.INVISIBLE);
            } else {
                ivTitleMoreButton.setVisibility(View.INVISIBLE);
                ivTitleMoreButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_scan));
            }
        }
        // The text comes from the adapter's selected item, so setDefSelectItem or
        // setCurrentSelectItem must have run before this.
        setTitle(getSelectHomeListAdapter().getCurrentSelectItem().getEnterpriseName());
    }

    private void setTitle(String title) {
        ivTitle.setText(title);
    }


    /**
     * position must lie inside fragments. The same fragment instances are reused on every switch,
     * and each replace swaps the child fragment inside iv_content_container.
     */
    private void switchHomePage(int position) {
        currentFragment = fragments.get(position);
        FragmentUtils.replace(getChildFragmentManager(), currentFragment, R.id.iv_content_container);
    }


    /**
     * The content view is inflated and wired on every call, but the PopupWindow is created only
     * once. Its height leaves room for sixteen dp_36 rows plus 7.5dp.
     */
    private void initPop() {
        //选择首页 pop
        View selectHomePopContentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_home, null);
        //设置pop中的控件内容及监听
        setupSelectHomePop(selectHomePopContentView);
        if (selectHomePop == null) {
            selectHomePop = new PopupWindow(getActivity());
            selectHomePop.setContentView(selectHomePopContentView);
            //设置pop的位置和大小
            // 设置宽度为填充屏幕
            selectHomePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置 pop 的高度
            //正常高度
            int normalHeight = (int) (ResUtils.parseDimen(R.dimen.dp_36) * 16 + ConvertUtils.dp2px(7.5f));
            selectHomePop.setHeight(normalHeight);
            // 设置焦点，获取焦点
            selectHomePop.setFocusable(true);
        }
        //设置pop透明效果
        selectHomePop.setBackgroundDrawable(new BitmapDrawable());
        // Runs on any dismissal: an outside tap, a second title tap, a tap on the container or a
        // row choice. It turns the arrow back to point down in the current page's colour, hides
        // the shadow view, resets window alpha to 1 and clears the dim flag.
        selectHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (currentFragment instanceof HomeDGJFragment) {
                    ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_white));
                } else {
                    ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));
                }
                ivPopBackground.setVisibility(View.GONE);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 设置选择首页pop内容
     *
     * @param selectHomePopContentView
     */
    private void setupSelectHomePop(View selectHomePopContentView) {
        // A tap on the container area outside the rows closes the dropdown.
        RecyclerView ivHomeList = selectHomePopContentView.findViewById(R.id.iv_home_list);
        ConstraintLayout iv_pop_container = selectHomePopContentView.findViewById(R.id.iv_pop_container);
        iv_pop_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSelectHomePop();
            }
        });
        ivHomeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        FragmentActivity activity = getActivity();
        // Fails fast if the fragment is detached, because the divider needs a context.
        Objects.requireNonNull(activity);
        DividerItemDecorationCus itemDecoration = new DividerItemDecorationCus(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResUtils.parseDrawable(R.drawable.ic_split_line_black_10));
        ivHomeList.addItemDecoration(itemDecoration);
        ivHomeList.setAdapter(getSelectHomeListAdapter());
    }

    //获取SelectHomeListAdapter
    private SelectHomeListAdapter getSelectHomeListAdapter() {
        // Lazily created so that loadPageLogic and setupSelectHomePop get the same instance
        // whichever of them runs first.
        if (selectHomeListAdapter == null) {
            selectHomeListAdapter = new SelectHomeListAdapter();
            selectHomeListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The selection is set first because updateTitle reads it. The chosen
                    // organization id is stored before the page is switched, because the new
                    // page's first requests read it; the page is switched before updateTitle
                    // because updateTitle checks currentFragment.
                    getSelectHomeListAdapter().setCurrentSelectItem(position);
                    //关闭pop
                    hideSelectHomePop();
                    // The id is stored before the page switch, so the new page can read the chosen
                    // organization from SPManager.
                    SPManager.setCurrentOrganizationId(getSelectHomeListAdapter().getItem(position).getOrganizationId());
                    //切换首页
                    switchHomePage(position);
                    //更新标题
                    updateTitle();
                }
            });
        }
        return selectHomeListAdapter;
    }

    //弹出选择pop
    private void showSelectHomePop() {
        // Works as a toggle: the shadow view and the up arrow are set only when opening, and the
        // dismiss listener undoes them.
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        } else {
            ivPopBackground.setVisibility(View.VISIBLE);
            if (currentFragment instanceof HomeDGJFragment) {
                ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_top_home_title_white));
            } else {
                ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_top_home_title_red));
            }
            // Anchored at the bottom-left of the title bar with no offset, so the title stays
            // visible above the list.
            selectHomePop.showAsDropDown(ivTitleContainer, 0, 0);
        }

    }

    /**
     * Closing is a no-op when the dropdown is not showing, so a tap on a row or the container
     * never dismisses twice.
     */
    private void hideSelectHomePop() {
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        }
    }


    /**
     * Only logs; the empty type check has no effect.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d(TAG, "onFragmentStartLazy: ");
        if (currentFragment instanceof HomeDGJFragment) {
        }
    }
}
