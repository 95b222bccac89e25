/*
 * Renders each child catalog entry as an icon, a title and a status text, all chosen from the
 * entry's isPlay flag, its chapterProgress string and its coursewareFormat. convert first reduces
 * progress to a whole percentage. It then passes isPlay and that percentage to
 * parseColorByProgress and parseTextByProgress, and passes isPlay and the format to parseIcon.
 * When isPlay is 1 it overrides any progress value.
 */
package com.taltalio.module_study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

import java.util.List;

public class CourseStudyCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseChildCatalog, BaseViewHolder> {

    private static final String TAG = "CourseStudyCatalogSecondListAdapter";

    private int parentPosition = 0;

    public CourseStudyCatalogSecondListAdapter(int parentPosition, List<ETCourseChildCatalog> data) {
        super(R.layout.item_course_study_catalog_second, data);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseChildCatalog eTCourseChildCatalog) {
        int isPlay = eTCourseChildCatalog.isPlay;
        // chapterProgress is parsed as a fraction and scaled to a percentage with truncation. For
        // example, "0.456" gives 45.6 and then 45, and "0.999" gives 99, so only a full 1 reaches
        // 100 and the finished label. Float.parseFloat throws on null or non-numeric text.
        int chapterProgress = (int) (Float.parseFloat(eTCourseChildCatalog.chapterProgress) * 100);

        ImageView iv_course_catalog_second_icon = baseViewHolder.getView(R.id.iv_course_catalog_second_icon);
        TextView iv_learning_status = baseViewHolder.getView(R.id.iv_learning_status);
        TextView iv_course_catalog_second_title = baseViewHolder.getView(R.id.iv_course_catalog_second_title);

        iv_course_catalog_second_icon.setImageResource(parseIcon(isPlay, eTCourseChildCatalog.coursewareFormat));

        iv_course_catalog_second_title.setText(EmptyUtils.ifNullOrEmpty(eTCourseChildCatalog.chapterName));

        // Title and status share one color, so the whole row reads as a single state.
        iv_course_catalog_second_title.setTextColor(parseColorByProgress(isPlay, chapterProgress));
        iv_learning_status.setTextColor(parseColorByProgress(isPlay, chapterProgress));

        iv_learning_status.setText(parseTextByProgress(isPlay, chapterProgress));
    }

    /**
     * A playing entry gets the highlight color. Otherwise only exactly 100 gets the lighter grey,
     * while 0 and partial progress share the same darker grey.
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
     * Gives the now-playing label when isPlay is 1. Otherwise it gives the waiting label at 0, the
     * finished label at 100, and "已学" plus the number and a percent sign for anything else, e.g.
     * 45 gives "已学45%". Values below 0 or above 100 also take that last branch.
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
     * The playing entry uses the select icon set and all others use the plain set; both are keyed
     * by the same format code.
     */
    private int parseIcon(int isPlay, int format) {
        int icon;

        if (isPlay == 1) {
            icon = parseIconByFormatSelect(format);
        } else {
            icon = parseIconByFormat(format);
        }

        return icon;
    }

    /**
     * Codes 0 to 3 map to the audio, video, document and picture icons, and any other code falls
     * back to the document icon.
     */
    private int parseIconByFormat(int format) {
        int icon;
        switch (format) {
            case 0:
                icon = R.drawable.ic_course_catalog_audio_2;
                break;
            case 1:
                icon = R.drawable.ic_course_catalog_video_2;
                break;
            case 2:
                icon = R.drawable.ic_course_catalog_doc_2;
                break;
            case 3:
                icon = R.drawable.ic_course_catalog_picture_2;
                break;
            default:
                icon = R.drawable.ic_course_catalog_doc_2;
                break;
        }
        return icon;
    }

    /**
     * Same code mapping as parseIconByFormat, using the select variants of each drawable.
     */
    private int parseIconByFormatSelect(int format) {
        int icon;
        switch (format) {
            case 0:
                icon = R.drawable.ic_course_catalog_audio_select_2;
                break;
            case 1:
                icon = R.drawable.ic_course_catalog_video_select_2;
                break;
            case 2:
                icon = R.drawable.ic_course_catalog_doc_select_2;
                break;
            case 3:
                icon = R.drawable.ic_course_catalog_picture_select_2;
                break;
            default:
                icon = R.drawable.ic_course_catalog_doc_select_2;
                break;
        }
        return icon;
    }

}
