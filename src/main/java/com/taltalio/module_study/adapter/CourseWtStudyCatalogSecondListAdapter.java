/*
 * Renders each child ETCourseWtCatalog as an icon, a title and a status text, taking the play
 * state from recentlyLearned, the progress from studyProgress and the icon code from
 * courseCategory. convert turns studyProgress into a whole percentage. It then passes the flag and
 * percentage to parseColorByProgress and parseTextByProgress, and passes the flag and category to
 * parseIcon. A flag value of 1 overrides any progress.
 */
package com.taltalio.module_study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

import java.util.List;

public class CourseWtStudyCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {

    private static final String TAG = "CourseStudyCatalogSecondListAdapter";

    private int parentPosition = 0;

    public CourseWtStudyCatalogSecondListAdapter(int parentPosition, List<ETCourseWtCatalog> data) {
        super(R.layout.item_course_study_catalog_second, data);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseWtCatalog eTCourseChildCatalog) {
        // recentlyLearned plays the role of the playing flag; only the value 1 switches to the
        // playing color, label and select icon.
        int isPlay = eTCourseChildCatalog.recentlyLearned;
        // A null studyProgress counts as 0, so it shows the waiting label. Otherwise the fraction
        // is scaled and truncated, e.g. 0.5 gives 50 and "已学50%", while 0.999 gives 99 rather than
        // the finished label.
        int chapterProgress = eTCourseChildCatalog.studyProgress == null ? 0 : (int) (eTCourseChildCatalog.studyProgress * 100);

        ImageView iv_course_catalog_second_icon = baseViewHolder.getView(R.id.iv_course_catalog_second_icon);
        TextView iv_learning_status = baseViewHolder.getView(R.id.iv_learning_status);
        TextView iv_course_catalog_second_title = baseViewHolder.getView(R.id.iv_course_catalog_second_title);

        iv_course_catalog_second_icon.setImageResource(parseIcon(isPlay, eTCourseChildCatalog.courseCategory));

        iv_course_catalog_second_title.setText(EmptyUtils.ifNullOrEmpty(eTCourseChildCatalog.chapterName));

        // Title and status share one color, so the row reads as a single state.
        iv_course_catalog_second_title.setTextColor(parseColorByProgress(isPlay, chapterProgress));
        iv_learning_status.setTextColor(parseColorByProgress(isPlay, chapterProgress));

        iv_learning_status.setText(parseTextByProgress(isPlay, chapterProgress));
    }

    /**
     * The playing entry gets the highlight color. Otherwise only exactly 100 gets the lighter
     * grey, while 0 and partial progress share the darker grey.
     */
    private int parseColorByProgress(int isPlay, int progress) {
        int color;
        if (isPlay == 1) {
            color = ResUtils.parseColor(R.color.colorFC3F33);
        } else {
            if (progress == 0) {
                color = ResUtils.parseColor(R.color.color666666);
            } else if (progress == 100) {
                color = ResUtils.parseColor(R.color.color888888);
            } else {
                color = ResUtils.parseColor(R.color.color666666);
            }
        }

        return color;
    }

    /**
     * Gives the playing label when the flag is 1. Otherwise it gives the waiting label at 0, the
     * finished label at 100, and "已学" plus the number and a percent sign for all other values,
     * including any below 0 or above 100.
     */
    private String parseTextByProgress(int isPlay, int progress) {
        String text;
        if (isPlay == 1) {
            text = "正在播放";
        } else {
            if (progress == 0) {
                text = "等待学习";
            } else if (progress == 100) {
                text = "已学完";
            } else {
                text = "已学" + progress + "%";
            }
        }

        return text;
    }

    /**
     * The playing entry uses the select icon set and every other entry uses the plain set, both
     * keyed by the same category code.
     */
    private int parseIcon(int isPlay, int category) {
        int icon;

        if (isPlay == 1) {
            icon = parseIconByFormatSelect(category);
        } else {
            icon = parseIconByFormat(category);
        }

        return icon;
    }

    /**
     * Codes 1 and 12 give the document icon, 2 gives video, and 13 and 14 each have their own
     * drawable; any other code falls back to the document icon.
     */
    private int parseIconByFormat(int category) {
        int icon;
        switch (category) {
            case 1:
                icon = R.drawable.ic_course_catalog_doc_2;
                break;
            case 2:
                icon = R.drawable.ic_course_catalog_video_2;
                break;
            case 12:
                icon = R.drawable.ic_course_catalog_doc_2;
                break;
            case 13:
                icon = R.drawable.ic_course_catalog_shixun;
                break;
            case 14:
                icon = R.drawable.ic_course_catalog_shichao;
                break;
            default:
                icon = R.drawable.ic_course_catalog_doc_2;
                break;
        }
        return icon;
    }

    /**
     * Same category mapping as parseIconByFormat, using the select variant of each drawable.
     */
    private int parseIconByFormatSelect(int category) {
        int icon;
        switch (category) {
            case 1:
                icon = R.drawable.ic_course_catalog_doc_select_2;
                break;
            case 2:
                icon = R.drawable.ic_course_catalog_video_select_2;
                break;
            case 12:
                icon = R.drawable.ic_course_catalog_doc_select_2;
                break;
            case 13:
                icon = R.drawable.ic_course_catalog_shixun_select;
                break;
            case 14:
                icon = R.drawable.ic_course_catalog_shichao_select;
                break;
            default:
                icon = R.drawable.ic_course_catalog_doc_select_2;
                break;
        }
        return icon;
    }

}
