/*
 * Shows one homework's header (name, full score, running score, push time) above a question list
 * whose items report entered scores and annex clicks back to the fragment. The base fragment's
 * hooks drive it: onInit attaches the lazily built adapter to the RecyclerView, onListener
 * registers a window-layout listener that keeps the focused item in view, and start fills the
 * header and splits each question's files before handing the list to the adapter. The shared state
 * is homeworkDetailInfo, whose totalScore the score callback rewrites, and totalFenShuMap, which
 * holds the per-question scores behind that total.
 */
package com.taltalio.module_wt.page;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HomeworkUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwQuestionListByCorrectAdapter;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WtHwCorrectFragment extends BaseLazyFragment {
    /**
     * May be null after the no-arg constructor; every access in this class goes through
     * getHomeworkDetailInfo, which substitutes an empty ETWtHomework instead.
     */
    private ETWtHomework homeworkDetailInfo;
    private WtHwQuestionListByCorrectAdapter questionListAdapter;

    public ETWtHomework getHomeworkDetailInfo() {
        if (homeworkDetailInfo == null) {
            homeworkDetailInfo = new ETWtHomework();
        }
        return homeworkDetailInfo;
    }

    @BindView(R2.id.iv_homework_name)
    TextView ivHomeworkName;
    @BindView(R2.id.iv_homework_push_time)
    TextView ivHomeworkPushTime;
    @BindView(R2.id.iv_homework_manfen)
    TextView ivHomeworkManfen;
    @BindView(R2.id.iv_homework_defen)
    TextView ivHomeworkDefen;
    @BindView(R2.id.iv_root)
    LinearLayout ivRoot;
    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    /**
     * Latest score per question, keyed by a fixed prefix plus the adapter-reported index, so
     * re-entering a score for an index replaces its old value instead of adding to it.
     */
    private Map<String, Float> totalFenShuMap = new HashMap<>();

    /**
     * A public no-arg constructor lets Android instantiate the fragment itself; homeworkDetailInfo
     * then stays null until the getter fills it.
     */
    public WtHwCorrectFragment() {
    }

    public WtHwCorrectFragment(ETWtHomework homeworkDetailInfo) {
        this.homeworkDetailInfo = homeworkDetailInfo;
    }

    /**
     * Kept so onDestroyView can remove the exact listener instance that onListener added to the
     * decor view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    public void onDestroyView() {
        // Without this removal the decor view would keep calling onGlobalLayout after this
        // fragment's views are gone; the field is then cleared so a repeat call skips removal.
        if (globalLayoutListener != null && getActivity() != null)
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_hw_correct;
    }

    @Override
    protected void onInit() {
        Log.d("界面滑动", "onInit: " );
        setupStudentList();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("界面滑动", "onFragmentStartLazy: " );
    }

    @Override
    protected void onListener() {
        // No activity means nothing is registered, and globalLayoutListener stays null.
        if (getActivity() != null)
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Keeps the focused question item visible when the visible window area shrinks (e.g. soft keyboard shown)
                @Override
                public void onGlobalLayout() {
                    if (getActivity() == null)
                        return;
                    Rect rect = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int screenBottom = rect.bottom;
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                    // Usable list bottom is the visible frame minus the status bar and three fixed
                    // bars; e.g. bottom 1800, status bar 60 and dimens resolving to 132, 150 and
                    // 150 px give 1800 - 60 - 432 = 1308.
                    int heightNoStatusHeight = (int) (screenBottom - statusBarHeight - ResUtils.parseDimen(R.dimen.dp_44) - ResUtils.parseDimen(R.dimen.dp_50) - ResUtils.parseDimen(R.dimen.dp_50));

                    int currentFocusPosition = getQuestionListAdapter().getCurrentFocusPosition();
                    // -1 means the adapter reports no focused item, so nothing is scrolled.
                    if (currentFocusPosition == -1)
                        return;
                    if (ivQuestionList.getLayoutManager() == null)
                        return;
                    // findViewByPosition returns null for an item that is not currently laid out,
                    // in which case this pass does nothing.
                    View child = ivQuestionList.getLayoutManager().findViewByPosition(currentFocusPosition);
                    if (child != null) {
                        int bottom = child.getTop() + child.getHeight();
                        // With the 1308 threshold above, a focused item ending at 1400 scrolls the
                        // list up by 92; an item ending at or above 1308 leaves it alone.
                        int scrollDistance = bottom - heightNoStatusHeight;
                        if (scrollDistance > 0) {
                            ivQuestionList.scrollBy(0, scrollDistance);
                        }
                    }
                }
            });
    }

    @Override
    protected void start() {
        ivHomeworkName.setText(EmptyUtils.ifNullOrEmpty(getHomeworkDetailInfo().taskName));
        ivHomeworkManfen.setText("满分 " + getHomeworkDetailInfo().taskScore + "分");
        updateHomeworkDeFen();
        ivHomeworkPushTime.setText(EmptyUtils.ifNullOrEmpty(getHomeworkDetailInfo().pushTime));

        // Rebuilds each question's two derived lists from fileInfoList every time start runs,
        // replacing any earlier split.
        if (getHomeworkDetailInfo().questionInfoList != null) {
            for (ETWtQuestion etWtQuestion : getHomeworkDetailInfo().questionInfoList) {
                List<ETResources> questionPictureList = new ArrayList<>();
                List<ETResources> annexList = new ArrayList<>();
                for (ETResources etResources : etWtQuestion.fileInfoList) {
                    // Type 4 files become question pictures; every other type is treated as an
                    // annex, which the annex listener later indexes into.
                    if (etResources.type == 4)
                        questionPictureList.add(etResources);
                    else
                        annexList.add(etResources);
                }
                etWtQuestion.questionPictureList = questionPictureList;
                etWtQuestion.questionAnnexList = annexList;
            }
        }
        // A missing question list is shown as an empty list rather than passed to the adapter as
        // null.
        getQuestionListAdapter().setList(getHomeworkDetailInfo().questionInfoList == null ? new ArrayList<>() : getHomeworkDetailInfo().questionInfoList);
        // Posted so the scroll runs after the new items have been laid out, returning the list to
        // its first question.
        ivQuestionList.post(new Runnable() {
            @Override
            public void run() {
                ivQuestionList.scrollToPosition(0);
            }
        });
    }

    private void setupStudentList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ivQuestionList.setLayoutManager(manager);
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5), (int) ResUtils.parseDimen(R.dimen.dp_5), (int) ResUtils.parseDimen(R.dimen.dp_5)));
        ivQuestionList.setAdapter(getQuestionListAdapter());
    }

    /**
     * Built once on first call; the homework status is captured at that moment, and only
     * refreshPageList changes it afterwards.
     */
    private WtHwQuestionListByCorrectAdapter getQuestionListAdapter() {
        if (questionListAdapter == null) {
            questionListAdapter = new WtHwQuestionListByCorrectAdapter(this, getHomeworkDetailInfo().status, R.layout.item_wt_hw_question_by_correct);
            // The item-child click listener below only fires for ids registered here.
            questionListAdapter.addChildClickViewIds(R.id.iv_answer_annex_see);
            questionListAdapter.setOnHomeworkAnnexListener(new OnHomeworkAnnexListener() {
                @Override
                public void onClick(int position, int annexIndex) {
                    // annexIndex refers to questionAnnexList as split in start, not to the full
                    // fileInfoList.
                    ETResources etResources = getQuestionListAdapter().getItem(position).questionAnnexList.get(annexIndex);
                    HomeworkUtils.actionStartAnnexPreviewPage(WtHwCorrectFragment.this, etResources);
                }
            });
            questionListAdapter.setOnInputDeFenListener(new OnInputDeFenListener() {
                @Override
                public void onInputDeFen(float deFen, int index) {
                    // An unchanged score returns early without re-summing; e.g. scores 3 at index
                    // 0 and 5 at index 1 total 8, re-entering 5 at index 1 does nothing, and
                    // changing index 0 to 4 gives 9.
                    if (totalFenShuMap.containsKey("题" + index)) {
                        if (totalFenShuMap.get("题" + index) == deFen)
                            return;
                    }
                    totalFenShuMap.put("题" + index, deFen);

                    // The total covers only questions that have reported a score, and it
                    // overwrites totalScore, replacing whatever value the homework arrived with.
                    float totalFS = 0;
                    Collection<Float> values = totalFenShuMap.values();
                    Iterator<Float> iterator = values.iterator();
                    while (iterator.hasNext()) {
                        float next = iterator.next();
                        totalFS += next;
                    }
                    getHomeworkDetailInfo().totalScore = totalFS;
                    updateHomeworkDeFen();
                }
            });
            questionListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // Copies the question's own file fields into a fresh ETResources so the same
                    // preview call used for annexes can open it.
                    if (view.getId() == R.id.iv_answer_annex_see) {
                        ETWtQuestion etWtQuestion = getQuestionListAdapter().getItem(position);
                        ETResources etResources = new ETResources();
                        etResources.fileId = etWtQuestion.fileId;
                        etResources.fileName = etWtQuestion.fileName;
                        etResources.suffix = etWtQuestion.suffix;
                        etResources.type = etWtQuestion.type;
                        HomeworkUtils.actionStartAnnexPreviewPage(WtHwCorrectFragment.this, etResources);
                    }
                }
            });
        }
        return questionListAdapter;
    }

    private void updateHomeworkDeFen() {
        // Reads totalScore at call time, so it must run again after each change made by the score
        // callback.
        ivHomeworkDefen.setText("得分 " + getHomeworkDetailInfo().totalScore + "分");
    }

    /**
     * Pushes a new status into the existing adapter and redraws every row, keeping the current
     * items and scroll position.
     */
    public void refreshPageList(int pageStatus) {
        getQuestionListAdapter().setStatus(pageStatus);
        getQuestionListAdapter().notifyDataSetChanged();
    }
}
