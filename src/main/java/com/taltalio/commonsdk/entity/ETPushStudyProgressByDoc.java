package com.taltalio.commonsdk.entity;

/**
 * Document study progress: isFinish is 1 only when fully viewed, and the duration is in seconds.
 */
public class ETPushStudyProgressByDoc {

    //是否全部观看完毕 0：否 1:是
    public int isFinish;

    //播放时长(单位秒)
    public int studyTimeDuration;

}
