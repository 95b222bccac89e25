package com.taltalio.commonsdk.entity;

public class ETErrorHandlingLayout {
    //layoutType  1 加载 2 失败 3 无数据
    public int layoutType;
    /**
     * Resource id paired with the layoutType codes 1, 2 or 3 above.
     */
    public int layoutId;

}
