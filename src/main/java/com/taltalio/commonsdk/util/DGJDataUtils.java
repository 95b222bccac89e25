/*
 * Maps an attachment's kind and file extension to an integer type code, and separately to a
 * drawable icon, through two parallel switch pairs. For annexType 1 each outer method hands off to
 * its extension-only variant. Kinds 2 to 4 get a fixed result, and any other kind gets the
 * fallback (code 4, or the no-annex icon).
 */
package com.taltalio.commonsdk.util;

import com.taltalio.commonsdk.R;

public class DGJDataUtils {

    public static int getResTypeByAnnexTypeSuffix(int annexType, String suffix) {
        // Only annexType 1 reads the suffix, so for other kinds it may be null.
        switch (annexType) {
            case 1: //附件
                return getResTypeByAnnexSuffix(suffix);
            case 2: //视频
                return 1;
            case 3: //语音
                return 2;
            case 4: //图片
                return 3;
            default:
                return 4;
        }
    }

    public static int getResTypeByAnnexSuffix(String suffix) {
        // Matching is exact and case-sensitive, so "PDF" or ".pdf" fall through to default 4. A
        // null suffix throws NullPointerException, as any String switch does on null.
        switch (suffix) {
            case "pdf":
                return 8;
            case "doc":
            case "docx":
                return 5;
            case "xls":
            case "xlsx":
                return 6;
            case "jpg":
            case "jpeg":
            case "bmp":
            case "png":
                return 3;
            case "gif":
                // gif has its own code 10 here, while the icon lookup puts it with the picture
                // icon.
                return 10;
            case "txt":
                return 9;
            case "ppt":
            case "pptx":
                return 7;
            default:
                return 4;
        }
    }

    public static int getResIconByAnnexTypeSuffix(int annexType, String suffix) {
        // Example: annexType 1 with "xlsx" gives the excel icon, and annexType 3 gives the audio
        // icon whatever the suffix is.
        switch (annexType) {
            case 1: //附件
                return getResIconByAnnexSuffix(suffix);
            case 2: //视频
                return R.drawable.ic_homework_annex_video;
            case 3: //语音
                return R.drawable.ic_homework_annex_audio;
            case 4: //图片
                return R.drawable.ic_homework_annex_picture;
            default:
                return R.drawable.ic_homework_annex_no;
        }
    }

    public static int getResIconByAnnexSuffix(String suffix) {
        // Takes the same case-sensitive, non-null suffix as getResTypeByAnnexSuffix, so new
        // extensions should usually be added to both switches.
        switch (suffix) {
            case "pdf":
                return R.drawable.ic_homework_annex_pdf;
            case "doc":
            case "docx":
                return R.drawable.ic_homework_annex_word;
            case "xls":
            case "xlsx":
                return R.drawable.ic_homework_annex_excel;
            case "jpg":
            case "jpeg":
            case "bmp":
            case "png":
            case "gif":
                return R.drawable.ic_homework_annex_picture;
            case "txt":
                // txt shares the word icon, although the type lookup gives it its own code 9.
                return R.drawable.ic_homework_annex_word;
            case "ppt":
            case "pptx":
                return R.drawable.ic_homework_annex_ppt;
            default:
                return R.drawable.ic_homework_annex_no;
        }
    }
}
