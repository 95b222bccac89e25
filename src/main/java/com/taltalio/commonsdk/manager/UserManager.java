/*
 * Provides the logged-in user and organization data by combining the current user id stored
 * through SPManager with User and Organization rows from a DAO session that is fetched on first
 * use. The current-user getters find the user by loading all User rows and matching the stored id.
 * When no row matches, they call StartManager.actionStartLogin and return an empty string or an
 * empty list instead of the value. Callers reach a shared instance through getInstance, which
 * creates it on first use.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.dao.DaoSession;
import com.taltalio.commonsdk.dao.OrganizationDao;
import com.taltalio.commonsdk.dao.UserDao;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 用户管理类
 * 获取用户信息等
 */

public class UserManager {

    /**
     * Returns the same fixed value on every call, regardless of the stored login or the database.
     */
    public String getLsOid() {
        return "a5d64be5720d476e8cf4fe79789eeb0e";
    }

    private static UserManager instance;
    private DaoSession daoSession;

    /**
     * 单例
     *
     * @return instance of UserManager
     */
    public static UserManager getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists. The
        // inner check stops a thread that waited on the lock from creating a second instance.
        if (null == instance) {
            synchronized (UserManager.class) {
                if (null == instance) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取daoSession引用
     */
    private DaoSession getDaoSession() {
        // The session is fetched from DaoManager on first use and cached, so the User and
        // Organization DAOs below come from the same session.
        if (null == daoSession) {
            daoSession = DaoManager.getInstance().getDaoSession();
        }
        return daoSession;
    }

    /**
     * 得到OrganizationDao
     */
    private OrganizationDao getOrganizationDao() {
        return getDaoSession().getOrganizationDao();
    }

    /**
     * 得到UserDao
     */
    private UserDao getUserDao() {
        return getDaoSession().getUserDao();
    }

    /**
     * 向数据库插入UserEntity
     */
    public long insertUser(User entity) {
        return getUserDao().insert(entity);
    }

    /**
     * 向数据库更新UserEntity
     */
    public void updateUser(User entity) {
        getUserDao().update(entity);
    }


    /**
     * 从数据库得到UserEntity，根据用户Id查找
     *
     * @param id id
     */
    public User queryUser(String id) {
        // Loads every User row and scans them in order. The first row whose id equals the argument
        // is returned, or null when none matches.
        List<User> userEntityList = getUserDao().loadAll();
        for (User user : userEntityList) {
            if (EmptyUtils.ifNullOrEmpty(user.getUserId()).equals(id)) {
                return user;
            }
        }
        return null;
    }

    /**
     * 清空用户表
     */
    public void deleteAllUser() {
        getUserDao().deleteAll();
    }

    /**
     * 清空机构表
     */
    public void clearOrganization() {
        getOrganizationDao().deleteAll();
    }

    /**
     * 向数据库插入Organization
     */
    public void insertOrganization(Organization organizationEntity) {
        getOrganizationDao().insert(organizationEntity);
    }

    /**
     * 获得用户Id
     */
    public String getCurrentUserId() {
        return SPManager.getCurrentLoginUserId();
    }

    /**
     * 获得当前机构Id
     */
    public String getCurrentOrganizationId() {
        // With no matching current user, a login request is made and "" is returned. Otherwise the
        // organization id comes from SPManager, not from the user row.
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        }
        return SPManager.getCurrentOrganizationId();
    }

    /**
     * 用于获得当前登录的用户
     */
    public User getCurrentUser() {
        // Returns null before touching the database when no login user id is stored.
        if (EmptyUtils.isNullOrEmpty(getCurrentUserId())) {
            return null;
        }

        List<User> userEntityList = getUserDao().loadAll();
        for (User user : userEntityList) {
            // Compares each row against the id stored in SPManager, so a stored id with no
            // matching row also yields null.
            if (EmptyUtils.ifNullOrEmpty(user.getUserId()).equals(SPManager.getCurrentLoginUserId())) {
                return user;
            }
        }
        return null;
    }

    /**
     * 用于获得所有用户机构
     */
    public List<Organization> getOrganizations() {
        return getOrganizationDao().loadAll();
    }

    /**
     * 用于获得当前登录的用户机构
     */
    public List<Organization> getCurrentUserOrganizations() {
        // This branch returns a new empty list rather than null.
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return new ArrayList<>();
        }
        return getCurrentUser().getOrganizationList();
    }

    /**
     * 用于获得得当前登录用户添加的头像
     */
    public String getCurrentUserAvatar() {
        // Same guard as the other getters: "" plus a login request when there is no current user,
        // otherwise the stored portrait id.
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        }

        return getCurrentUser().getPortraitId();
    }

    /**
     * 用于获得当前登录用户的用户名
     */
    public String getCurrentUserName() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        }
        return getCurrentUser().getUserName();
    }

    /**
     * 用户当前登录手机号
     */
    public String getCurrentTelnum() {
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        }
        return getCurrentUser().getTelNum();
    }


    /**
     * 用于获得当前登录用户的Token
     */
    public String getCurrentUserToken() {
        // With no current user, the token is returned as "" rather than null, together with a
        // login request.
        if (EmptyUtils.isNull(getCurrentUser())) {
            StartManager.actionStartLogin();
            return "";
        }

        return getCurrentUser().getUserToken();
    }


    private void UserManager() {
    }


}
