/*
 * Lazily creates and caches one Retrofit proxy for each API interface. Each proxy is built from
 * the Retrofit instance that RetrofitManage holds for that interface's own base URL in Constant.
 * Getters can be called in any order.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.network.RetrofitManage;

/**
 * 所有请求的管理类
 */

public class ApiService {

    /**
     * These fields start null. Each one is filled on the first call to its getter and then reused
     * by every later call.
     */
    private static ApiGongYong apiGongYong;
    private static ApiTraining apiTraining;
    private static ApiUcenter apiUcenter;
    private static ApiTeaching apiTeaching;
    private static ApiSchoolSpace apiSchoolSpace;

    /**
     * The null check means create() runs only on the first call. After that the same proxy is
     * returned every time.
     */
    public static ApiTraining getApiTraining() {
        if (apiTraining == null) {
            apiTraining = RetrofitManage
                    .getInstance()
                    .getRetrofitServiceByUrl(Constant.BASE_URL_TRAINING)
                    .create(ApiTraining.class);
        }
        return apiTraining;
    }

    public static ApiUcenter getApiUcenter() {
        if (apiUcenter == null) {
            apiUcenter = RetrofitManage
                    .getInstance()
                    .getRetrofitServiceByUrl(Constant.BASE_URL_UCENTER)
                    .create(ApiUcenter.class);
        }
        return apiUcenter;
    }

    public static ApiGongYong getApiGongYong() {
        if (apiGongYong == null) {
            apiGongYong = RetrofitManage
                    .getInstance()
                    .getRetrofitServiceByUrl(Constant.BASE_URL_GONGYONG)
                    .create(ApiGongYong.class);
        }
        return apiGongYong;
    }

    public static ApiTeaching getApiTeaching() {
        if (apiTeaching == null) {
            apiTeaching = RetrofitManage
                    .getInstance()
                    .getRetrofitServiceByUrl(Constant.BASE_URL_TEACHING)
                    .create(ApiTeaching.class);
        }
        return apiTeaching;
    }

    /**
     * This follows the same pattern as the other getters, using the school-space base URL.
     */
    public static ApiSchoolSpace getApiSchoolSpace() {
        if (apiSchoolSpace == null) {
            apiSchoolSpace = RetrofitManage
                    .getInstance()
                    .getRetrofitServiceByUrl(Constant.BASE_URL_SCHOOL_SPACE)
                    .create(ApiSchoolSpace.class);
        }
        return apiSchoolSpace;
    }
}
