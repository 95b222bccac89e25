/*
 * Hosts two pages, homework and homework library, behind a fixed tab indicator, and opens a
 * create-homework dialog from the title's more button. setupIndicatorViewPager builds one list of
 * tab names and fragments, and TableListAdapter serves that list to both the indicator and the
 * pager. EventBus save and push events switch to the matching page and call back into that page's
 * fragment. Registration starts in onInitBefore and ends in onDestroy. Both handlers depend on the
 * page order set in setupIndicatorViewPager: homework at 0, library at 1.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dialog.CreateHomeworkDialog;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 作业，作业库 并列容器
 * </p>
 */

@Route(path = "/wt/WtHwContainerActivity")
public class WtHwContainerActivity extends BaseActivity {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    private IndicatorViewPager indicatorViewPager;
    private TableListAdapter indicatorPagerAdapter;

    /**
     * Jumps to page 1 without animation and casts its fragment to WtHwLibraryFragment. Reordering
     * the list in setupIndicatorViewPager would make this cast throw ClassCastException. Events
     * with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSaveHomework(ETEvent<Object> msg) {
        if (msg.code == EventCodeConstant.WT_SAVE_HOMEWORK) {
            this.indicatorViewPager.setCurrentItem(1,false);
            WtHwLibraryFragment fragment = (WtHwLibraryFragment) this.indicatorPagerAdapter.getFragmentForPage(1);
            fragment.saveHomeworkSuccessCallback();
        }
    }

    /**
     * Mirrors the save handler for page 0, which must hold a WtHwFragment. Events with any other
     * code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePushHomework(ETEvent<Object> msg) {
        if (msg.code == EventCodeConstant.WT_PUSH_HOMEWORK) {
            this.indicatorViewPager.setCurrentItem(0,false);
            WtHwFragment fragment = (WtHwFragment) this.indicatorPagerAdapter.getFragmentForPage(0);
            fragment.pushHomeworkSuccessCallback();
        }
    }

    @Override
    protected void onInitBefore() {
        // Must stay paired with the unregister in onDestroy. Subscribers run on the main thread,
        // so the handlers can switch pages directly.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus keeps a reference to the destroyed activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_container;
    }

    @Override
    protected void onInit() {
        // titleBar pads the title container so it is not drawn under the transparent status bar.
        ImmersionBar.with(WtHwContainerActivity.this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setupIndicatorViewPager();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCreateHomeworkDialog();
            }
        });
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        list.add(new ETCommonIndicatorFragment("作业",new WtHwFragment()));
        list.add(new ETCommonIndicatorFragment("作业库",new WtHwLibraryFragment()));
        // Draws the red indicator drawable under the selected tab.
        DrawableBar scrollBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(scrollBar);
        // With swiping disabled, pages change only by tapping a tab or through setCurrentItem in
        // the event handlers.
        ivViewpager.setCanScroll(false);
        // A limit equal to the page count (2) keeps both pages loaded when they are off screen.
        ivViewpager.setOffscreenPageLimit(list.size());
        indicatorPagerAdapter = new TableListAdapter(this,getSupportFragmentManager(),list);
        // Tab text switches between the selected and unselected colors as tabs change.
        OnTransitionTextImgListener onTransitionTextListener = new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33),
                ResUtils.parseColor(R.color.color888888));
        ivIndicator.setOnTransitionListener(onTransitionTextListener);
        // The adapter is set only after the scroll bar and transition listener are attached to the
        // indicator.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * When confirm is pressed with a blank name, a toast is shown and the dialog stays open.
     * Otherwise the dialog is dismissed, then the edit screen starts with the entered name. Cancel
     * does nothing. The second argument to show is the fragment tag.
     */
    public void showCreateHomeworkDialog() {
        new CreateHomeworkDialog().setOnCreateHomeworkListener(new CreateHomeworkDialog.OnCreateHomeworkListener() {
            @Override
            public void onConfirm(CreateHomeworkDialog dialog, String content) {
                if (EmptyUtils.isNullOrBlank(content)) {
                    ToastUtils.show("请输入新建作业名称");
                    return;
                }
                dialog.dismiss();
                StartManager.actionStartWtHwEdit(content);
            }

            @Override
            public void onCancel(CreateHomeworkDialog dialog) {

            }
        }).show(getSupportFragmentManager(),"创建作业弹框");
    }

    /**
     * Both the tab views and the pages come from the same list, so a page's index is its list
     * position and getCount is the list size.
     */
    private static class TableListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;
        private List<ETCommonIndicatorFragment> mData;

        public TableListAdapter(Context context,FragmentManager fragmentManager, List<ETCommonIndicatorFragment> data) {
            super(fragmentManager);
            this.mData = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when one is given; only a null one triggers inflation.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.table_wt_hw_homework_container, container, false);
            }
            TextView textView = convertView.findViewById(R.id.iv_msg);
            textView.setText(this.mData.get(position).tabName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same instance created in setupIndicatorViewPager, which is why the event
            // handlers can cast it and call its callbacks.
            return mData.get(position).fragment;
        }
    }

}
