/*
 * Maps MessageBean objects to the MESSAGE_BEAN table: nine nullable text fields, a NOT NULL read
 * flag and an auto-assigned id. Properties, createTable, the two bindValues overloads and the two
 * readEntity overloads share one column order, from id at 0 to isRead at 9, so a column change
 * must touch all of them. AbstractDao drives the flow: bindValues fills insert and update
 * statements, and updateKeyAfterInsert writes the new row id back. readKey and readEntity rebuild
 * keys and objects from cursor rows.
 */
package com.landalia.daolashop.common.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.landalia.daolashop.common.greendao.entity.MessageBean;

// Written by hand in the form greenDAO 3.2.2 generates; keep in step with the entities.
/** 
 * DAO for table "MESSAGE_BEAN".
*/
public class MessageBeanDao extends AbstractDao<MessageBean, Long> {

    public static final String TABLENAME = "MESSAGE_BEAN";

    /**
     * Properties of entity MessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 ties id to the "_id" primary key column. Each position here is the cursor
         * index relative to offset in readEntity, and one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property ProductId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property HtmlUrl = new Property(4, String.class, "htmlUrl", false, "HTML_URL");
        /**
         * The time is stored as TEXT, so its format is whatever the caller puts in, and
         * comparisons on it are textual.
         */
        public final static Property CurrentTime = new Property(5, String.class, "currentTime", false, "CURRENT_TIME");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property User = new Property(8, String.class, "user", false, "USER");
        /**
         * A primitive boolean, so a value is always present; it is stored as 1 or 0.
         */
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this again on a database that already has the table does no
        // harm; without it, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, so CURRENT_TIME and USER are parsed as column names
        // rather than SQL keywords.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"PRODUCT_ID\" TEXT," + // 2: productId
                "\"TYPE\" TEXT," + // 3: type
                "\"HTML_URL\" TEXT," + // 4: htmlUrl
                "\"CURRENT_TIME\" TEXT," + // 5: currentTime
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"USER\" TEXT," + // 8: user
                "\"IS_READ\" INTEGER NOT NULL );"); // 9: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table causes an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the field at property position n at 1-based index n+1. A null field stays unbound and
     * is stored as NULL, while isRead is always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // The statement is reused, so this clears the values left from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound lets SQLite assign the next key, for example 8 after rows 1 to 7 were
        // inserted, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(5, htmlUrl);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(6, currentTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(9, user);
        }
 
        // true binds 1 and false binds 0, which matches the != 0 test used when reading.
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(5, htmlUrl);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(6, currentTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(9, user);
        }
 
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Reads only column offset+0; a NULL key gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a fresh MessageBean from the row. With offset 0, title is column 6 and isRead is
     * column 9, read via getShort so any nonzero value means true.
     */
    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        MessageBean entity = new MessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // htmlUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currentTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user
            cursor.getShort(offset + 9) != 0 // isRead
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object from the row, in the same column order as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHtmlUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
     }
    
    /**
     * Copies the inserted row's id into the entity so later update or delete calls can find it by
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity or one that has not been saved yet.
     */
    @Override
    public Long getKey(MessageBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; returns true once an id is set.
     */
    @Override
    public boolean hasKey(MessageBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
