/*
 * Shows a development screen for interest courses: a grid of course labels that collapses to its
 * first eight entries or expands to all of them, with a list of courses below. onInit fills thirty
 * sample labels and configures both lists, and start loads the collapsed labels, then pushes the
 * course list down by the label panel's measured height and fills it with twenty empty courses.
 * The expand button's listener flips isExpand, reloads the labels through
 * getCourseLabelListDataForExpand, and restyles the button, panel background, overlay and margin
 * to match. Both adapters are created lazily by their getters and shared by setup and updates.
 */
package com.taltalio.module_course.page;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseCategory;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.InterestCourseLabelListAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CourseInterestListDevActivity extends CommonTitleActivity {
  private static final String TAG = "InterestCourseListActivity";

  @BindView(R2.id.iv_course_label_container)
  LinearLayout ivCourseLabelContainer;
  @BindView(R2.id.iv_course_label_list)
  RecyclerView ivCourseLabelList;
  @BindView(R2.id.iv_course_list_container)
  LinearLayout ivCourseListContainer;
  @BindView(R2.id.iv_interest_course_list)
  RecyclerView ivInterestCourseList;
  @BindView(R2.id.iv_load_more_button)
  TextView ivLoadMoreButton;
  @BindView(R2.id.iv_load_more_button_container)
  RoundShadowCardView ivLoadMoreButtonContainer;

  @BindView(R2.id.iv_tran_baffle)
  View ivTranBaffle;

  /**
   * Full label set. It must hold at least eight entries, because the collapsed view takes a fixed
   * sublist of that length.
   */
  private List<ETCourseCategory> courseLabels;
  /**
   * Starts false, so the first load in start shows only the collapsed eight labels.
   */
  private boolean isExpand = false;

  private InterestCourseLabelListAdapter interestCourseLabelListAdapter;
  private CourseInterestListAdapter interestCourseListAdapter;

  /**
   * Picks what the label grid shows. Expanded returns the whole list (thirty labels here, or eight
   * rows of four columns). Collapsed returns subList(0, 8), a live view of the first eight, or two
   * rows. subList throws IndexOutOfBoundsException if courseLabels has fewer than eight entries.
   */
  private List<ETCourseCategory> getCourseLabelListDataForExpand() {
    if (isExpand) {
      return courseLabels;
    } else {
      return courseLabels.subList(0, 8);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_interest_course_list_dev;
  }

  @Override
  protected void setupTitle() {
    setTitle("兴趣课程");
  }

  @Override
  protected void onInit() {
    // Sample labels named with the index, with the index as string id. For example, i = 3 yields
    // ("标签3", "3").
    courseLabels = new ArrayList<>();
    for (int i = 0; i < 30; i++) {
      courseLabels.add(new ETCourseCategory("标签" + i, i + ""));
    }

    // Builds both lists before start runs, since start uses courseLabels and the adapters set up
    // here.
    setupCourseLabelList();
    setupInterestCourseList();
  }

  @Override
  protected void onListener() {
    // Each click flips the state and then reloads the grid, so the data always matches isExpand
    // before the styling below is applied.
    ivLoadMoreButtonContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isExpand = !isExpand;
        getCourseLabelListAdapter().setList(getCourseLabelListDataForExpand());
        if (isExpand) {
          ivLoadMoreButton.setText("收起");
          ivLoadMoreButton
              .setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.parseDrawable(R.drawable.ic_arrow_top_circle_red), null);
          // Expanded state uses the rounded background, shows the overlay and widens the button's
          // bottom margin to dp_10. The collapsed branch restores a plain white background, hides
          // the overlay and uses dp_5.
          ivCourseLabelContainer.setBackground(ResUtils.parseDrawable(R.drawable.ic_round_rectangle_white_10_b));
          ivTranBaffle.setVisibility(View.VISIBLE);
          modifyLoadMoreButtonContainerMargin((int) ResUtils.parseDimen(R.dimen.dp_10));
        } else {
          ivLoadMoreButton.setText("展开");
          ivLoadMoreButton
              .setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_circle_red), null);
          ivCourseLabelContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
          ivTranBaffle.setVisibility(View.GONE);
          modifyLoadMoreButtonContainerMargin((int) ResUtils.parseDimen(R.dimen.dp_5));
        }
      }
    });
  }

  @Override
  protected void start() {
    // Labels are loaded before measuring, so the container already holds the collapsed set when
    // its height is read.
    getCourseLabelListAdapter().setList(getCourseLabelListDataForExpand());

    // The measured label panel height becomes the course list's top margin, which places the list
    // below the collapsed labels. This margin is set only here, so toggling does not move the
    // list. The cast requires the list container's parent to be a ConstraintLayout.
    int measuredHeight = SizeUtils.getMeasuredHeight(ivCourseLabelContainer);
    Log.d(TAG, "start: " + measuredHeight);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCourseListContainer.getLayoutParams();
    layoutParams.topMargin = measuredHeight;
    ivCourseListContainer.setLayoutParams(layoutParams);

    List<ETInterestCourse> list = new ArrayList<>();
    for (int i = 0; i < 20; i++) {
      list.add(new ETInterestCourse());
    }
    setInterestCourseListData(list);
  }

  private void setupCourseLabelList() {
    // Four columns. Thirty labels fill seven full rows plus a row of two.
    ivCourseLabelList.setLayoutManager(new GridLayoutManager(this, 4));
    GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4,
        (int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_5), false);
    ivCourseLabelList.addItemDecoration(gridSpacingItemDecoration);
    ivCourseLabelList.setAdapter(getCourseLabelListAdapter());
  }

  /**
   * Lazy getter: creating the adapter on first call lets setup and later setList calls all reach
   * the same instance.
   */
  private InterestCourseLabelListAdapter getCourseLabelListAdapter() {
    if (interestCourseLabelListAdapter == null) {
      interestCourseLabelListAdapter = new InterestCourseLabelListAdapter(R.layout.item_interest_course_label);
      interestCourseLabelListAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
          // Hands the tapped position to the adapter as the selected label. The grid's data is
          // left unchanged.
          getCourseLabelListAdapter().setCurrentSelectPosition(position);
        }
      });
    }
    return interestCourseLabelListAdapter;
  }

  private void setupInterestCourseList() {
    ivInterestCourseList.setLayoutManager(new LinearLayoutManager(this));
    ivInterestCourseList
        .addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, 0, false));
    // Nested scrolling is turned off, and fixed size tells RecyclerView that content changes do
    // not resize the view itself.
    ivInterestCourseList.setNestedScrollingEnabled(false);
    ivInterestCourseList.setHasFixedSize(true);
    ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
  }

  private CourseInterestListAdapter getInterestCourseListAdapter() {
    if (interestCourseListAdapter == null) {
      interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course);
      interestCourseListAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
          ToastUtils.show("点击了某个兴趣课程" + position);
        }
      });
    }
    return interestCourseListAdapter;
  }

  private void setInterestCourseListData(List<ETInterestCourse> interestCourses) {
    getInterestCourseListAdapter().setList(interestCourses);
  }

  /**
   * Sets the button container's bottom margin in pixels. The caller casts the float dimension to
   * int, which truncates it. The parent must be a LinearLayout, or the cast throws
   * ClassCastException.
   */
  private void modifyLoadMoreButtonContainerMargin(int dp5) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLoadMoreButtonContainer.getLayoutParams();
    layoutParams.bottomMargin = dp5;
    ivLoadMoreButtonContainer.setLayoutParams(layoutParams);
  }
}
