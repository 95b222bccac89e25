/*
 * Describes one catalog resource: ids, name, format, view count and file id. A nested
 * TranscodeFileIdVoBean holds the transcoded file's id, status, duration, type code, content and
 * suffix. Both levels carry their own resourceName.
 */
package com.taltalio.commonsdk.api.response;

/**
 * 课程目录及课程资源类
 */
public class ETRPDataList {


    public String id; //id
    public String resourceName; //资源名称
    public String resourceId; //资源id
    public String resourceFormat; //资源格式
    public int lookNum;
    public String fileId; //资源id

    public TranscodeFileIdVoBean transcodeFileIdVo;

    public static class TranscodeFileIdVoBean {
        public String transFileId;
        public int transStatus;
        public int duration;
        public int transFileType;
        public String resourceContent;
        public String resourceName;
        public String transFileSuffix; //ts m3u8
    }
}
