/*
 * Five negative result codes, -1000 down to -1004, each naming a local network or parsing failure.
 */
package com.taltalio.commonsdk.consts;

public class NetworkConstant {
    public static final int BAD_NETWORK = -1000;// 无网络的返回码
    public static final int PARSE_ERROR = -1001; // 解析失败返回码
    public static final int CONNECT_ERROR = -1002; // 连接失败返回码
    public static final int CONNECT_TIMEOUT = -1003; // 连接超时的返回码
    public static final int UNKNOWN_ERROR = -1004; // 未知错误返回码
}
