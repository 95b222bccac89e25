/*
 * Shows a fixed placeholder for the evaluation tab. onInit registers the empty, error, fail and
 * developing covers on the content container, each sized to the height reported by
 * CourseInterestDetailActivity. start then sets state 4, the cover built from the developing
 * layout. No request is made and the retry click does nothing, so the placeholder stays in place
 * for the life of the fragment.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

public class CourseInterestEvaluationFragment extends BaseLazyFragment {

    private static final String TAG = "CourseEvaluationFragment";

    @BindView(R2.id.iv_content_container)
    NestedScrollView ivContentContainer;

    /**
     * 错误处理
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_evaluation;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
    }

    @Override
    protected void start() {
        // With no data request, the fragment goes straight to state 4, the developing cover
        // registered in resetErrorHandlingLayoutHeight.
        errorHandling.loadFail(null,4);
    }

    @Override
    protected void onListener() {

    }

    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();

        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            // The click is handled as a no-op, since there is no load to retry.
            @Override
            protected void onClickCommon(ImageView ivTip, TextView tvRetry) {

            }
        });

        resetErrorHandlingLayoutHeight();
    }

    /**
     * 重置缺省页的高度
     */
    private void resetErrorHandlingLayoutHeight(){
        // The host must be CourseInterestDetailActivity, or this cast fails.
        int errorHandlingHeight = ((CourseInterestDetailActivity)getActivity()).getErrorHandlingHeight();

        View emptyCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty,errorHandlingHeight);
        View retryCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error,errorHandlingHeight);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail,errorHandlingHeight);
        View developingCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.developing,errorHandlingHeight);

        errorHandling.registerCover(1,emptyCover);
        errorHandling.registerCover(0,retryCover);
        errorHandling.registerCover(2,failCover);
        // Key 4 is the one that start selects; keys 1, 0 and 2 use the same layouts as the other
        // interest-course tabs.
        errorHandling.registerCover(4,developingCover);
    }
}
