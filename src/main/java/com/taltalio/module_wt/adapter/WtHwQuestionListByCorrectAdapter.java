/*
 * Binds one card per ETWtQuestion: the question text and full score, a three-column picture grid
 * that opens a preview, and an annex list whose clicks go to OnHomeworkAnnexListener. The card
 * also shows the answer with its annex row, plus two editable fields: the awarded score and a
 * remark with a character counter out of 200. Each bind removes the TextWatchers that the previous
 * bind stored in the fields' tags, sets the item's text, then adds new watchers, so typing writes
 * into the item currently shown. Score input is checked against mPattern, clamped to the
 * question's score and reported to OnInputDeFenListener. The status decides whether both fields
 * are editable, and onViewRecycled saves field text into the item before a view is reused.
 */
package com.taltalio.module_wt.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.DGJCommonUtils;
import com.taltalio.commonsdk.util.DGJDataUtils;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 新作业-Item问题根据题目状态分类列表
 */
public class WtHwQuestionListByCorrectAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {

    /**
     * Adapter position of the card whose score or remark field last had a focus change; -1 until
     * any such change happens.
     */
    private int currentFocusPosition = -1;
    private Fragment fragment;

    private OnInputDeFenListener onInputDeFenListener;

    public OnInputDeFenListener getOnInputDeFenListener() {
        return onInputDeFenListener;
    }

    public void setOnInputDeFenListener(OnInputDeFenListener onInputDeFenListener) {
        this.onInputDeFenListener = onInputDeFenListener;
    }

    /**
     * fragment may be null; it is only handed to the picture preview. status takes the values
     * handled by the switch at the end of convert.
     */
    public WtHwQuestionListByCorrectAdapter(@Nullable Fragment fragment, int status, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
        // Accepts 0, "0.", 0.5, or a whole number of one to five digits without a leading zero,
        // optionally followed by a point and one decimal. For example 12, "12." and 12.5 match,
        // but 05, 12.55 and 123456 do not.
        mPattern = Pattern.compile("(([0]|(0[.]\\d{0,1}))|([1-9]\\d{0,4}(([.]\\d{0,1})?)))");
        this.status = status;
    }

    private Pattern mPattern;
    private int counter = 0;
    private int status = -1;

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        final EditText ivEvaluationFenshu = viewHolder.getView(R.id.iv_evaluation_fenshu);
        final EditText ivEvaluationPingyu = viewHolder.getView(R.id.iv_evaluation_pingyu);

