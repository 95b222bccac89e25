package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWtQuestion implements Serializable {

    public String createTime; //资料创建时间
    public String fileId; //文件ID
    public List<ETResources> fileInfoList; //文件信息列表

    public String fileName; //文件名称

    public String id; //资料ID
    public String lsQuestionDesc; //富文本参考答案
    public String lsQuestionName; //富文本文件名称
    /**
     * Score kept as text, for example "1.00"; it may be empty, so check before parsing.
     */
    public String lsScore; //富文本评分 可为空 (1.00)
    public String questionAnswers;
    public String questionDesc; //题目描述 可为空
    public int questionIndex; //问题序号 可为空
    public String questionName; //题目名称
    public String questionScore;

    public String questionRemark;

    public List<ETResources> questionAnnexList;


    public String score;
    public String size;
    public String suffix;

    /**
     * Reads 0 when absent, because this field may be empty.
     */
    public int type; //资料类型 1文件 2题目 3富文本 4答案类型 可为空
    public List<ETResources> questionPictureList;

    /**
     * Starts as true for every new instance.
     */
    public boolean dpy = true;

}
