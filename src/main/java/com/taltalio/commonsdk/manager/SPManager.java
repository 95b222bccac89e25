/*
 * Static accessors over SPUtils preference stores, split into two named stores. "sp_login" holds
 * the login flag, account, user id, organization id and several server base addresses. "sp_common"
 * holds the homework correction mask flag and a day count. Every getter passes a default, which is
 * returned while nothing has been saved under its key. Each call looks up the store by name again
 * instead of keeping a handle.
 */
package com.taltalio.commonsdk.manager;

import com.blankj.utilcode.util.SPUtils;

/**
 * <p>描述：被共享的preferences</p>
 */
public class SPManager {

    /**
     * 获取登录状态（false:未登录，true：已登录）
     */
    public static boolean getLoginStatus() {
        // Returns false until setLoginStatus has saved a value.
        return SPUtils.getInstance("sp_login").getBoolean("login_status", false);
    }

    /*
     * 设置登录状态
     * */
    public static void setLoginStatus(boolean status) {
        SPUtils.getInstance("sp_login").put("login_status", status);
    }

    /*
     * 获取上次登录的账号
     * */
    public static String getLastLoginAccountNumber() {
        // Reads the same key as getCurrentLoginAccountNumber, so both return whatever
        // setCurrentLoginAccountNumber last saved, or "" if it has never saved anything.
        return SPUtils.getInstance("sp_login").getString("current_login_account_number", "");
    }

    /**
     * 得到当前登录的账号
     *
     * @return
     */
    public static String getCurrentLoginAccountNumber() {
        return SPUtils.getInstance("sp_login").getString("current_login_account_number", "");
    }

    /**
     * 设置当前登录的账号
     */
    public static void setCurrentLoginAccountNumber(String status) {
        // The parameter named status holds the account string that is saved.
        SPUtils.getInstance("sp_login").put("current_login_account_number", status);
    }

    /**
     * 获取当前用户的userid
     *
     * @return
     */
    public static String getCurrentLoginUserId() {
        // Returns "" when no user id has been stored.
        return SPUtils.getInstance("sp_login").getString("current_login_user_id", "");
    }

    /**
     * 保存当前登录用户的当前id
     */
    public static void setCurrentLoginUserId(String currentUserId) {
        SPUtils.getInstance("sp_login").put("current_login_user_id", currentUserId);
    }
    /*
     * 储存当前服务器的视频根地址
     * */
    public static void setCurrentVideoAddress(String currentVideoAddress) {
        // The getter reads this exact key literal. Changing either string on its own would make
        // previously saved addresses unreachable.
        SPUtils.getInstance("sp_login").put("current_vidoe_rideo_address", currentVideoAddress);
    }

    /*
     * 获取当前服务器的视频根地址
     * */
    public static String getCurrentVideoAddress() {
        // Until a setter call saves a value, the built-in base address below is returned.
        return SPUtils.getInstance("sp_login").getString("current_vidoe_rideo_address", "https://media.app.example/");
    }

    /*
     * 储存当前服务器的图片根地址
     * */
    public static void setCurrentImageAddress(String currentImageAddress) {
        SPUtils.getInstance("sp_login").put("current_image_address", currentImageAddress);
    }

    /*
     * 获取当前服务器的图片根地址
     * */
    public static String getCurrentImageAddress() {
        // Returns the built-in image base when no address has been saved.
        return SPUtils.getInstance("sp_login").getString("current_image_address", "http://www.app.example/public_resource/front-img/");
    }

    /*
     * 储存当前选择登录的组织Id
     * */
    public static void setCurrentOrganizationId(String currentOrganizationId) {
        SPUtils.getInstance("sp_login").put("current_organization_id", currentOrganizationId);
    }

    /*
     * 获取当前选择登录的组织Id
     * */
    public static String getCurrentOrganizationId() {
        // Returns "" when no organization has been stored.
        return SPUtils.getInstance("sp_login").getString("current_organization_id", "");
    }

    /*
     * 存储office365中pdf预览的根地址
     */
    public static void setCurrentOffice365PdfAddress(String currentOffice365PdfAddress) {
        SPUtils.getInstance("sp_login").put("current_office365_pdf_address", currentOffice365PdfAddress);
    }

    /*
     * 获取office365中pdf预览的根地址
     */
    public static String getCurrentOffice365PdfAddress() {
        // The default is a full preview base, with query parameters included, used until
        // setCurrentOffice365PdfAddress stores one.
        return SPUtils.getInstance("sp_login").getString("current_office365_pdf_address",
                "http://office.app.example:8088/?words=1&info=2&furl=http://us.app-a.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/");
    }

    /*
     * 存储作业批改遮罩是否已显示
     */
    public static void setHomeworkCorrectMaskShow(boolean status) {
        // Stored in "sp_common" rather than "sp_login", so this flag is kept apart from the login
        // data.
        SPUtils.getInstance("sp_common").put("homework_correct_mask_show", status);
    }

    /*
     * 获取作业批改遮罩是否已显示
     */
    public static boolean getHomeworkCorrectMaskShow() {
        return SPUtils.getInstance("sp_common").getBoolean("homework_correct_mask_show", false);
    }

    /*
     * 存储头像的地址
     */
    public static void setCurrentHeaderImageAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_header_image_address", address);
    }

    /*
     * 获取头像的地址
     */
    public static String getCurrentHeaderImageAddress() {
        // Returns the built-in header image base when nothing has been saved.
        return SPUtils.getInstance("sp_login").getString("current_header_image_address", "http://www.app.example/public_resource/");
    }

    /*
     * 存储office365普通文件预览url
     */
    public static void setCurrentOffice365NormalAddress(String address) {
        SPUtils.getInstance("sp_login").put("current_office365_normal_address", address);
    }

    /*
     * 获取office365普通文件预览url
     */
    public static String getCurrentOffice365NormalAddress() {
        // Uses the same kind of default as the PDF preview address, but without the extra query
        // parameters.
        return SPUtils.getInstance("sp_login").getString("current_office365_normal_address",
                "http://office.app.example:8088/?furl=http://us.app-a.example/api/gongyong/api/v1/sdk/gongYong/media/downloadFile/");
    }

    public static void setUserRegisterDgjDayNum(String num) {
        SPUtils.getInstance("sp_common").put("user_register_dgj_day_num", num);
    }

    public static String getUserRegisterDgjDayNum() {
        // The count is kept as a String, and the default is the text "0" rather than "".
        return SPUtils.getInstance("sp_common").getString("user_register_dgj_day_num", "0");
    }

}
