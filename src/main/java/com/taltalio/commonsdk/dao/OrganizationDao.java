/*
 * greenDAO mapping between Organization objects and the ORGANIZATION table, keyed by an
 * auto-increment long id. The column order in Properties, createTable, both bindValues and both
 * readEntity must agree: property ordinal n is bind index n+1 and cursor column offset+n. It also
 * serves the User-to-organizations relation through a query built once and reused with a new uid
 * on each call.
 */
package com.taltalio.commonsdk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taltalio.commonsdk.dao.et.Organization;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "ORGANIZATION".
 */
public class OrganizationDao extends AbstractDao<Organization, Long> {

    public static final String TABLENAME = "ORGANIZATION";

    /**
     * Properties of entity Organization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give the column positions; changing one means changing createTable, both
         * bindValues and both readEntity to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EnterpriseName = new Property(1, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
        public final static Property OrganizationId = new Property(2, String.class, "OrganizationId", false, "ORGANIZATION_ID");
        public final static Property IsMainOrg = new Property(3, int.class, "isMainOrg", false, "IS_MAIN_ORG");
        public final static Property Uid = new Property(4, Long.class, "uid", false, "UID");
        public final static Property EnterpriseType = new Property(5, int.class, "enterpriseType", false, "ENTERPRISE_TYPE");
    }

    /**
     * Built on first use and then shared; each call takes a per-thread copy before setting its
     * parameter.
     */
    private Query<Organization> user_OrganizationListQuery;

    public OrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORGANIZATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENTERPRISE_NAME\" TEXT," + // 1: enterpriseName
                "\"ORGANIZATION_ID\" TEXT," + // 2: OrganizationId
                "\"IS_MAIN_ORG\" INTEGER NOT NULL ," + // 3: isMainOrg
                "\"UID\" INTEGER," + // 4: uid
                "\"ENTERPRISE_TYPE\" INTEGER NOT NULL );"); // 5: enterpriseType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Organization entity) {
        // Statements are reused, so old values are cleared first; a null field left unbound is
        // then written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite's AUTOINCREMENT assigns one on insert.
            stmt.bindLong(1, id);
        }

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(2, enterpriseName);
        }

        String OrganizationId = entity.getOrganizationId();
        if (OrganizationId != null) {
            stmt.bindString(3, OrganizationId);
        }
        // isMainOrg and enterpriseType are primitive ints and their columns are NOT NULL, so they
        // are always bound.
        stmt.bindLong(4, entity.getIsMainOrg());

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(5, uid);
        }
        stmt.bindLong(6, entity.getEnterpriseType());
    }

    /**
     * Same bindings as the Database version, for a raw SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Organization entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(2, enterpriseName);
        }

        String OrganizationId = entity.getOrganizationId();
        if (OrganizationId != null) {
            stmt.bindString(3, OrganizationId);
        }
        stmt.bindLong(4, entity.getIsMainOrg());

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(5, uid);
        }
        stmt.bindLong(6, entity.getEnterpriseType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the entity can be
        // read out of a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Organization readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; e.g. with offset 6 the id is at column 6 and
        // enterpriseType at column 11.
        Organization entity = new Organization( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // enterpriseName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // OrganizationId
                cursor.getInt(offset + 3), // isMainOrg
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // uid
                cursor.getInt(offset + 5) // enterpriseType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Organization entity, int offset) {
        // Fills an existing object in place, using the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnterpriseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrganizationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsMainOrg(cursor.getInt(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEnterpriseType(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Organization entity, long rowId) {
        // Writes the SQLite row id back so the entity now has its key, which hasKey and later
        // updates rely on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Organization entity) {
        // Returns null for a null entity, whereas hasKey dereferences the entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Organization entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "organizationList" to-many relationship of User. */
    public List<Organization> _queryUser_OrganizationList(Long uid) {
        // The lock lets only one thread build the shared query, and the build happens once.
        synchronized (this) {
            if (user_OrganizationListQuery == null) {
                QueryBuilder<Organization> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; setParameter below puts the real uid there.
                queryBuilder.where(Properties.Uid.eq(null));
                user_OrganizationListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter does
        // not affect other threads.
        Query<Organization> query = user_OrganizationListQuery.forCurrentThread();
        query.setParameter(0, uid);
        // E.g. uid 42 returns every organization row whose UID column is 42.
        return query.list();
    }

}
