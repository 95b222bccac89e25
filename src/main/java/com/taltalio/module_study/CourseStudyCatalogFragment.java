/*
 * Shows a course's study catalog as an expandable list of chapters with child resources, and
 * broadcasts which resource is selected. start() requests the catalog for the current course, user
 * and class, and the result goes through setCourseStudyCatalogData, which picks the initial
 * selection, fills the adapter and posts a SELECT_COURSE_STUDY_RES event. Tapping a chapter row
 * animates its height open or closed. Tapping a child resource moves the selection and posts the
 * same event with both the old and new positions. The selection lives in the CourseCatalogManager
 * singleton and is mirrored in the oldSelect fields, while the public modifyStudyProgress methods
 * write progress strings into the adapter's data by position.
 */
package com.taltalio.module_study;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.CourseCatalogManager;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.adapter.CourseStudyCatalogFirstListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CourseStudyCatalogFragment extends BaseLazyFragment {

    private static final String TAG = "CourseStudyCatalogFragment";

    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;

    /**
     * Wraps the content container so that load failures show an error view, and its button retries
     * the catalog request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private CourseStudyCatalogFirstListAdapter firstListAdapter;
    /**
     * 旧的选中的章节
     */
    private int oldSelectParentPosition = -1;
    /**
     * Paired with oldSelectParentPosition, and -1 until a catalog load or a click copies the
     * manager's selection in. The child click handler compares against both fields to ignore a
     * repeat click on the chapter already selected.
     */
    private int oldSelectChildPosition = -1;

    /**
     * Cleared when a height animation starts and set again when it ends or is cancelled.
     * Chapter-row clicks are dropped while it is false, so two height animations never run on the
     * list at the same time.
     */
    private boolean isExpandAnimFinish = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_study_catalog;
    }

    @Override
    protected void onInit() {
        // The error wrapper is created before the list so that it exists before start() can report
        // a load result into it.
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void start() {
        // Starts the first catalog request; the retry button set up in setupErrorHandling calls
        // the same method.
        networkLoadCourseStudyCatalog();
    }

    @Override
    protected void onListener() {

    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                1,
                (int) ResUtils.parseDimen(R.dimen.dp_10), true));
        ivFirstList.setNestedScrollingEnabled(false);
        // 禁用更新item时的闪烁动画
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getFirstListAdapter());
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingImage, TextView ivErrorHandlingBtn) {
                networkLoadCourseStudyCatalog();
            }
        });
    }

    /**
     * Builds the adapter once and wires both click listeners. Every caller goes through this
     * getter, so the list, the click handlers and the progress updaters all share one adapter and
     * its data.
     */
    private CourseStudyCatalogFirstListAdapter getFirstListAdapter() {
        if (firstListAdapter == null) {
            firstListAdapter = new CourseStudyCatalogFirstListAdapter();
            firstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // A click during a running height animation is ignored, so it never flips
                    // isExpand.
                    if (!isExpandAnimFinish) {
                        return;
                    }
                    ETCourseCatalog info = getFirstListAdapter().getItem(position);
                    if (info.isExpand) {
                        info.isExpand = false;
                    } else {
                        info.isExpand = true;
                    }

                    // Heights are measured before any change: the row at its current height and
                    // the nested list at its full content height. For example, a 120px row with a
                    // 300px child list animates 120→420 when opening, and a 420px row animates
                    // 420→120 when closing.
                    RecyclerView ivSecondList = view.findViewById(R.id.iv_course_catalog_first_second_list);
                    int firstListHeight = view.getMeasuredHeight();
                    int secondListHeight = SizeUtils.getMeasuredHeight(ivSecondList);
                    if (info.isExpand) {
                        animateToggle(position, true, view, firstListHeight, firstListHeight + secondListHeight);
                    } else {
                        animateToggle(position, false, view, firstListHeight, firstListHeight - secondListHeight);
                    }

                    // Rebinds the row so it reflects the flipped isExpand flag while the height
                    // animation runs.
                    getFirstListAdapter().notifyItemChanged(position);
                }
            });
            firstListAdapter.setOnCourseStudyCatalogClickListener(new CourseStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int parentPosition, int childPosition) {
                    // Repeated taps on the resource that is already selected do nothing, because
                    // both fields were synced to the current selection at the end of the last
                    // click or load.
                    if (oldSelectParentPosition == parentPosition && oldSelectChildPosition == childPosition) {
                        return;
                    }
                    // The manager's current selection is read as the old one before the new
                    // positions overwrite it.
                    oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
                    oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
                    /**
                     * 设置新位置的选中状态
                     */
                    CourseCatalogManager.getInstance().setCurrentSelectParentPosition(parentPosition);
                    CourseCatalogManager.getInstance().setCurrentSelectChildPosition(childPosition);

                    // Clears the playing flag on the previous resource only when a previous
                    // selection exists. The new resource is then marked with isPlay 1.
                    if (oldSelectParentPosition != -1 && oldSelectChildPosition != -1) {
                        getFirstListAdapter().getData()
                                .get(oldSelectParentPosition).contentsVoList
                                .get(oldSelectChildPosition).isPlay = 0;
                    }
                    getFirstListAdapter().getData()
                            .get(parentPosition).contentsVoList
                            .get(childPosition).isPlay = 1;

                    /**
                     * 刷新旧的和新选中的大章节
                     */
                    getFirstListAdapter().notifyItemChanged(oldSelectParentPosition);
                    getFirstListAdapter().notifyItemChanged(parentPosition);

                    ETCourseStudySelectResources info = new ETCourseStudySelectResources();
                    info.parentPosition = parentPosition;
                    info.childPosition = childPosition;

                    info.parentCatalog = getFirstListAdapter().getData()
                            .get(parentPosition);

                    info.childCatalog = getFirstListAdapter().getData()
                            .get(parentPosition).contentsVoList
                            .get(childPosition);

                    info.oldParentPosition = oldSelectParentPosition;
                    info.oldChildPosition = oldSelectChildPosition;

                    info.oldParentCatalog = getFirstListAdapter().getData()
                            .get(oldSelectParentPosition);

                    info.oldChildCatalog = getFirstListAdapter().getData()
                            .get(oldSelectParentPosition).contentsVoList
                            .get(oldSelectChildPosition);

                    // Listeners get the new and old positions plus their catalog entries, and can
                    // react to the switch from one resource to the other.
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_STUDY_RES, info));
                    // Re-syncs the old fields to the new selection, so the guard at the top of
                    // this handler catches the next click on the same resource.
                    oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
                    oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
                }
            });
        }
        return firstListAdapter;
    }

    private void animateToggle(int position, boolean isExpand, View ivSecondList, int start, int end) {
        // Interpolates as floats over 150 ms, and each frame truncates the value to an int height
        // on the given row view.
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setDuration(150);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentHeight = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) currentHeight);
            }
        });

        va.addListener(new Animator.AnimatorListener() {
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

        va.start();
    }

    // 设置View高度的方法
    public static void setViewHeight(View view, int height) {
        // The view must already have layout params. The new height applies on the layout pass that
        // requestLayout schedules.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }

    private void setCourseStudyCatalogData(List<ETCourseCatalog> courseCatalogs) {
        // An empty catalog, including a null response replaced upstream, is shown as a failure
        // with code 1, separate from 2 for server failures and 0 for request errors.
        if (courseCatalogs.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), 1);
            return;
        }

        errorHandling.loadSuccess();

        for (int i = 0; i < courseCatalogs.size(); i++) {
            // Chapters whose contentsVoList is null are skipped by the loop condition.
            for (int j = 0; courseCatalogs.get(i).contentsVoList != null && j < courseCatalogs.get(i).contentsVoList.size(); j++) {
                // Requires the host activity to be a CourseStudyActivity. Its selectChapterId
                // decides how the initial resource is chosen.
                String selectChapterId = ((CourseStudyActivity) Objects.requireNonNull(getActivity())).selectChapterId;
                // With no requested chapter, the resource the server flagged isPlay == 1 becomes
                // the selection. If several are flagged, the last one in list order wins.
                if (!EmptyUtils.isNotNullAndEmpty(selectChapterId)) {
                    if (courseCatalogs.get(i).contentsVoList.get(j).isPlay == 1) {
                        courseCatalogs.get(i).isExpand = true;
                        CourseCatalogManager.getInstance().setCurrentSelectParentPosition(i);
                        CourseCatalogManager.getInstance().setCurrentSelectChildPosition(j);
                    }
                } else {
                    // With a requested chapter id, only the matching resource keeps isPlay 1 and
                    // every other one is reset to 0. For example, id "c7" at chapter 1, child 2
                    // expands chapter 1 and stores selection (1, 2).
                    if (courseCatalogs.get(i).contentsVoList.get(j).chapterId.equals(selectChapterId)) {
                        //由于直接获取的数据源内部的数据适配器这里不通知刷新  这里要把展开选择置true
                        courseCatalogs.get(i).isExpand = true;
                        courseCatalogs.get(i).contentsVoList.get(j).isPlay = 1;
                        CourseCatalogManager.getInstance().setCurrentSelectParentPosition(i);
                        CourseCatalogManager.getInstance().setCurrentSelectChildPosition(j);
                    } else {
                        courseCatalogs.get(i).contentsVoList.get(j).isPlay = 0;
                    }
                }
            }
        }
        // The adapter is handed this list, so the flags set above show on the first bind without
        // another notify call.
        getFirstListAdapter().setList(courseCatalogs);
        // Seeds the old-selection fields so the click guard knows the initial resource.
        oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
        oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();

        // Announces the initial selection with no old positions, so listeners can open the first
        // resource as soon as the catalog loads.
        ETCourseStudySelectResources info = new ETCourseStudySelectResources();
        info.parentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();

        info.parentCatalog = getFirstListAdapter().getData()
                .get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition());

        // The child fields are filled only when the selected chapter has resources; otherwise the
        // event carries just the parent.
        if (getFirstListAdapter().getData()
                .get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList != null
                && getFirstListAdapter().getData()
                .get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList.size() > 0) {
            info.childPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();

            info.childCatalog = getFirstListAdapter().getData()
                    .get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList
                    .get(CourseCatalogManager.getInstance().getCurrentSelectChildPosition());
        }

        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_STUDY_RES, info));
    }

    /**
     * 加载课程学习目录
     */
    private void networkLoadCourseStudyCatalog() {
        // The request body takes the course, user and class ids from the managers at call time, so
        // a retry uses whatever those hold then.
        ETRQCommonCourse info = new ETRQCommonCourse();
        info.courseId = CourseManager.getInstance().getCurrentCourseId();
        info.userId = UserManager.getInstance().getCurrentUserId();
        info.classId = CourseManager.getInstance().getCurrentClassId();
        // Bound to this fragment and shown with its loading dialog. Each of the three outcomes
        // routes into the error wrapper or the data setter.
        Api.request(ApiService.getApiTraining()
                .loadCourseStudyCatalog(HttpRequestUtils.body(info)), this,
                getLoadingDialog(), new OnNetWorkResponse<List<ETCourseCatalog>>() {
                    @Override
                    public void onSuccess(List<ETCourseCatalog> courseCatalogs) {
                        // A null list becomes an empty one, which setCourseStudyCatalogData
                        // reports as a load failure.
                        setCourseStudyCatalogData(EmptyUtils.isNull(courseCatalogs) ? new ArrayList<>() : courseCatalogs);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure code 2 marks a server-side failure, as opposed to 0 in onError
                        // for a request that threw.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 2);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), 0);
                    }
                });
    }

    /**
     * Writes the new progress string straight into the adapter's data at the resource's positions.
     * There is no notify call, so the visible row updates on its next bind.
     */
    public void modifyStudyProgressByPicture(ETCourseStudySelectResources info, String studyProgress) {
        getFirstListAdapter().getData().get(info.parentPosition).contentsVoList.get(info.childPosition).chapterProgress = studyProgress;
    }

    public void modifyStudyProgressByDoc(ETCourseStudySelectResources info, String studyProgress) {
        getFirstListAdapter().getData().get(info.parentPosition).contentsVoList.get(info.childPosition).chapterProgress = studyProgress;
    }

    /**
     * Same in-place progress write as the picture and doc variants, but it takes raw positions
     * instead of a selection object.
     */
    public void modifyStudyProgressByVideo(int parentPosition, int childPosition, String studyProgress) {
        getFirstListAdapter().getData().get(parentPosition).contentsVoList.get(childPosition).chapterProgress = studyProgress;
    }

    public void modifyStudyProgressByAudio(int parentPosition, int childPosition, String studyProgress) {
        getFirstListAdapter().getData().get(parentPosition).contentsVoList.get(childPosition).chapterProgress = studyProgress;
    }


}
