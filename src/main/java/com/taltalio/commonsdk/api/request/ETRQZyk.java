package com.taltalio.commonsdk.api.request;

public class ETRQZyk {
    public String searchValue;//搜索内容字符串 u
    public String organizationId; //机构id u
    public int pageNum;//页数
    public int pageSize;//页面大小
    public String modelCourseStyle;//soft 教案软件 teach备授课模型u ppt模型 net链接模型 video 视频模型 u
    public String specialId;//专题id   u

    public String modelId;

}
