/*
 * Binds each homework question as an editable form: three EditTexts for name, score and
 * description write straight back into the bound ETWtQuestion, and a five-column picture grid plus
 * an annex list forward their taps to listeners held by this adapter. Because rows are recycled,
 * each EditText keeps its current TextWatcher in a view tag; convert removes the old watcher, sets
 * the text, then attaches a new one, so text set in code never lands in another item or fires
 * callbacks. Score input is checked against mPattern on every change and reported as a float,
 * while empty-field hints depend on enableErrorHint through emptyVer.
 */
package com.taltalio.module_wt.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;
import com.taltalio.module_wt.listener.OnNewHomeworkAddPictureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class WtHwQuestionListByEditAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {

    /**
     * Each listener is optional; every forward below checks for null first.
     */
    private OnHomeworkAnnexListener onHomeworkAnnexListener;
    private OnInputDeFenListener onInputDeFenListener;
    private OnNewHomeworkAddPictureListener onNewHomeworkAddPictureListener;

    public WtHwQuestionListByEditAdapter(int layoutResId) {
        super(layoutResId);
        resources = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            resources.add(new ETResources());
        }

        // Accepts a whole-string score of 0, or 0 with at most one decimal digit, or 1 to 5 digits
        // with no leading zero plus at most one decimal digit; a trailing point is allowed. E.g.
        // "0.5", "12." and "99999.9" match, while "00", "123456", "1.25" and ".5" do not.
        mPattern = Pattern.compile("(([0]|(0[.]\\d{0,1}))|([1-9]\\d{0,4}(([.]\\d{0,1})?)))");
    }

    @Override
    protected void convert(final BaseViewHolder holder, ETWtQuestion item) {
        EditText editText_qname = holder.itemView.findViewById(R.id.iv_question_name);
        EditText editText_fenshu = holder.itemView.findViewById(R.id.iv_question_score);
        EditText editText_miaoshu = holder.itemView.findViewById(R.id.iv_question_miaoshu);

        TextView ivQuestionZishu = holder.getView(R.id.iv_question_zishu);
        TextView ivQuestionNameError = holder.getView(R.id.iv_question_name_size);
        TextView ivQuestionNameErrorHint = holder.getView(R.id.iv_question_name_error_hint);
        TextView ivQuestionScoreErrorHint = holder.getView(R.id.iv_question_score_error_hint);

        // The tag holds the watcher added on an earlier bind of this recycled view; removing it
        // before setText keeps that old watcher from writing this item's text into the previous
        // item.
        Object qWatcher = editText_qname.getTag(R.id.iv_question_name);
        if (qWatcher instanceof TextWatcher) {
            editText_qname.removeTextChangedListener((TextWatcher) qWatcher);
        }
        editText_qname.setText(EmptyUtils.ifNullOrEmpty(item.questionName));
        ivQuestionNameError.setText(EmptyUtils.ifNullOrEmpty(item.questionName).length() + "/30");
        emptyVer(ivQuestionNameErrorHint, item.questionName);

        // Updates the item's name and the length counter on each edit; the counter shows the
        // character count against 30, but this watcher does not itself cut the text.
        TextWatcher qWatcherNew = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String qName = editText_qname.getText().toString();
                item.questionName = qName;
                ivQuestionNameError.setText(qName.length() + "/30");
                emptyVer(ivQuestionNameErrorHint, item.questionName);
            }
        };
        editText_qname.addTextChangedListener(qWatcherNew);
        editText_qname.setTag(R.id.iv_question_name, qWatcherNew);

        // Same remove, set, add order as the name field; with no watcher attached, setting the
        // stored score here does not call onInputDeFen during binding.
        Object fenshuWatcher = editText_fenshu.getTag(R.id.iv_question_score);
        if (fenshuWatcher instanceof TextWatcher) {
            editText_fenshu.removeTextChangedListener((TextWatcher) fenshuWatcher);
        }
        editText_fenshu.setText(EmptyUtils.ifNullOrEmpty(item.questionScore));
        emptyVer(ivQuestionScoreErrorHint, item.questionScore);

        TextWatcher fenshuWatcherNew = new TextWatcher() {

            private String befores;

            // Set while the previous text is being put back, so that text is not reverted again.
            private boolean restoring;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before each change, used as the value to put back if the
                // new text fails mPattern.
                befores = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String deFenStr = s.toString();

                // An emptied field is reported as a score of 0, and the pattern check is skipped.
                if (TextUtils.isEmpty(deFenStr)) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(0f, holder.getAdapterPosition());
                    }
                    return;
                }
                // onInputDeFen fires here, before afterTextChanged copies the text into
                // item.questionScore, so a listener reading the item at this moment still sees the
                // old score.
                if (mPattern.matcher(deFenStr).matches()) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(Float.parseFloat(deFenStr),
                                holder.getAdapterPosition());
                    }
                } else if (!restoring) {
                    // Rejected input is put back to the previous text. This setText re-enters this
                    // watcher, which then handles the restored text without reverting it again.
                    restoring = true;
                    // Example: with "12.5" shown, typing "5" gives "12.55", which fails, so "12.5"
                    // is put back; the nested pass sees "12.5" match and reports 12.5. If the
                    // previous text also fails the pattern, such as a stored score set in convert,
                    // it is kept as is because restoring is set.
                    editText_fenshu.setText(befores);
                    restoring = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String fenshu = editText_fenshu.getText().toString();

                // Moves the cursor to the end after each change, including a restored text, so the
                // caret is put after the last character even when editing in the middle.
                editText_fenshu.setSelection(fenshu.length());
                // The raw field text is stored even when empty; emptyVer then shows the score hint
                // for it if error hints are enabled.
                item.questionScore = fenshu;
                emptyVer(ivQuestionScoreErrorHint, item.questionScore);
            }
        };
        editText_fenshu.addTextChangedListener(fenshuWatcherNew);
        editText_fenshu.setTag(R.id.iv_question_score, fenshuWatcherNew);


        // The description field follows the same tag-swap pattern; it has no error hint, only a
        // count against 200.
        Object watcher3 = editText_miaoshu.getTag(R.id.iv_question_miaoshu);
        if (watcher3 instanceof TextWatcher) {
            editText_miaoshu.removeTextChangedListener((TextWatcher) watcher3);
        }
        editText_miaoshu.setText(EmptyUtils.ifNullOrEmpty(item.questionDesc));
        ivQuestionZishu.setText(EmptyUtils.ifNullOrEmpty(item.questionDesc).length() + "/200");
        TextWatcher watcherNew3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String miaoshu = editText_miaoshu.getText().toString();
                item.questionDesc = miaoshu;
                ivQuestionZishu.setText(miaoshu.length() + "/200");
            }
        };

        editText_miaoshu.addTextChangedListener(watcherNew3);
        editText_miaoshu.setTag(R.id.iv_question_miaoshu, watcherNew3);

        RelativeLayout ivQuestionDeleteContainer = holder.getView(R.id.iv_question_delete_container);
        // The delete control is hidden for the first question, so only questions from position 1
        // onward offer deletion here.
        ivQuestionDeleteContainer.setVisibility(holder.getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);


        RecyclerView picturesRecyclerView = holder.getView(R.id.iv_question_pictures);
        TextView picturesMiaoshuRecyclerView = holder.getView(R.id.iv_question_pictures_hint);

        // A new picture adapter is built on every bind from item.questionPictureList; add and
        // picture taps are forwarded with the question position read at tap time.
        WtHwPictureListByEditAdapter pictureListAdapter = new WtHwPictureListByEditAdapter(getContext(),
                item.questionPictureList);
        pictureListAdapter.setOnClickPictureListener(new WtHwPictureListByEditAdapter.OnClickPictureListener() {
            @Override
            public void onActionClick(int position) {
                if (getOnNewHomeworkAddPictureListener() != null) {
                    getOnNewHomeworkAddPictureListener().onClickPicture(holder.getAdapterPosition(),
                            position);
                }
            }

            @Override
            public void onActionDelete(int position) {
                // Removes the picture from the child adapter's data and rebinds the whole question
                // row, which builds a fresh picture adapter for it.
                pictureListAdapter.getDatas().remove(position);
                notifyItemChanged(holder.getAdapterPosition());
            }

            @Override
            public void onActionAdd() {
                if (getOnNewHomeworkAddPictureListener() != null) {
                    getOnNewHomeworkAddPictureListener().onClickAdd(holder.getAdapterPosition());
                }
            }
        });
        // Five columns here, against three in the read-only detail list.
        picturesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        GridSpacingItemDecoration pictureGridSpacingItemDecoration = new GridSpacingItemDecoration(5,
                (int) getContext().getResources()
                        .getDimension(R.dimen.dp_15),
                (int) getContext().getResources()
                        .getDimension(R.dimen.dp_15), false);
        // The decoration is attached only on the first bind, since a recycled RecyclerView keeps
        // its decorations and repeated adds would stack spacing.
        if (picturesRecyclerView.getItemDecorationCount() == 0) {
            picturesRecyclerView.addItemDecoration(pictureGridSpacingItemDecoration);
        }
        picturesRecyclerView.setAdapter(pictureListAdapter);

        RecyclerView annexRecyclerView = holder.getView(R.id.iv_question_annexs);
        TextView annexHintRecyclerView = holder.getView(R.id.iv_question_annexs_hint);

        // questionAnnexList is dereferenced here, so it must not be null; with no annexes both the
        // list and its hint are hidden.
        if (item.questionAnnexList.size() == 0) {
            annexRecyclerView.setVisibility(View.GONE);
            annexHintRecyclerView.setVisibility(View.GONE);
        } else {
            annexRecyclerView.setVisibility(View.VISIBLE);
            annexHintRecyclerView.setVisibility(View.VISIBLE);
        }

        WtHwAnnexListAdapter annexListAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex_by_edit,
                item.questionAnnexList);
        // Only the delete button is registered for child clicks, so the id check below passes for
        // every child click that reaches it; taps elsewhere on a row go to the item-click listener
        // as onClick.
        annexListAdapter.addChildClickViewIds(R.id.iv_annex_delete);
        annexListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter,
                                                 @NonNull View view, int i) {
                if (view.getId() == R.id.iv_annex_delete) {
                    if (getOnHomeworkAnnexListener() != null) {
                        getOnHomeworkAnnexListener().onDelete(holder.getAdapterPosition(), i);
                    }
                }
            }
        });

        annexListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view,
                                            int i) {
                if (getOnHomeworkAnnexListener() != null) {
                    getOnHomeworkAnnexListener().onClick(holder.getAdapterPosition(), i);
                }
            }
        });

        annexRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerSpacingItemDecoration dividerGridSpacingItemDecoration =
                new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1,
                        (int) ResUtils.parseDimen(R.dimen.dp_10), false);
        if (annexRecyclerView.getItemDecorationCount() == 0) {
            annexRecyclerView.addItemDecoration(dividerGridSpacingItemDecoration);
        }

        annexRecyclerView.setAdapter(annexListAdapter);

    }

    private List<ETResources> resources;
    private Pattern mPattern;

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        Log.d("回收机制", "onViewRecycled: " + holder.getAdapterPosition());

        if (holder.getAdapterPosition() != -1) {
            int adapterPosition = holder.getAdapterPosition();
            int size = getData().size();

        }

    }
    
    /**
     * Off by default, so no empty-field hints appear until a caller enables them.
     */
    private boolean enableErrorHint = false;

    public boolean isEnableErrorHint() {
        return enableErrorHint;
    }

    public void setEnableErrorHint(boolean enableErrorHint) {
        this.enableErrorHint = enableErrorHint;
    }

    /**
     * Shows the hint only when error hints are enabled and the text is null or blank, and hides it
     * otherwise; changing enableErrorHint affects a row only when it is next bound or edited.
     */
    public void emptyVer(TextView textView, String s) {
        if (isEnableErrorHint()) {
            if (EmptyUtils.isNullOrBlank(s)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public OnInputDeFenListener getOnInputDeFenListener() {
        return onInputDeFenListener;
    }

    public void setOnInputDeFenListener(OnInputDeFenListener onInputDeFenListener) {
        this.onInputDeFenListener = onInputDeFenListener;
    }

    public OnNewHomeworkAddPictureListener getOnNewHomeworkAddPictureListener() {
        return onNewHomeworkAddPictureListener;
    }

    public void setOnNewHomeworkAddPictureListener(OnNewHomeworkAddPictureListener onNewHomeworkAddPictureListener) {
        this.onNewHomeworkAddPictureListener = onNewHomeworkAddPictureListener;
    }

    public OnHomeworkAnnexListener getOnHomeworkAnnexListener() {
        return onHomeworkAnnexListener;
    }

    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onHomeworkAnnexListener) {
        this.onHomeworkAnnexListener = onHomeworkAnnexListener;
    }


}
