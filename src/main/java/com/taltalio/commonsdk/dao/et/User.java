/*
 * Holds one user row as a greenDAO entity, plus a lazily loaded list of organizations linked to
 * it. UserDao fills the six columns through the constructor or setters, and injects the DaoSession
 * when it attaches a loaded entity. getOrganizationList needs that session to query
 * OrganizationDao for organizations whose uid matches this user's id, and it caches the result in
 * the entity.
 */
package com.taltalio.commonsdk.dao.et;

import com.taltalio.commonsdk.dao.DaoSession;
import com.taltalio.commonsdk.dao.OrganizationDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 用户表
 */
@Entity
public class User {
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String userName;
    private String userToken;
    private String portraitId;
    private String telNum;
    /**
     * Not a column; it is filled on demand from Organization rows whose uid property refers to
     * this user.
     */
    @ToMany(referencedJoinProperty = "uid")
    private List<Organization> organizationList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public User(Long id, String userId, String userName, String userToken, String portraitId, String telNum) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;
        this.portraitId = portraitId;
        this.telNum = telNum;
    }

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Organization> getOrganizationList() {
        if (organizationList == null) {
            // Copied to a local so the null check and the call below see the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrganizationDao targetDao = daoSession.getOrganizationDao();
            // The query runs outside the lock. If two threads get here at once, both may query,
            // but only the first list stored is kept and returned to both.
            List<Organization> organizationListNew = targetDao._queryUser_OrganizationList(id);
            synchronized (this) {
                if (organizationList == null) {
                    organizationList = organizationListNew;
                }
            }
        }
        return organizationList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set by UserDao.attachEntity; until then, getOrganizationList throws whenever the list is
        // not yet loaded.
        this.daoSession = daoSession;
    }
}
