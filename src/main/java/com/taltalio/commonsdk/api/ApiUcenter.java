/*
 * Declares the user-account endpoints as a Retrofit interface: login, username and portrait
 * updates, password change and reset, and phone-number lookup and change. Each method posts a
 * caller-built RequestBody and returns a Single of BaseResponse.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.entity.ETTelNumBindingInfo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only login and queryTelNumBindingInfo decode a typed payload, ETRPLogin and ETTelNumBindingInfo.
 * The other methods return BaseResponse<Object>. resetPassword sits under the userLogin path
 * alongside login rather than under user/information.
 */
public interface ApiUcenter {

    /**
     * 登录接口
     */
    @POST("api/v1/userLogin/appLogin")
    Single<BaseResponse<ETRPLogin>> login(@Body RequestBody body);

    /**
     * 用户名修改接口
     */
    @POST("api/v1/user/information/updateUserName")
    Single<BaseResponse<Object>> updateUserName(@Body RequestBody body);

    /**
     * 头像修改接口
     */
    @POST("api/v1/user/information/updateUserPortrait")
    Single<BaseResponse<Object>> updateUserPortrait(@Body RequestBody body);

    /**
     * 修改密码接口
     */
    @POST("api/v1/user/information/updatePasswordForApp")
    Single<BaseResponse<Object>> updatePasswordForApp(@Body RequestBody body);

    /**
     * 重置密码接口
     */
    @POST("api/v1/userLogin/apppassword")
    Single<BaseResponse<Object>> resetPassword(@Body RequestBody body);

    /**
     * 手机号信息查询接口
     */
    @POST("api/v1/user/information/queryTelNumBindingInfo")
    Single<BaseResponse<ETTelNumBindingInfo>> queryTelNumBindingInfo(@Body RequestBody body);

    /**
     * 修改手机号接口
     */
    @POST("api/v1/user/information/updateTelNumForApp")
    Single<BaseResponse<Object>> updateTelNumForApp(@Body RequestBody body);
}
