/*
 * Unchecked exception that carries the whole BaseResponse of a failed call, so observers can read
 * its code, message and tip message after the Rx chain errors.
 */
package com.taltalio.commonsdk.network;

/**
 * desc: 这个异常类非常重要, 你在接收到返回时, 其实你该想到应该是不是 ServerResponse, 对于ServerResponse里的内容需要二次解析, 设置不同错误的异常信息
 */
public class ApiException extends RuntimeException {

    private BaseResponse mHttpResult;

    public ApiException(BaseResponse mHttpResult){
        this.mHttpResult = mHttpResult;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public int getCode() {
        return mHttpResult.code;
    }

    public String getMsg(){
        return mHttpResult.message;
    }
    public String getTipMsg(){
        return mHttpResult.tipMsg;
    }

}
