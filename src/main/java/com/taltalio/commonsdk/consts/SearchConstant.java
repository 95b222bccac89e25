package com.taltalio.commonsdk.consts;

/**
 * description：搜索常量类
 */
public class SearchConstant {
    // 首页-发现
    public static final int SOURCE_FIND = 0x01;
    // 首页-专有云
    public static final int SOURCE_ZYK = 0x02;
    // 艺体课程-搜索
    public static final int SOURCE_ZYK_MODULE = 0x04;
    // 艺体课程-精品课-搜索
    public static final int SOURCE_ZYK_JP = 0x03;
}
