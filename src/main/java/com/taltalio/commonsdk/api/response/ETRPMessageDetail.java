/*
 * Carries one message's detail: sender name and head sculpture, creation time, title, content, and
 * the attached resources.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETResources;

import java.util.List;

/**
 *消息详情返回实体
 */
public class ETRPMessageDetail {

    /**
     * id : aac4a07cfb6547fb910c9e09c42df43e
     * messageSenderName : 超级管理员
     * senderHeadSculpture :
     * createTime : 2020-03-06 15:38:33
     * messageTitle : 不合逻辑
     * messageContent : 国际导入人
     * appMessageDetailAnnexes : [{"resourceName":"我的宇宙历史.txt","resourceId":"5cb78085c8444db1b15f470696895c94","resourceFormat":"txt"}]
     */

    public String id;
    public String messageSenderName;
    public String senderHeadSculpture;
    /**
     * Per the sample, createTime is a plain date-time text, so it is kept as a String and any
     * parsing is left to the reader.
     */
    public String createTime;
    public String messageTitle;
    public String messageContent;
    /**
     * Each element of the sample's annex array maps to one ETResources, which carries a name, an
     * id and a format.
     */
    public List<ETResources> appMessageDetailAnnexes;


}
