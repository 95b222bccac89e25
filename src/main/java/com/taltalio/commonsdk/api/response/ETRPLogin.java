/*
 * Maps the login response: profile fields, a token string, and three lists of static nested beans
 * for organizations, roles and user systems. The nested classes are static, so each can be created
 * without an ETRPLogin instance.
 */
package com.taltalio.commonsdk.api.response;

import java.util.List;

/**
 * 登录实体类
 */
public class ETRPLogin {

    public String id;
    public String userName;
    public String fullName;
    public String telNum;
    public String email;
    public String introduction;
    public String platform;
    public int sex;
    public String dayNum;
    public String token;
    public String portraitId;
    public List<OrganizationBean> organization;
    public List<RoleBean> roles;
    public List<UserSystemBean> userSystemVoList;

    /**
     * One organization entry, in which isMainOrg and enterpriseType are plain int codes.
     */
    public static class OrganizationBean {

        public String enterpriseName;
        public String id;
        public int isMainOrg;
        public int enterpriseType;
    }

    public static class RoleBean {
        /**
         * id : 00
         * roleName : 教学管理
         */

        public String id;
        public String roleName;
    }

    /**
     * One system entry, with an id, name, identification string and website address.
     */
    public static class UserSystemBean {
        public String systemId;
        public String systemName;
        public String systemIdentification;
        public String websiteAddress;
    }
}
