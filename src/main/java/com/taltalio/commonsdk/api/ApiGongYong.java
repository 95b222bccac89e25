/*
 * Declares the shared Retrofit endpoints, each returning a Single of a BaseResponse envelope.
 * Callers usually pass them to Api.request, which unwraps the envelope. Most calls are POSTs whose
 * JSON RequestBody is built by the caller. appAgreement, getFileAddress, getVifiImg and
 * getGetUserUnReadMessage send no body. getOssInfo is the only GET. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that ApiService creates this interface
 * with.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPAppAgreement;
import com.taltalio.commonsdk.api.response.ETRPFileAddress;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.api.response.ETRPMessageDetail;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPUserCenterUnReadMessage;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 公共接口
 */

public interface ApiGongYong {
    /**
     * 公共--意见反馈
     */
    @POST("api/v1/feedback/addFeedback")
    Single<BaseResponse<Object>> addFeedback(@Body RequestBody body);

    /**
     * 公共--获取意见反馈类型下的信息
     */
    @POST("api/v1/feedback/getFeedbackList")
    Single<BaseResponse<List<ETFeedbackTypeList>>> getFeedbackList(@Body RequestBody body);

    /**
     * 公共--获取协议等信息
     */
    @POST("api/v1/app/agreement")
    Single<BaseResponse<List<ETRPAppAgreement>>> appAgreement();




    /**
     * Sends the caller's body to the sendTelNum path. The payload is typed Object, so callers can
     * rely only on success or failure.
     */
    @POST("api/v1/sdk/gongYong/sendMeg/sendTelNum")
    Single<BaseResponse<Object>> sendVerificationCode(@Body RequestBody body);

    /**
     * Posts the caller's body to the verificationTelNum path. The Object payload again means only
     * success or failure carries meaning.
     */
    @POST("api/v1/sdk/gongYong/sendMeg/verificationTelNum")
    Single<BaseResponse<Object>> verificationCodeVerification(@Body RequestBody body);








    /**
     * 公共--上传app版本信息
     */
    @POST("api/v1/appversion")
    Single<BaseResponse<Object>> appversion(@Body RequestBody body);

    /**
     * 公共--多线阿里云的文件地址
     */
    @POST("api/v1/address/app/addresses")
    Single<BaseResponse<List<ETRPFileAddress>>> getFileAddress();

    /**
     * Takes no body and returns a list of strings in the result field.
     */
    @POST("api/v1/app/validImg")
    Single<BaseResponse<List<String>>> getVifiImg();

    /**
     * 公共--获取阿里云上传图片的Token
     */
    @GET("api/v1/oss/ossToken")
    Single<BaseResponse<ETOssToken>> getOssInfo();


    /**
     * 公共--获取用户的消息数
     **/
    @POST("api/v1/gongyong/app/message/getUnReadNumber")
    Single<BaseResponse<ETRPUserCenterUnReadMessage>> getGetUserUnReadMessage();

    /**
     * 公共--获取用户的消息列表
     **/
    @POST("api/v1/gongyong/app/message/getAppMessagePage")
    Single<BaseResponse<ETRPPagination<ETRPMessageCenter>>> getMessageCenterList(@Body RequestBody body);

    /**
     * 公共--获取用户的消息详情
     **/
    @POST("api/v1/gongyong/app/message/getMessageDetail")
    Single<BaseResponse<ETRPMessageDetail>> getMessageDetail(@Body RequestBody body);

    /**
     * 公共--将所有未读的消息变成已读
     **/
    @POST("api/v1/gongyong/app/message/clearUnReadMessage")
    Single<BaseResponse<Object>> setMessageAllClean(@Body RequestBody body);
}
