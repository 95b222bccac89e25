/*
 * Shows a course's two-level study catalog, expands chapter rows with a height animation, lets the
 * user pick a child item and broadcasts the pick on EventBus. On start it requests the catalog for
 * the current course and class from CourseManager. The reply goes to setCourseStudyCatalogData,
 * which marks the preselected or recently learned child, stores its parent and child positions in
 * CourseCatalogManager and posts an initial selection event. Later clicks update those stored
 * positions, move the recentlyLearned flag and post an event carrying both the new and the
 * previous selection. Host code keeps progress in the loaded list current through the
 * modifyStudyProgress methods, which use the same positions.
 */
package com.taltalio.module_study;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseCatalogManager;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.adapter.CourseWtStudyCatalogFirstListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CourseWtStudyCatalogFragment extends BaseLazyFragment {
  private static final String TAG = "CourseStudyCatalogFragment";
  @BindView(R.id.iv_first_list)
  RecyclerView ivFirstList;
  private CourseWtStudyCatalogFirstListAdapter firstListAdapter;
  @BindView(R.id.iv_content_container)
  ConstraintLayout ivContentContainer;
  private ErrorHandling<ETErrorHandlingInfo> errorHandling;

  /**
   * Previous selection positions, -1 until a child is clicked; after each handled click they hold
   * the now-current selection, so the next click is compared against it.
   */
  private int oldSelectParentPosition = -1;
  private int oldSelectChildPosition = -1;

  /**
   * False while a height animation runs, so taps on chapter rows are ignored until it ends or is
   * cancelled.
   */
  private boolean isExpandAnimFinish = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_course_study_catalog;
  }

  @Override
  protected void onInit() {
    // The error container is prepared before any load, since a failed request and an empty reply
    // both report through errorHandling.
    setupErrorHandling();
    setupCourseCatalogList();
  }

  @Override
  protected void start() {
    networkLoadCourseStudyCatalog();
  }

  @Override
  protected void onListener() {

  }

  private void setupCourseCatalogList() {
    ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
    ivFirstList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_5), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), true));
    ivFirstList.setNestedScrollingEnabled(false);
    ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
    ivFirstList.setAdapter(getFirstListAdapter());
  }

  private void setupErrorHandling() {
    errorHandling = new ErrorHandling<>();
    errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
      @Override
      protected void onClickCommon(ImageView errorIcon, TextView errorTip) {
        // Tapping the error view retries the same catalog request.
        networkLoadCourseStudyCatalog();
      }
    });
  }

  private CourseWtStudyCatalogFirstListAdapter getFirstListAdapter() {
    // Created once and cached; the click listeners read and write this fragment's selection and
    // animation fields.
    if (firstListAdapter == null) {
      firstListAdapter = new CourseWtStudyCatalogFirstListAdapter();
      firstListAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // A tap during a running expand or collapse is dropped, so a height is never animated
          // from a mid-animation value.
          if (isExpandAnimFinish == false) {
            return;
          }
          ETCourseWtCatalog resources = getFirstListAdapter().getItem(position);
          if (resources.isExpand) {
            resources.isExpand = false;
          } else {
            resources.isExpand = true;
          }
          RecyclerView childlist = view.findViewById(R.id.iv_course_catalog_first_second_list);
          // Heights are read before the adapter rebinds the row; a row measured at 120 px with a
          // 300 px child list animates from 120 to 420 when expanding, and a 420 px row collapses
          // to 120.
          int itemHeight = view.getMeasuredHeight();
          int childlistHeight = SizeUtils.getMeasuredHeight(childlist);
          if (resources.isExpand) {
            animateToggle(position, true, view, itemHeight, itemHeight + childlistHeight);
          } else {
            animateToggle(position, false, view, itemHeight, itemHeight - childlistHeight);
          }
          // Rebinding lets the adapter apply the new isExpand value to the row.
          getFirstListAdapter().notifyItemChanged(position);
        }
      });
      firstListAdapter.setOnCourseStudyCatalogClickListener(new CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int parentPosition, int childPosition) {
          // A repeated tap on the child that is already selected does nothing.
          if (oldSelectParentPosition == parentPosition && oldSelectChildPosition == childPosition) {
            return;
          }
          // The manager's current selection is read before it is overwritten, so it becomes the
          // previous selection reported in the event.
          oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
          oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
          CourseCatalogManager.getInstance().setCurrentSelectParentPosition(parentPosition);
          CourseCatalogManager.getInstance().setCurrentSelectChildPosition(childPosition);
          if (oldSelectParentPosition != -1 && oldSelectChildPosition != -1) {
            // Only one child carries recentlyLearned = 1 at a time: the old one is cleared and the
            // new one set.
            getFirstListAdapter().getData().get(oldSelectParentPosition).children.get(oldSelectChildPosition).recentlyLearned = 0;
          }
          getFirstListAdapter().getData().get(parentPosition).children.get(childPosition).recentlyLearned = 1;
          // Both the old and new parent rows are rebound so the highlight moves.
          getFirstListAdapter().notifyItemChanged(oldSelectParentPosition);
          getFirstListAdapter().notifyItemChanged(parentPosition);

          ETCourseWtStudySelectResources resources = new ETCourseWtStudySelectResources();
          resources.parentPosition = parentPosition;
          resources.childPosition = childPosition;
          resources.parentCatalog = getFirstListAdapter().getData().get(parentPosition);
          resources.childCatalog = getFirstListAdapter().getData().get(parentPosition).children.get(childPosition);
          resources.oldParentPosition = oldSelectParentPosition;
          resources.oldChildPosition = oldSelectChildPosition;
          resources.oldParentCatalog = getFirstListAdapter().getData().get(oldSelectParentPosition);
          resources.oldChildCatalog = getFirstListAdapter().getData().get(oldSelectParentPosition).children.get(oldSelectChildPosition);

          // Subscribers receive the new and previous parent and child positions and catalog
          // entries in one event.
          EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_WT_STUDY_RES, resources));
          // The fields now hold the new selection, which the check at the start of this listener
          // compares with on the next click.
          oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
          oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
        }
      });
    }
    return firstListAdapter;
  }

  /**
   * The start and end listeners switch isExpandAnimFinish, which gates further row taps for the
   * 150 ms run.
   */
  private void animateToggle(int position, boolean isAdd, View view, int currentHeight, int targHeight) {
    // 创建一个属性动画来实现高度变化
    ValueAnimator animator = ValueAnimator.ofFloat(currentHeight, targHeight);
    animator.setDuration(150); // 设置动画持续时间为150毫秒
    animator.addUpdateListener(valueAnimator -> {
      // 更新视图的高度
      float animatedValue = (float) valueAnimator.getAnimatedValue();
      // Each frame truncates the float value to whole pixels and lays the view out again.
      setViewHeight(view, (int) animatedValue);
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        isExpandAnimFinish = false;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        isExpandAnimFinish = true;
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        isExpandAnimFinish = true;
      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.start();
  }

  // 用于设置控件的高度
  public static void setViewHeight(View view, int height) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.height = height;
    view.requestLayout();
  }

  private void setCourseStudyCatalogData(List<ETCourseWtCatalog> datas) {
    // An empty catalog is shown through the failure view with code 1, while onFail below uses 2
    // and onError uses 0.
    if (datas.size() == 0) {
      errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
    } else {
      errorHandling.loadSuccess();
      for (int i = 0; i < datas.size(); i++) {
        for (int j = 0; datas.get(i).children != null && j < datas.get(i).children.size(); j++) {
          // The host activity must be CourseWtStudyActivity; its selectChapterId, when set, takes
          // precedence over the server's recentlyLearned flags.
          String selectChapterId = ((CourseWtStudyActivity) Objects.requireNonNull(getActivity())).selectChapterId;
          if (EmptyUtils.isNotNullAndEmpty(selectChapterId)) {
            // With a chapter id, the matching child is marked and its parent expanded, and every
            // other child is reset to 0.
            if (datas.get(i).children.get(j).chapterId.equals(selectChapterId)) {
              datas.get(i).isExpand = true;
              datas.get(i).children.get(j).recentlyLearned = 1;
              CourseCatalogManager.getInstance().setCurrentSelectParentPosition(i);
              CourseCatalogManager.getInstance().setCurrentSelectChildPosition(j);
            } else {
              datas.get(i).children.get(j).recentlyLearned = 0;
            }
          } else {
            // Without one, the server-marked child is used; if several are marked, the last one
            // visited sets the stored positions, so flags [0, 1, 1] in parent 0 select (0, 2).
            if (datas.get(i).children.get(j).recentlyLearned == 1) {
              datas.get(i).isExpand = true;
              CourseCatalogManager.getInstance().setCurrentSelectParentPosition(i);
              CourseCatalogManager.getInstance().setCurrentSelectChildPosition(j);
            }
          }
        }
      }
      // Flags and expansion are set before setList so the first bind already shows them.
      getFirstListAdapter().setList(datas);

      ETCourseWtStudySelectResources resources = new ETCourseWtStudySelectResources();
      resources.parentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
      // The selection is taken from the positions stored in CourseCatalogManager, which the loop
      // above updates whenever a child matches.
      resources.parentCatalog = getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition());
      // For a parent without children, childPosition and childCatalog stay at their defaults and
      // subscribers get only the parent.
      if (getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).children != null && getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).children.size() > 0) {
        resources.childPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
        resources.childCatalog = getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).children.get(CourseCatalogManager.getInstance().getCurrentSelectChildPosition());
      }
      // This initial event uses the same event code as a click, with no previous selection filled
      // in.
      EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_WT_STUDY_RES, resources));
    }
  }

  private void networkLoadCourseStudyCatalog() {
    ETRQCommonCourse requestBody = new ETRQCommonCourse();
    requestBody.courseId = CourseManager.getInstance().getCurrentCourseId();
    requestBody.classId = CourseManager.getInstance().getCurrentClassId();
    Api.request(ApiService.getApiTeaching().loadCourseWtCatalogList(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<List<ETCourseWtCatalog>>() {
      @Override
      public void onSuccess(List<ETCourseWtCatalog> courseWtCatalogs) {
        // A null reply is treated as an empty list, which then shows the empty state.
        setCourseStudyCatalogData(EmptyUtils.isNull(courseWtCatalogs) ? new ArrayList<>() : courseWtCatalogs);
      }

      @Override
      public void onFail(int errorCode, String errorInfo) {
        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorInfo), 2);
      }

      @Override
      public void onError(Throwable throwable, int errorCode, String errorInfo) {
        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorInfo), 0);
      }
    });
  }

  /**
   * percentage is parsed with Float.valueOf, so a non-numeric string throws NumberFormatException;
   * only the list entry changes, and the row shows the new value when it is next bound.
   */
  public void modifyStudyProgressByPicture(ETCourseWtStudySelectResources resources, String percentage) {
    getFirstListAdapter().getData().get(resources.parentPosition).children.get(resources.childPosition).studyProgress = Float.valueOf(percentage);
  }

  public void modifyStudyProgressByDoc(ETCourseWtStudySelectResources resources, String percentage) {
    getFirstListAdapter().getData().get(resources.parentPosition).children.get(resources.childPosition).studyProgress = Float.valueOf(percentage);
  }

  /**
   * Video progress stores both the percentage and the watched duration on the child entry.
   */
  public void modifyStudyProgressByVideo(int parentPosition, int childPosition, String percentage, int studyProgressDuration) {
    ETCourseWtCatalog childCatalog = getFirstListAdapter().getData().get(parentPosition).children.get(childPosition);
    childCatalog.studyProgress = Float.valueOf(percentage);
    childCatalog.studyProgressDuration = studyProgressDuration;
  }

  public void modifyStudyProgressByAudio(int parentPosition, int childPosition, String percentage) {
    getFirstListAdapter().getData().get(parentPosition).children.get(childPosition).studyProgress = Float.valueOf(percentage);
  }
}
