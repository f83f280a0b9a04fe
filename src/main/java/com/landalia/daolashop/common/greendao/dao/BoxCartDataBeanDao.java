/*
 * Maps BoxCartDataBean objects to rows of the BOX_CART_DATA_BEAN SQLite table, with greenDAO's
 * AbstractDao calling these overrides during inserts, updates and loads. Properties fixes each
 * field's column position and name, and createTable builds the columns in that same order. The
 * bindValues pair writes an entity into a statement at position+1, and readKey and the readEntity
 * pair read a cursor row back at offset+position. updateKeyAfterInsert copies the id SQLite
 * assigned back into the entity. Properties, createTable, both bindValues and both readEntity
 * share one column order, so adding or moving a field means changing all of them together.
 */
package com.landalia.daolashop.common.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;

// Written by hand in the form greenDAO 3.2.2 generates; keep in step with the entities.
/** 
 * DAO for table "BOX_CART_DATA_BEAN".
*/
public class BoxCartDataBeanDao extends AbstractDao<BoxCartDataBean, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable repeat as literals.
     */
    public static final String TABLENAME = "BOX_CART_DATA_BEAN";

    /**
     * Properties of entity BoxCartDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it must match the column order in createTable
         * and the cursor index offset+position used in readEntity. The true flag marks id as the
         * primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CartId = new Property(1, String.class, "cartId", false, "CART_ID");
        public final static Property ProductId = new Property(2, String.class, "productId", false, "PRODUCT_ID");
        public final static Property SpId = new Property(3, String.class, "spId", false, "SP_ID");
        public final static Property ProductName = new Property(4, String.class, "productName", false, "PRODUCT_NAME");
        /**
         * Price and count are stored as TEXT, so SQL comparisons and ORDER BY on them are textual:
         * "10" sorts before "9". Parse them before doing arithmetic.
         */
        public final static Property ProductPrice = new Property(5, String.class, "productPrice", false, "PRODUCT_PRICE");
        public final static Property ProductCount = new Property(6, String.class, "productCount", false, "PRODUCT_COUNT");
        public final static Property PicPath = new Property(7, String.class, "picPath", false, "PIC_PATH");
        public final static Property SpecInfo = new Property(8, String.class, "specInfo", false, "SPEC_INFO");
        /**
         * Primitive booleans are never null; they are stored as 1 or 0 in NOT NULL INTEGER
         * columns.
         */
        public final static Property IsSelected = new Property(9, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsEdit = new Property(10, boolean.class, "isEdit", false, "IS_EDIT");
    }


    public BoxCartDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BoxCartDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "BOX_CART_DATA_BEAN" (...), so a second call on the same database does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the key when NULL is
        // inserted and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BOX_CART_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CART_ID\" TEXT," + // 1: cartId
                "\"PRODUCT_ID\" TEXT," + // 2: productId
                "\"SP_ID\" TEXT," + // 3: spId
                "\"PRODUCT_NAME\" TEXT," + // 4: productName
                "\"PRODUCT_PRICE\" TEXT," + // 5: productPrice
                "\"PRODUCT_COUNT\" TEXT," + // 6: productCount
                "\"PIC_PATH\" TEXT," + // 7: picPath
                "\"SPEC_INFO\" TEXT," + // 8: specInfo
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 9: isSelected
                "\"IS_EDIT\" INTEGER NOT NULL );"); // 10: isEdit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOX_CART_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement using 1-based indexes, so the field at property position n binds
     * at index n+1. Null fields stay unbound and are stored as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BoxCartDataBean entity) {
        // Statements are reused from one entity to the next; without clearing, a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next id. In an empty table the
        // row gets id 1, which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartId = entity.getCartId();
        if (cartId != null) {
            stmt.bindString(2, cartId);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }
 
        String spId = entity.getSpId();
        if (spId != null) {
            stmt.bindString(4, spId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        String productPrice = entity.getProductPrice();
        if (productPrice != null) {
            stmt.bindString(6, productPrice);
        }
 
        String productCount = entity.getProductCount();
        if (productCount != null) {
            stmt.bindString(7, productCount);
        }
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(8, picPath);
        }
 
        String specInfo = entity.getSpecInfo();
        if (specInfo != null) {
            stmt.bindString(9, specInfo);
        }
 
        // These are bound without a null check because the columns are NOT NULL: true becomes 1
        // and false becomes 0.
        stmt.bindLong(10, entity.getIsSelected() ? 1L: 0L);
 
        stmt.bindLong(11, entity.getIsEdit() ? 1L: 0L);
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, for Android's
     * SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BoxCartDataBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cartId = entity.getCartId();
        if (cartId != null) {
            stmt.bindString(2, cartId);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(3, productId);
        }
 
        String spId = entity.getSpId();
        if (spId != null) {
            stmt.bindString(4, spId);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(5, productName);
        }
 
        String productPrice = entity.getProductPrice();
        if (productPrice != null) {
            stmt.bindString(6, productPrice);
        }
 
        String productCount = entity.getProductCount();
        if (productCount != null) {
            stmt.bindString(7, productCount);
        }
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(8, picPath);
        }
 
        String specInfo = entity.getSpecInfo();
        if (specInfo != null) {
            stmt.bindString(9, specInfo);
        }
 
        stmt.bindLong(10, entity.getIsSelected() ? 1L: 0L);
 
        stmt.bindLong(11, entity.getIsEdit() ? 1L: 0L);
    }

    /**
     * Reads only the key column at offset and returns null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row whose first column is at offset. With offset 0, id comes
     * from column 0 and isEdit from column 10; a larger offset lets these columns start later in a
     * wider cursor. NULL text becomes a null string, and the flags are read with getShort, so any
     * nonzero value counts as true.
     */
    @Override
    public BoxCartDataBean readEntity(Cursor cursor, int offset) {
        BoxCartDataBean entity = new BoxCartDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cartId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // spId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // specInfo
            cursor.getShort(offset + 9) != 0, // isSelected
            cursor.getShort(offset + 10) != 0 // isEdit
        );
        return entity;
    }
     
    /**
     * Overwrites an existing object in place, using the same column mapping as the constructor
     * form above.
     */
    @Override
    public void readEntity(Cursor cursor, BoxCartDataBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpecInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSelected(cursor.getShort(offset + 9) != 0);
        entity.setIsEdit(cursor.getShort(offset + 10) != 0);
     }
    
    /**
     * After an insert, stores SQLite's row id on the entity so later updates and deletes can find
     * it by key, and returns the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(BoxCartDataBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(BoxCartDataBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey. It is true once the caller or updateKeyAfterInsert
     * has set an id.
     */
    @Override
    public boolean hasKey(BoxCartDataBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
