/*
 * Banner record whose constructor sets only fileId; every other field is assigned afterwards.
 */
package com.taltalio.commonsdk.entity;

public class ETBanner {
    public String pictureId;
    public String id;
    public String bannerUrl;
    public String fileId;
    public String link;
    public String createTime;
    public int isLink;//是否关联其他模块功能 0否1是

    public ETBanner(String fileId) {
        this.fileId = fileId;
    }
}
