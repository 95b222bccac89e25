package com.taltalio.commonsdk.consts;

/**
 * OSS配置
 */
public class OssConfig {
    /**
     * OSS地址，可由外部改写
     */
    public static String ENDPOINT = " https://oss-cn-beijing.aliyuncs.com";
    /**
     * 存储空间名，获取OSS凭证后写入
     */
    public static String BUCKET_NAME;
}
