/*
 * Builds two tabs, read and unread, each backed by its own fragment and labelled with a count
 * parsed from the launching intent. A FixedIndicatorView is linked to an SViewPager through
 * IndicatorViewPager. The search button opens the statistics search screen, and the activity keeps
 * no other state.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;
import com.taltalio.module_message.R2;
import com.taltalio.module_message.adapter.IndicatorPagerComAdapter;
import com.taltalio.module_message.bean.IndicatorComBean;
import com.taltalio.module_message.page.fragment.AnswerStatisticsListFragmentA;
import com.taltalio.module_message.page.fragment.AnswerStatisticsListFragmentB;

import java.util.ArrayList;
import java.util.List;

/**
 * Read statistics of the current notice (CourseManager's notice id): a read tab and an unread tab,
 * labelled with the counts passed as "notice_statistic_read" and "notice_statistic_unread".
 */
@Route(path = "/message/NotificationWtStatisticsActivity")
public class NotificationWtStatisticsActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_wt_statistics;
    }

    @Override
    protected void setupTitle() {
        setTitle("阅读统计");
        ivSearchButton.setHint("请输入学生姓名");
    }

    @Override
    protected void onInit() {
        List<IndicatorComBean> list = new ArrayList<>();
        // Both counts are read with getStringExtra. A count sent as an int extra therefore comes
        // back as null and is shown as 0.
        list.add(new IndicatorComBean("已读", parseNum(getIntent().getStringExtra("notice_statistic_read")), new AnswerStatisticsListFragmentA()));
        list.add(new IndicatorComBean("未读", parseNum(getIntent().getStringExtra("notice_statistic_unread")), new AnswerStatisticsListFragmentB()));
        // A red drawable bar marks the selected tab. The transition listener is given two colours,
        // one for each tab state.
        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // The limit equals the page count (2), so both fragments stay alive when switching between
        // the tabs.
        ivViewpager.setOffscreenPageLimit(list.size());
        // IndicatorViewPager keeps tab taps and page swipes in step. The adapter gets the list,
        // which carries each tab's label, count and fragment.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(new IndicatorPagerComAdapter(this, getSupportFragmentManager(), list));
    }

    @Override
    protected void onListener() {
        ivSearchButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartNotificationStatisticsSearch();
            }
        });
    }

    @Override
    protected void start() {

    }

    /**
     * The counts arrive as text; a missing or non-numeric one counts as 0.
     */
    private int parseNum(String num) {
        // For example, "12" gives 12, "-3" gives -3, and null, "" or "12a" give 0 through the
        // NumberFormatException branch.
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
