package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.entity.ETZykSpecialInfo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 校园空间的接口
 */

public interface ApiSchoolSpace {

    /**
     * 获取教学机构的信息
     */
    @POST("api/v1/app/schoolSpace/address/organization/address")
    Single<BaseResponse<ETZykSchool>> loadSchoolInfo(@Body RequestBody requestBody);

    /**
     * 加载首页Banner
     */
    @POST("api/v1/app/schoolSpace/banner/organization/banner")
    Single<BaseResponse<List<ETBanner>>> loadHomeBanner(@Body RequestBody requestBody);

    /**
     * 加载首页模块
     */
    @POST("api/v1/app/schoolSpace/model/organization/model")
    Single<BaseResponse<List<ETZykModule>>> loadHomeModule(@Body RequestBody requestBody);

    /**
     * 加载课程专题信息
     */
    @POST("api/v1/app/schoolSpace/courseSpecial/organization/courseSpecial")
    Single<BaseResponse<List<ETZykSpecialInfo>>> loadSpecialList(@Body RequestBody requestBody);

    /**
     * 根据模块ID获取课程分页
     */
    @POST("api/v1/app/schoolSpace/course/organization/modelCoursePage")
    Single<BaseResponse<ETRPPagination<ETZykCourse>>> loadCourseListPaginationByModuleId(@Body RequestBody requestBody);

    /**
     * 根据课程专题ID获取课程分页
     */
    @POST("api/v1/app/schoolSpace/course/organization/mexcellentCoursePage")
    Single<BaseResponse<ETRPPagination<ETZykCourse>>> loadCourseListBySpecialId(@Body RequestBody requestBody);

    /**
     * 根据模块ID获取课程列表
     */
    @POST("api/v1/app/schoolSpace/course/organization/modelCourseList")
    Single<BaseResponse<List<ETZykCourse>>> loadCourseListByModuleId(@Body RequestBody requestBody);

}
