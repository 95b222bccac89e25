/*
 * Carries user account fields: login credentials, old and new passwords, mobile number, check code
 * and profile ids. All are public fields with no logic, and type and loginType are plain int
 * codes.
 */
package com.taltalio.commonsdk.api.request;

public class ETRQCommonUser {

    public String code;
    public String newPassword; //新密码
    public String oldPassword; //老密码
    public String mobile;
    public String validNum; //校验码
    public String enterName;

    public int type;//refer to the yani platform

    public String id;

    public String fullName;

    public String username;
    public String password;
    public int loginType; // 2表示移动端登录
    public String userId;
    public String portraitId;

    public String telNum;

}
