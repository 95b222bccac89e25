/*
 * Describes one uploaded resource or attachment, with its size, suffix, ids, view count and
 * transcoding state. It is Serializable so it can be passed whole, and it is a MultiItemEntity so
 * a multi-type list adapter can ask it for a view type. The nested ETTranscodeFileId holds the
 * transcoded file's details.
 */
package com.taltalio.commonsdk.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ETResources implements MultiItemEntity, Serializable {

    /**
     * Adapter item-type codes. getItemType below returns only IMG, and IMG_ADD is not returned
     * anywhere in this class.
     */
    public static final int IMG = 1;
    public static final int IMG_ADD = 2;

    public String fileName; //文件名称

    @Override
    public int getItemType() {
        // The type field is not read here, so changing type does not change the view type the
        // adapter sees.
        return IMG;
    }

    public int type;

    //内容文件大小
    public String size;

    //内容文件后缀
    public String suffix;

    /**
     * Java serialization needs every non-transient field to be Serializable, so ETTranscodeFileId
     * also implements Serializable.
     */
    public ETTranscodeFileId transcodeFileIdVo; //转码附件ID VO

    public String annexSize;
    public int annexType;
    public String annexSuffix;

    public String annexContent;

    public String annexName;

    public String resourceFormat; //资源（1.图片2.文档3.音频4.视频）
    public String resourceId; //资源ID
    public String resourceName; //资源名称


    public String createTime; //创建时间
    public String ossTranscodeAfterFileId; //转码后默认文件ID


    public String fileId; //附件ID
    public int transStatus; //是否转码 1是 2否
    public String id; //ID
    public int lookNum; //查看次数
    /**
     * 转码后附件id
     */
    public static class ETTranscodeFileId implements Serializable {
        public int duration; //时长（秒）
        public String resourceContent; //内容
        public String resourceName; //资源名称
        public String transFileId; //转码附件ID
        public String transFileSuffix; //转码后后缀名
        public int transFileType; //转码后类型 1视频 2音频 3文档
        public int transStatus; //转码状态 1已转码 2未转码

        @Override
        public String toString() {
            return "ETTranscodeFileId{" +
                    "duration=" + duration +
                    ", resourceContent='" + resourceContent + '\'' +
                    ", resourceName='" + resourceName + '\'' +
                    ", transFileId='" + transFileId + '\'' +
                    ", transFileSuffix='" + transFileSuffix + '\'' +
                    ", transFileType=" + transFileType +
                    ", transStatus=" + transStatus +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Lists only ids, names, view count and the nested VO, so sizes, suffixes and annex fields
        // never appear in logs.
        return "ETResources{" +
                "fileId='" + fileId + '\'' +
                ", id='" + id + '\'' +
                ", lookNum=" + lookNum +
                ", resourceFormat='" + resourceFormat + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", transcodeFileIdVo=" + transcodeFileIdVo +
                '}';
    }
}
