/*
 * Session holding one DAO per entity type, each with its own copy of the master's config and an
 * identity scope of the requested type. The map must contain all three DAO classes; otherwise get
 * returns null and the clone call throws. Each DAO is then registered under its entity class so
 * the base session's generic entity methods can find it.
 */
package com.taltalio.commonsdk.dao;

import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.dao.et.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig organizationDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig userDaoConfig;

    private final OrganizationDao organizationDao;
    private final SearchHistoryDao searchHistoryDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope stays separate from the master's shared config
        // and from other sessions.
        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Maps each entity class to its DAO for session calls that are given only an entity.
        registerDao(Organization.class, organizationDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(User.class, userDao);
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
