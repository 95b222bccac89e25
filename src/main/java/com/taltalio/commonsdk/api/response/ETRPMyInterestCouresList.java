/*
 * Describes one entry of the collection or study list: course ids, names and image, the current
 * class and chapter, hour counts, progress, the last study time and a list of labels.
 */
package com.taltalio.commonsdk.api.response;

import java.util.List;

/**
 * 我的收藏列表实体类 (我的学习列表)
 */
public class ETRPMyInterestCouresList {

    /**
     * courseId : 11111111111111111111111111111116
     * courseImg :
     * courseName : 七下语文
     * className : 微在修计划1
     * chapter : null
     * classHourName :
     * classHourNum : 39
     * courseProgress : 90
     * latelyStudyTime : 2020-02-17 12:01:33
     * labelVoList : [{"labelName":"标签2","labelId":"22222222222222222222222222222222"},{"labelName":"标签1","labelId":"111111111111111111111111111111"}]
     */

    public String courseId;
    public String courseImg;
    public String courseName;
    public String className;
    /**
     * The sample gives chapter as null, so readers must allow a missing chapter.
     */
    public String chapter;
    public String classHourName;
    /**
     * classHourNum and courseProgress hold numbers as strings, as the sample's 39 and 90 show, so
     * callers parse them before any arithmetic.
     */
    public String classHourNum;
    public String courseProgress;
    public String latelyStudyTime;
    public List<LabelVoListBean> labelVoList;

    /**
     * A static nested label entry that pairs a label name with a label id.
     */
    public static class LabelVoListBean {
        /**
         * labelName : 标签2
         * labelId : 22222222222222222222222222222222
         */

        public String labelName;
        public String labelId;
    }
}
