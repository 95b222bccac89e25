// A stand-in for the platform's REST API, running on this machine: the user-centre calls (ApiUcenter, under BASE_URL_UCENTER).
package com.taltalio.standin;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.taltalio.standin.Router.refuse;

final class Ucenter {

    private static final String BASE = "/api/ucenter/api/v1/";
    private static final int LOGIN_BY_SMS = 100007;
    private static final int LOGIN_BY_PASSWORD = 100008;

    private final Store store;

    Ucenter(Store store, Router router) {
        this.store = store;
        router.post(BASE + "userLogin/appLogin", false, this::login);
        router.post(BASE + "userLogin/apppassword", false, this::resetPassword);
        router.post(BASE + "user/information/updateUserName", true, this::updateUserName);
        router.post(BASE + "user/information/updateUserPortrait", true, this::updateUserPortrait);
        router.post(BASE + "user/information/updatePasswordForApp", true, this::updatePassword);
        router.post(BASE + "user/information/queryTelNumBindingInfo", true, this::telNumBinding);
        router.post(BASE + "user/information/updateTelNumForApp", true, this::updateTelNum);
    }

    /** username is the phone number; password is its md5 (100008), code the SMS code of type 6 (100007). */
    private Object login(Router.Call call) {
        String telNum = call.text("username");
        Store.User user = store.userByTel(telNum);
        int loginType = call.number("loginType");
        if (loginType == LOGIN_BY_PASSWORD) {
            if (user == null || !user.password.equals(call.text("password"))) throw refuse("手机号或密码错误");
        } else if (loginType == LOGIN_BY_SMS) {
            if (!store.takeSmsCode(telNum, GongYong.SMS_LOGIN, call.text("code"))) throw refuse("验证码错误或已失效");
            if (user == null) throw refuse("该手机号未注册");
        } else {
            throw refuse("不支持的登录方式");
        }
        List<Map<String, Object>> organizations = new ArrayList<>();
        for (String id : user.organizationIds) {
            Store.Organization organization = store.organization(id);
            organizations.add(Router.map("id", organization.id, "enterpriseName", organization.enterpriseName,
                    "enterpriseType", organization.enterpriseType, "isMainOrg", organizations.isEmpty() ? 1 : 0));
        }
        long dayNum = ChronoUnit.DAYS.between(LocalDate.parse(user.registerDate), LocalDate.now()) + 1;
        return Router.map("id", user.id, "userName", user.userName, "fullName", user.fullName, "telNum", user.telNum,
                "portraitId", user.portraitId, "dayNum", String.valueOf(dayNum), "token", store.newToken(user),
                "organization", organizations);
    }

    /** mobile and the md5 of the new password, after verificationTelNum passed for type 7. */
    private Object resetPassword(Router.Call call) {
        String telNum = call.text("mobile");
        Store.User user = store.userByTel(telNum);
        if (user == null) throw refuse("该手机号未注册");
        if (call.text("password") == null) throw refuse("请输入密码");
        if (!store.takeVerified(telNum, GongYong.SMS_PASSWORD)) throw refuse("请先完成短信验证");
        user.password = call.text("password");
        return null;
    }

    private Object updateUserName(Router.Call call) {
        String fullName = call.text("fullName");
        if (fullName == null || fullName.trim().isEmpty()) throw refuse("姓名不能为空");
        call.user.fullName = fullName;
        return null;
    }

    private Object updateUserPortrait(Router.Call call) {
        String portraitId = call.text("portraitId");
        if (portraitId == null || portraitId.isEmpty()) throw refuse("头像不能为空");
        call.user.portraitId = portraitId;
        return null;
    }

    /** The app sends both passwords in plain text here. */
    private Object updatePassword(Router.Call call) {
        String oldPassword = call.text("oldPassword");
        String newPassword = call.text("newPassword");
        if (oldPassword == null || !call.user.password.equals(Router.md5(oldPassword))) throw refuse("原密码错误");
        if (newPassword == null) throw refuse("请输入新密码");
        call.user.password = Router.md5(newPassword);
        return null;
    }

    /** An empty object when no other user holds the number (the app reads the result either way). */
    private Object telNumBinding(Router.Call call) {
        Store.User holder = store.userByTel(call.text("telNum"));
        if (holder == null || holder == call.user) return Router.map();
        return Router.map("fullName", holder.fullName, "telNum", holder.telNum);
    }

    /** validNum is the SMS code of type 11; a user holding the number loses it. */
    private Object updateTelNum(Router.Call call) {
        String telNum = call.text("telNum");
        if (!store.takeSmsCode(telNum, GongYong.SMS_PHONE, call.text("validNum"))) throw refuse("验证码错误或已失效");
        Store.User holder = store.userByTel(telNum);
        if (holder != null) holder.telNum = null;
        call.user.telNum = telNum;
        return null;
    }
}