        ivEvaluationFenshu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs on both gaining and losing focus, since the flag b is not checked.
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });
        ivEvaluationPingyu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ETWtQuestion item) {

        String questionName = EmptyUtils.ifNullOrEmpty(item.questionName);
        helper.setText(R.id.iv_question_name, questionName);
        String questionScore = item.questionScore + "分";
        helper.setText(R.id.iv_question_fenshu, questionScore);

        helper.setText(R.id.iv_question_miaoshu, EmptyUtils.ifNullOrEmpty(item.questionDesc));

        // New nested adapters are built on every bind because a reused card now shows another
        // question's lists.
        final WtHwPictureListAdapter pictureListAdapter = new WtHwPictureListAdapter(R.layout.item_wt_hw_picture, item.questionPictureList, false);
        pictureListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(final BaseQuickAdapter<?, ?> adapter, View v, final int position) {
                // Preview paths are built from the fileId and suffix of every picture in the grid,
                // and position picks the one shown first.
                List imgList = pictureListAdapter.getData();
                List<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    ETResources resources = (ETResources) imgList.get(i);
                    localMedia.setPath(DGJUrlUtils.parseImageUrl(resources.fileId, resources.suffix));
                    list.add(localMedia);
                }
                DGJCommonUtils.startPicturePreview(fragment, position, list);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        RecyclerView recyclerView = helper.getView(R.id.iv_question_pictures);

        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3,
                (int) getContext().getResources().getDimension(R.dimen.dp_15),
                (int) getContext().getResources().getDimension(R.dimen.dp_15), true);

        // The decoration is added only when the RecyclerView has none yet; a reused card already
        // has one, and adding another would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(gridSpacingItemDecoration);
        }
        recyclerView.setAdapter(pictureListAdapter);

        final WtHwAnnexListAdapter annexListAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex, item.questionAnnexList);
        annexListAdapter.addChildClickViewIds(R.id.iv_annex_see);
        annexListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes both the card's position and the annex's position within that card.
                if (getOnHomeworkAnnexListener() != null)
                    getOnHomeworkAnnexListener().onClick(helper.getAdapterPosition(), position);
            }
        });

        RecyclerView recyclerViewAnnex = helper.getView(R.id.iv_question_annexs);

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) recyclerViewAnnex.getLayoutParams();
        // With pictures above it, the annex list sits directly below them; without pictures, it
        // gets a 15dp top margin.
        if (item.questionPictureList.size() > 0) {
            linearLayoutParams.topMargin = 0;
        } else {
            linearLayoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
        }
        recyclerViewAnnex.setLayoutParams(linearLayoutParams);


        recyclerViewAnnex.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), false);
        if (recyclerViewAnnex.getItemDecorationCount() == 0) {
            recyclerViewAnnex.addItemDecoration(dividerSpacingItemDecoration);
        }
        recyclerViewAnnex.setAdapter(annexListAdapter);

        String answerContent = EmptyUtils.ifNullOrEmpty(item.questionAnswers);
        helper.setText(R.id.iv_answer_content, answerContent);


        RelativeLayout rlAnnex = helper.getView(R.id.iv_answer_annex_container);

        // Type 0 hides the answer annex row; its name, size and icon are still set below.
        if (item.type == 0) {
            rlAnnex.setVisibility(View.GONE);
        } else {
            rlAnnex.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.iv_answer_annex_name, EmptyUtils.ifNullOrEmpty(item.fileName));
        helper.setText(R.id.iv_answer_annex_size, EmptyUtils.ifNullOrEmpty(item.size));
        helper.setImageResource(R.id.iv_answer_annex_icon, DGJDataUtils.getResIconByAnnexTypeSuffix(item.type, item.suffix));


        EditText ivEvaluationPingyu = helper.getView(R.id.iv_evaluation_pingyu);
        //移除上次绑定留下的监听
        Object oldRemarkWatcher = ivEvaluationPingyu.getTag(R.id.iv_evaluation_pingyu);
        // The watcher from this view's previous bind is taken out first; otherwise setting the new
        // text would fire it and write this remark into the earlier item.
        if (oldRemarkWatcher instanceof TextWatcher) {
            ivEvaluationPingyu.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
        }
        ivEvaluationPingyu.setText(EmptyUtils.ifNullOrEmpty(item.questionRemark));
        // The counter shows the remark length against 200, so a 35-character remark reads 35/200.
        helper.setText(R.id.iv_evaluation_zishu, EmptyUtils.ifNullOrEmpty(item.questionRemark).length() + "/200");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                helper.setText(R.id.iv_evaluation_zishu, trim.length() + "/200");
                // Each edit goes straight into the bound item, so the text outlives the view.
                item.questionRemark = s.toString();
            }
        };
        ivEvaluationPingyu.removeTextChangedListener(watcher);
        ivEvaluationPingyu.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        ivEvaluationPingyu.setTag(R.id.iv_evaluation_pingyu, watcher);


        EditText ivEvaluationFenshu = helper.getView(R.id.iv_evaluation_fenshu);
        //移除上次绑定留下的监听
        Object oldScoreWatcher = ivEvaluationFenshu.getTag(R.id.iv_evaluation_fenshu);
        // Removed before the text is replaced, for the same reason as the remark watcher.
        if (oldScoreWatcher instanceof TextWatcher) {
            ivEvaluationFenshu.removeTextChangedListener((TextWatcher) oldScoreWatcher);
        }

        // In status 1, an item with dpy set shows an empty field instead of its stored score.
        if (status == 1 && item.dpy) {//当要显示点评态，并且没有点评时
            ivEvaluationFenshu.setText("");
        } else {
            ivEvaluationFenshu.setText(item.score);
        }


        //分数绑定
        TextWatcher scoreWatcher = new TextWatcher() {
            // The text before the current edit, saved by beforeTextChanged so that rejected input
            // can be put back.
            private String befores;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = s.toString();
                // An emptied field counts as 0 for the listener, while afterTextChanged still
                // stores the empty text as the item's score.
                if (TextUtils.isEmpty(str)) {
                    if(getOnInputDeFenListener() != null){
                        getOnInputDeFenListener().onInputDeFen(0f, helper.getAdapterPosition());
                    }
                    return;
                }
                // Text that fails mPattern is reset to befores unless it equals the question's own
                // score string. With a full score of 100.00, the text 100.00 is kept even though
                // it has two decimals. The setText call runs this watcher again for the new text
                // before this call ends.
                if (!mPattern.matcher(str).matches() && !str.equals(getData().get(helper.getAdapterPosition()).questionScore)) {
                    ivEvaluationFenshu.setText(befores);
                } else {
                    float aFloat = Float.parseFloat(str);

                    ETWtQuestion etCourseWtQuestion = getData().get(helper.getAdapterPosition());
                    String questionScore1 = etCourseWtQuestion.questionScore;
                    // Input above the full score is replaced by the full score: typing 12 against
                    // 10 sets the field to 10 and reports 10.
                    if (aFloat > Float.parseFloat(questionScore1)) {
                        ivEvaluationFenshu.setText(questionScore1);

                        if(getOnInputDeFenListener() != null){
                            getOnInputDeFenListener().onInputDeFen(Float.parseFloat(questionScore1), helper.getAdapterPosition());
                        }

                    } else {

                        if(getOnInputDeFenListener() != null){
                            getOnInputDeFenListener().onInputDeFen(aFloat, helper.getAdapterPosition());
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                befores = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, because a setText in onTextChanged may have
                // replaced the text.
                String trim = ivEvaluationFenshu.getText().toString();
                // Any non-blank score clears dpy, so later binds in status 1 show the stored score
                // instead of an empty field.
                if (EmptyUtils.isNotNullAndBlank(trim)) {
                    item.dpy = false;
                }
                // Puts the cursor back at the end after a setText may have moved it.
                ivEvaluationFenshu.setSelection(trim.length());
                item.score = trim;
            }
        };

        TextWatcher watcherDE = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (EmptyUtils.isNotNullAndBlank(str)) {
                    item.dpy = false;
                }

                if (TextUtils.isEmpty(str)) {
                    if(getOnInputDeFenListener() != null){
                        getOnInputDeFenListener().onInputDeFen(0f, helper.getAdapterPosition());
                    }
                    return;
                }

                if (!mPattern.matcher(str).matches()) {
                } else {
                    float aFloat = Float.parseFloat(str);
                    ETWtQuestion etCourseWtQuestion = getData().get(helper.getAdapterPosition());
                    String questionScore1 = etCourseWtQuestion.questionScore;
                    if (aFloat > Float.parseFloat(questionScore1)) {
                        String str1 = "" + questionScore1;
                        ivEvaluationFenshu.setText(str1);
                        ivEvaluationFenshu.setSelection(str1.length());

                    } else {

                        if(getOnInputDeFenListener() != null){
                            getOnInputDeFenListener().onInputDeFen(aFloat, helper.getAdapterPosition());
                        }
                    }
                }
            }
        };

        ivEvaluationFenshu.removeTextChangedListener(scoreWatcher);
        // Added after the text was set, so filling the field during this bind does not run it.
        ivEvaluationFenshu.addTextChangedListener(scoreWatcher);
        ivEvaluationFenshu.setTag(R.id.iv_evaluation_fenshu, scoreWatcher);

        // Runs on every bind because a reused view keeps its previous row's enabled state.
        // Statuses 1 and 4, and any value other than 0 to 4, allow editing; 0, 2 and 3 lock both
        // fields.
        switch (status) {
            case 1:
            case 4:
                EditTextUtils.setEditTextEnable(ivEvaluationFenshu);
                EditTextUtils.setEditTextEnable(ivEvaluationPingyu);
                break;
            case 0:
            case 2:
            case 3:
                EditTextUtils.setEditTextUnable(ivEvaluationFenshu);
                EditTextUtils.setEditTextUnable(ivEvaluationPingyu);
                break;
            default:
                EditTextUtils.setEditTextEnable(ivEvaluationFenshu);
                EditTextUtils.setEditTextEnable(ivEvaluationPingyu);
        }
    }

    /**
     * Tells the caller which card was last focused; it may be -1.
     */
    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // A holder without an adapter position has no item to save into.
        if (holder.getAdapterPosition() == -1) return;
        // Copies both fields into the item so that text typed in a view about to be reused is
        // kept.
        ETWtQuestion questionEntity = getData().get(holder.getAdapterPosition());
        EditText ivEvaluationFenshu = holder.getView(R.id.iv_evaluation_fenshu);
        String str = ivEvaluationFenshu.getText().toString();
        questionEntity.score = str;
        EditText ivEvaluationPingyu = holder.getView(R.id.iv_evaluation_pingyu);
        questionEntity.questionRemark = ivEvaluationPingyu.getText().toString();
    }

    private int countStr(String allString, String subString) {
        if (allString.indexOf(subString) == -1) return 0;
        else if (allString.indexOf(subString) != -1) {
            counter++;
            countStr(allString.substring(allString.indexOf(subString) + subString.length()), subString);
            return counter;
        } else return 0;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only cards bound after this call use the new status; nothing here refreshes cards already
     * shown.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Receives annex clicks; while it is null, annex clicks do nothing.
     */
    private OnHomeworkAnnexListener onNewHomeworkAnnexListener;

    public OnHomeworkAnnexListener getOnHomeworkAnnexListener() {
        return onNewHomeworkAnnexListener;
    }

    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onNewHomeworkAnnexListener) {
        this.onNewHomeworkAnnexListener = onNewHomeworkAnnexListener;
    }

}
