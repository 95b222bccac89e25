/*
 * Shows premium course categories for the current organization, both as a horizontal tab strip
 * over a paged ViewPager and as a four-column grid panel that expands over the content. The
 * category list comes from one network call. On success, a fixed entry with an empty id is put
 * first. On failure or error, that fixed entry is the only one. setCategoryListData gives each
 * entry a fresh fragment and feeds the same list to both the pager adapter and the grid adapter.
 * Swiping pages updates the grid selection, and tapping a grid cell closes the panel and moves the
 * pager, so both views stay on one category. The title search button opens a search limited to the
 * selected category.
 */
package com.taltalio.module_study;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.SearchConstant;
import com.taltalio.commonsdk.cusView.RecyclerViewIndicatorViewCus;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.entity.ETZykSpecial;
import com.taltalio.commonsdk.entity.ETZykSpecialInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.adapter.ZykJPCourseLabelListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/study/ZykJPCourseCategoryListActivity")
public class ZykJPCourseCategoryListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_course_label_list_hor)
    RecyclerViewIndicatorViewCus ivCourseLabelListHor;
    @BindView(R2.id.iv_course_label_container)
    LinearLayout ivCourseLabelContainer;
    @BindView(R2.id.iv_course_label_list)
    RecyclerView ivCourseLabelList;
    @BindView(R2.id.iv_load_more_button_container)
    LinearLayout ivLoadMoreButtonContainer;
    @BindView(R2.id.iv_load_more_button)
    ImageView ivLoadMoreButton;
    @BindView(R2.id.iv_tran_baffle)
    View ivTranBaffle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_jp_course_category_list;
    }

    @Override
    protected void setupTitle() {
        setTitle("\u7cbe\u54c1\u8bfe\u7a0b");
        setTitleMoreButtonVisibility(true);
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
    }

    @Override
    protected void onInit() {
        setupIndicatorViewPager();
        setupCourseLabelList();
    }

    @Override
    protected void onListener() {
        // Searches with SOURCE_ZYK_JP, so the result screen loads through networkLoadJP using the
        // selected grid item's id.
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ETZykSearchCondition searchCondition = new ETZykSearchCondition();
                searchCondition.id = getCourseLabelListAdapter().getCurrentSelectItem().id;
                StartManager.actionStartZykCourseSearch(SearchConstant.SOURCE_ZYK_JP, searchCondition);
            }
        });

        // The more-button container and the see-through baffle both call toggleExpand, so tapping
        // outside the open panel closes it.
        ivLoadMoreButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpand();
            }
        });

        ivTranBaffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpand();
            }
        });

        // Keeps the grid selection on the same index as the page the user swiped to.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                getCourseLabelListAdapter().setCurrentSelectPosition(currentItem);
            }
        });
    }

    @Override
    protected void start() {
        networkCourseLabelList();
    }

    /**
     * True while the grid panel is open. toggleExpand flips it, then updates the button rotation
     * and the panel and baffle visibility.
     */
    private boolean isExpand = false;

    private void toggleExpand() {
        isExpand = !isExpand;
        modifyLoadMoreButtonViewByExpand();
        if (isExpand) {
            ivCourseLabelContainer.setVisibility(View.VISIBLE);
            ivTranBaffle.setVisibility(View.VISIBLE);
        } else {
            ivCourseLabelContainer.setVisibility(View.GONE);
            ivTranBaffle.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the pager to the page and marks the same index in the grid.
     */
    private void setCurrentSelectInterestCourseCategory(int position) {
        indicatorViewPager.setCurrentItem(position, true);
        getCourseLabelListAdapter().setCurrentSelectPosition(position);
    }

    private IndicatorViewPager indicatorViewPager;
    private ZykJPCourseCategoryTabListAdapter indicatorPagerAdapter;

    private void setupIndicatorViewPager() {

        ivViewpager.setCanScroll(true);
        // Keeps up to two pages on each side of the current one alive.
        ivViewpager.setOffscreenPageLimit(2);

        indicatorPagerAdapter = new ZykJPCourseCategoryTabListAdapter(getSupportFragmentManager());

        ivCourseLabelListHor.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this, R.color.colorFC3F33), ContextCompat.getColor(this, R.color.color333333)));

        indicatorViewPager = new IndicatorViewPager(ivCourseLabelListHor, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    private ZykJPCourseLabelListAdapter interestCourseLabelListAdapter;

    private void setupCourseLabelList() {
        // Span count 4 must match the span count passed to the decoration below.
        ivCourseLabelList.setLayoutManager(new GridLayoutManager(this, 4));

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4,
                (int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_5), false);
        ivCourseLabelList.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) Objects.requireNonNull(ivCourseLabelList.getItemAnimator())).setSupportsChangeAnimations(false);

        ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
    }

    private ZykJPCourseLabelListAdapter getCourseLabelListAdapter() {
        if (null == interestCourseLabelListAdapter) {
            interestCourseLabelListAdapter = new ZykJPCourseLabelListAdapter(R.layout.item_zyk_jp_course_label);
            // Grid cells are only reachable while the panel is open, so toggleExpand here closes
            // it before selecting the page.
            interestCourseLabelListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    toggleExpand();
                    setCurrentSelectInterestCourseCategory(position);
                }
            });
        }
        return interestCourseLabelListAdapter;
    }

    private void networkCourseLabelList() {

        // The request carries only the current organization id.
        ETRQZyk rq = new ETRQZyk();
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.g(ApiService.getApiSchoolSpace().loadSpecialList(HttpRequestUtils.body(rq)),
                this,
                null,
                new OnNetWorkResponse<List<ETZykSpecialInfo>>() {
                    @Override
                    public void onFail(int errorCode, String message) {

                        // On failure, a single fixed entry with an empty id still gives the screen
                        // one page. setCategoryListData replaces the fragment created here with a
                        // new one.
                        List<ETZykSpecial> list = new ArrayList<>();
                        list.add(new ETZykSpecial("\u5168\u90e8", "", new ZykJPCourseCategoryListFragment()));

                        setCategoryListData(list);
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {

                        List<ETZykSpecial> list = new ArrayList<>();
                        list.add(new ETZykSpecial("\u5168\u90e8", "", new ZykJPCourseCategoryListFragment()));

                        setCategoryListData(list);
                    }

                    @Override
                    public void onSuccess(List<ETZykSpecialInfo> response) {

                        List<ETZykSpecial> list = new ArrayList<>();

                        // A null response adds nothing. Inserting at index 0 afterwards means 3
                        // specials from the server produce 4 entries, with the fixed entry first.
                        if (EmptyUtils.isNotNull(response)) {
                            for (int i = 0; i < response.size(); i++) {
                                list.add(new ETZykSpecial(response.get(i).specialName, response.get(i).id, null));
                            }
                        }

                        list.add(0, new ETZykSpecial("\u5168\u90e8", "", null));

                        setCategoryListData(list);
                    }
                });
    }


    private void setCategoryListData(List<ETZykSpecial> list) {

        // Each load builds new fragments for every entry. Together with POSITION_NONE in the pager
        // adapter, every page is rebuilt.
        List<ETZykSpecial> list2 = new ArrayList<>();

        for (ETZykSpecial special : list) {
            list2.add(new ETZykSpecial(special.specialName, special.id, new ZykJPCourseCategoryListFragment()));
        }

        setCategoryListVerData(list2);

        setCategoryListHorData(list2);

        // The more button appears only with at least 8 entries, that is, two full rows of the
        // four-column grid. 7 entries hide it.
        if (list2.size() >= 8) {
            ivLoadMoreButtonContainer.setVisibility(View.VISIBLE);
        } else {
            ivLoadMoreButtonContainer.setVisibility(View.GONE);
        }
    }

    private void setCategoryListHorData(List<ETZykSpecial> list) {
        // Replaces the list reference, then asks the pager and indicator to rebuild.
        indicatorPagerAdapter.setData(list);
        indicatorPagerAdapter.notifyDataSetChanged();
    }

    private void setCategoryListVerData(List<ETZykSpecial> list) {
        getCourseLabelListAdapter().setList(list);
    }

    private void modifyLoadMoreButtonViewByExpand() {
        if (isExpand) {
            // Rotates the button icon 45 degrees while the panel is open and back to 0 when it
            // closes.
            ivLoadMoreButton.setRotation(45);
        } else {
            ivLoadMoreButton.setRotation(0);
        }
    }

    private static class ZykJPCourseCategoryTabListAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Starts empty, so getCount returns 0 until the first response arrives.
         */
        private List<ETZykSpecial> data = new ArrayList<>();

        public ZykJPCourseCategoryTabListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setData(List<ETZykSpecial> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        // Forces pages to be recreated after the data changes
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused as is. The cast assumes the root of tab_common is
                // a TextView.
                convertView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.tab_common, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(EmptyUtils.ifNullOrEmpty(data.get(position).specialName));

            int padding15 = ConvertUtils.dp2px(15);
            int padding125 = ConvertUtils.dp2px(12.5f);
            // Outer edges get 15 dp and inner edges 12.5 dp. With a single entry, position 0 wins,
            // giving 15 dp left and 12.5 dp right.
            if (position == 0) {
                textView.setPadding(padding15, 0, padding125, 0);
            } else if (position == data.size() - 1) {
                textView.setPadding(padding125, 0, padding15, 0);
            } else {
                textView.setPadding(padding125, 0, padding125, 0);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Reuses the fragment stored on the entry and sets a "labelId" argument to the entry
            // id, which is an empty string for the fixed first entry.
            ZykJPCourseCategoryListFragment fragment = (ZykJPCourseCategoryListFragment) data.get(position).fragment;
            Bundle args = new Bundle();
            args.putString("labelId", data.get(position).id);
            fragment.setArguments(args);
            return fragment;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }


    }
}
