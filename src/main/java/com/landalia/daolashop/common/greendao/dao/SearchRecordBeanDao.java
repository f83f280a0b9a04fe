/*
 * Keeps rows of an auto-assigned id and one name string in SEARCH_RECORD_BEAN. It uses the same
 * two-column layout as the box search table, but with its own table and entity class. greenDAO's
 * AbstractDao calls bindValues to fill statements at indexes 1 and 2, and readEntity and readKey
 * to rebuild objects from cursor columns offset+0 and offset+1. It calls updateKeyAfterInsert to
 * store the new row id on the entity.
 */
package com.landalia.daolashop.common.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;

// Written by hand in the form greenDAO 3.2.2 generates; keep in step with the entities.
/** 
 * DAO for table "SEARCH_RECORD_BEAN".
*/
public class SearchRecordBeanDao extends AbstractDao<SearchRecordBean, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_BEAN";

    /**
     * Properties of entity SearchRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public SearchRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME has no constraint, so duplicate names are kept as separate rows. With ifNotExists
        // true, an existing table is left as it is.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordBean entity) {
        // Clears the previous entity's bindings so that a null name is stored as NULL rather than
        // the last name bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is stored as NULL, which the AUTOINCREMENT key replaces with a new id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /**
     * Keep this identical to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * With offset k, id is read from column k and name from column k+1, and NULL becomes null.
     */
    @Override
    public SearchRecordBean readEntity(Cursor cursor, int offset) {
        SearchRecordBean entity = new SearchRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /**
     * Fills an existing object instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, SearchRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Puts the row id from the insert on the entity, so hasKey now returns true for it.
     */
    @Override
    protected final Long updateKeyAfterInsert(SearchRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; getKey is the form that accepts null.
     */
    @Override
    public boolean hasKey(SearchRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
