/*
 * A lazily created singleton that holds one greenDAO session on the database file dgj.db. init
 * must run before getDaoSession, which returns null until then.
 */
package com.taltalio.commonsdk.manager;

import android.content.Context;

import com.taltalio.commonsdk.dao.DaoMaster;
import com.taltalio.commonsdk.dao.DaoSession;

/**
 * 数据库管理类，持有greenDAO的DaoSession
 */
public class DaoManager {
    private static final String DB_NAME = "dgj.db";

    private static DaoManager instance;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private DaoManager() {
    }

    /**
     * 打开数据库并创建DaoSession
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // Opens the database for writing now. Calling init again builds a new helper and replaces
        // the session.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Null until init has been called.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
