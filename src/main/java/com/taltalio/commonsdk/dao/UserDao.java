/*
 * Maps User objects to rows of a six-column SQLite table for greenDAO. It creates and drops the
 * schema, binds an entity's fields into a prepared statement, reads keys and entities back from a
 * cursor, and writes the generated row id back after insert. It also keeps the DaoSession it was
 * built with and hands it to each entity it attaches, which is what lets a loaded User lazily
 * resolve its organization list. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets must stay in step.
 */
package com.taltalio.commonsdk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taltalio.commonsdk.dao.et.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only key; USER_ID is a separate, nullable text column, not the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserToken = new Property(3, String.class, "userToken", false, "USER_TOKEN");
        public final static Property PortraitId = new Property(4, String.class, "portraitId", false, "PORTRAIT_ID");
        public final static Property TelNum = new Property(5, String.class, "telNum", false, "TEL_NUM");
    }

    /**
     * Kept so attachEntity can pass it on to each entity.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable TEXT, so any string field may come back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_TOKEN\" TEXT," + // 3: userToken
                "\"PORTRAIT_ID\" TEXT," + // 4: portraitId
                "\"TEL_NUM\" TEXT);"); // 5: telNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared first so that a field that is null on this entity ends up NULL rather than
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();

        // A null id is left unbound, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(4, userToken);
        }

        String portraitId = entity.getPortraitId();
        if (portraitId != null) {
            stmt.bindString(5, portraitId);
        }

        String telNum = entity.getTelNum();
        if (telNum != null) {
            stmt.bindString(6, telNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement overload but on the platform SQLiteStatement type;
        // when columns change, both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(4, userToken);
        }

        String portraitId = entity.getPortraitId();
        if (portraitId != null) {
            stmt.bindString(5, portraitId);
        }

        String telNum = entity.getTelNum();
        if (telNum != null) {
            stmt.bindString(6, telNum);
        }
    }

    @Override
    protected final void attachEntity(User entity) {
        // The superclass attach runs first; then the session is set, so getOrganizationList on
        // this entity can reach OrganizationDao instead of throwing.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same reader works when
        // they follow another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userToken
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // portraitId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // telNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing instance in place; its session and any organization list already
        // loaded are not touched here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortraitId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTelNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Makes the entity keyed after insert, so hasKey turns true and later updates target this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Dereferences entity directly, so a null argument is not handled the way getKey handles
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
