/*
 * Serializable chapter entry inside a course catalog, carrying file ids, format, play mode and
 * transcoding progress.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseChildCatalog implements Serializable {
    public String chapterId;//章节id
    public String catalogChapterName;//章节名称
    public String chapterName;//课程名称
    public String chapterProgress;//章节进度
    public int coursewareFormat;//格式 0:未知，1:视频，2:音频，3:PDF',4:PPT,5:图片
    public String fileId;
    public String resourceId;//转码id
    public int isPlay;//2 试听，1 播放
    public int videoProgress;//转码进度（100为可播放状态）
    public String transFileId;

    /**
     * Builds a debug string of eight fields in a fixed order. videoProgress and transFileId are
     * not included, so they never appear in its output.
     */
    @Override
    public String toString() {
        return "ETCourseChildCatalog{" +
                "chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", chapterProgress='" + chapterProgress + '\'' +
                ", coursewareFormat=" + coursewareFormat +
                ", fileId='" + fileId + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", catalogChapterName='" + catalogChapterName + '\'' +
                ", isPlay=" + isPlay +
                '}';
    }
}
