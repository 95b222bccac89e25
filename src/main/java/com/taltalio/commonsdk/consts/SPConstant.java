/*
 * Names the preference files and the keys stored in them for login, account, organization,
 * resource base addresses and a homework-correction mask flag; a value is only found when it is
 * read with the same file name and key it was written with.
 */
package com.taltalio.commonsdk.consts;

public class SPConstant {
    /**
     * sp文件名
     */
    public static final String SP_COMMON = "sp_common";
    /**
     * Second file name; a key written under SP_COMMON is not seen when read from SP_LOGIN, and the
     * reverse.
     */
    public static final String SP_LOGIN = "sp_login";
    /**
     * 登录账号
     */
    public static final String CURRENT_LOGIN_ACCOUNT_NUMBER = "current_login_account_number";
    /**
     * 当前用户id
     */
    public static final String CURRENT_LOGIN_USER_ID = "current_login_user_id";
    /**
     * 登录状态
     */
    public static final String LOGIN_STATUS = "login_status";
    /**
     * 当前机构id
     */
    public static final String CURRENT_ORGANIZATION_ID = "current_organization_id";
    /**
     * 用户登录信息 -头像
     */
    public static final String CURRENT_HEADER_IMAGE_ADDRESS = "current_header_image_address";
    /**
     * 用户登录注册-dgj上传得到的值
     */
    public static final String USER_REGISTER_DGJ_DAY_NUM = "user_register_dgj_day_num";
    /**
     * use the application picture information
     */
    public static final String CURRENT_IMAGE_ADDRESS = "current_image_address";
    /**
     * The stored key string is spelled differently from the constant name, so look it up through
     * this constant rather than by retyping the name.
     */
    public static final String CURRENT_VIDEO_RIDEO_ADDRESS = "current_vidoe_rideo_address";
    public static final String CURRENT_OFFICE365_NORMAL_ADDRESS = "current_office365_normal_address";
    public static final String CURRENT_OFFICE365_PDF_ADDRESS = "current_office365_pdf_address";

    /**
     * 作业批改-蒙版展示状态
     */
    public static final String HOMEWORK_CORRECT_MASK_SHOW = "homework_correct_mask_show";
}
