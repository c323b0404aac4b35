/*
 * Maps LogiAndTransBean objects to rows of the twelve-column LOGI_AND_TRANS_BEAN SQLite table and
 * back. Properties fixes each field's ordinal, which is also its column position. bindValues
 * writes a field at parameter ordinal + 1 of an insert or update statement, and both readEntity
 * forms read it at cursor offset + ordinal. The table has no primary key, so the key type is Void
 * and every key method returns null or false. Changing a column means keeping createTable,
 * Properties, both bindValues forms and both readEntity forms in the same order.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGI_AND_TRANS_BEAN".
*/
public class LogiAndTransBeanDao extends AbstractDao<LogiAndTransBean, Void> {

    public static final String TABLENAME = "LOGI_AND_TRANS_BEAN";

    /**
     * Properties of entity LogiAndTransBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal and the last is the column name. For example, Extras
         * has ordinal 1, so it is bound at parameter 2 and read at cursor offset + 1. No property
         * is marked as primary key.
         */
        public final static Property CreateDate = new Property(0, long.class, "createDate", false, "CREATE_DATE");
        public final static Property Extras = new Property(1, String.class, "extras", false, "EXTRAS");
        public final static Property Id = new Property(2, int.class, "id", false, "ID");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
        public final static Property Message = new Property(4, String.class, "message", false, "MESSAGE");
        public final static Property PushType = new Property(5, int.class, "pushType", false, "PUSH_TYPE");
        public final static Property ShopId = new Property(6, int.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(7, String.class, "shopName", false, "SHOP_NAME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        /**
         * PushDate is the only numeric field held as a boxed Long. It matches the only INTEGER
         * column declared without NOT NULL, so it can hold null.
         */
        public final static Property PushDate = new Property(10, Long.class, "pushDate", false, "PUSH_DATE");
        public final static Property MessageType = new Property(11, int.class, "messageType", false, "MESSAGE_TYPE");
    }


    public LogiAndTransBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LogiAndTransBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table changes nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGI_AND_TRANS_BEAN\" (" + //
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 0: createDate
                "\"EXTRAS\" TEXT," + // 1: extras
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"IS_READ\" INTEGER NOT NULL ," + // 3: isRead
                "\"MESSAGE\" TEXT," + // 4: message
                "\"PUSH_TYPE\" INTEGER NOT NULL ," + // 5: pushType
                "\"SHOP_ID\" INTEGER NOT NULL ," + // 6: shopId
                "\"SHOP_NAME\" TEXT," + // 7: shopName
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"TITLE\" TEXT," + // 9: title
                "\"PUSH_DATE\" INTEGER," + // 10: pushDate
                "\"MESSAGE_TYPE\" INTEGER NOT NULL );"); // 11: messageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGI_AND_TRANS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogiAndTransBean entity) {
        // The clear matters because a null string or a null pushDate is skipped, not bound.
        // Without it, a reused statement would keep the previous entity's value in those slots
        // instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateDate());
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(2, extras);
        }
        // Primitive fields are bound unconditionally, so a field never set is stored as 0.
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getIsRead());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
        stmt.bindLong(6, entity.getPushType());
        stmt.bindLong(7, entity.getShopId());
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        Long pushDate = entity.getPushDate();
        if (pushDate != null) {
            stmt.bindLong(11, pushDate);
        }
        stmt.bindLong(12, entity.getMessageType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogiAndTransBean entity) {
        // Same steps as the DatabaseStatement overload, for a plain SQLiteStatement; the two must
        // bind the same parameters in the same slots.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateDate());
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(2, extras);
        }
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getIsRead());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(5, message);
        }
        stmt.bindLong(6, entity.getPushType());
        stmt.bindLong(7, entity.getShopId());
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
        stmt.bindLong(9, entity.getStatus());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
 
        Long pushDate = entity.getPushDate();
        if (pushDate != null) {
            stmt.bindLong(11, pushDate);
        }
        stmt.bindLong(12, entity.getMessageType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public LogiAndTransBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's data begins. Each nullable column is
        // checked with isNull before it is read, so a NULL PUSH_DATE becomes null rather than a
        // number.
        LogiAndTransBean entity = new LogiAndTransBean( //
            cursor.getLong(offset + 0), // createDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extras
            cursor.getInt(offset + 2), // id
            cursor.getInt(offset + 3), // isRead
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // message
            cursor.getInt(offset + 5), // pushType
            cursor.getInt(offset + 6), // shopId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shopName
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // pushDate
            cursor.getInt(offset + 11) // messageType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogiAndTransBean entity, int offset) {
        // Refreshes an existing object in place, overwriting every field from the row with the
        // same null handling as the constructor form.
        entity.setCreateDate(cursor.getLong(offset + 0));
        entity.setExtras(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
        entity.setMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPushType(cursor.getInt(offset + 5));
        entity.setShopId(cursor.getInt(offset + 6));
        entity.setShopName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPushDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setMessageType(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LogiAndTransBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LogiAndTransBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(LogiAndTransBean entity) {
        // Always false, since no entity carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
