/*
 * Maps NotiAndInfoBean objects to rows of the eight-column NOTI_AND_INFO_BEAN SQLite table and
 * back. Each field's Properties ordinal is its column position: bindValues binds it at parameter
 * ordinal + 1, and readEntity reads it at cursor offset + ordinal. For that reason createTable,
 * Properties and both forms of bindValues and readEntity must keep the same order. With no primary
 * key the key type is Void, so key lookups yield null and hasKey yields false.
 */
package com.telmevel.tsh.purchasemobile.tsh.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTI_AND_INFO_BEAN".
*/
public class NotiAndInfoBeanDao extends AbstractDao<NotiAndInfoBean, Void> {

    public static final String TABLENAME = "NOTI_AND_INFO_BEAN";

    /**
     * Properties of entity NotiAndInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Four int fields map to INTEGER NOT NULL columns and four String fields to nullable TEXT
         * columns. PubDate is one of the String fields, so its date is stored as text, not as a
         * number. Id, at ordinal 5, is not a primary key and has no unique constraint, so two rows
         * may share it.
         */
        public final static Property Total = new Property(0, int.class, "total", false, "TOTAL");
        public final static Property NoticeTitle = new Property(1, String.class, "noticeTitle", false, "NOTICE_TITLE");
        public final static Property PubDate = new Property(2, String.class, "pubDate", false, "PUB_DATE");
        public final static Property NoticeContent = new Property(3, String.class, "noticeContent", false, "NOTICE_CONTENT");
        public final static Property Pictures = new Property(4, String.class, "pictures", false, "PICTURES");
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        public final static Property IsRead = new Property(6, int.class, "isRead", false, "IS_READ");
        public final static Property PubChanel = new Property(7, int.class, "pubChanel", false, "PUB_CHANEL");
    }


    public NotiAndInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotiAndInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table in place; false
        // makes a call against an existing table fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTI_AND_INFO_BEAN\" (" + //
                "\"TOTAL\" INTEGER NOT NULL ," + // 0: total
                "\"NOTICE_TITLE\" TEXT," + // 1: noticeTitle
                "\"PUB_DATE\" TEXT," + // 2: pubDate
                "\"NOTICE_CONTENT\" TEXT," + // 3: noticeContent
                "\"PICTURES\" TEXT," + // 4: pictures
                "\"ID\" INTEGER NOT NULL ," + // 5: id
                "\"IS_READ\" INTEGER NOT NULL ," + // 6: isRead
                "\"PUB_CHANEL\" INTEGER NOT NULL );"); // 7: pubChanel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS form lets this run without error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTI_AND_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotiAndInfoBean entity) {
        // Cleared first so that a null title, date, content or pictures leaves its parameter NULL
        // rather than whatever a previous entity bound there. For example, noticeTitle at ordinal
        // 1 goes to parameter 2.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTotal());
 
        String noticeTitle = entity.getNoticeTitle();
        if (noticeTitle != null) {
            stmt.bindString(2, noticeTitle);
        }
 
        String pubDate = entity.getPubDate();
        if (pubDate != null) {
            stmt.bindString(3, pubDate);
        }
 
        String noticeContent = entity.getNoticeContent();
        if (noticeContent != null) {
            stmt.bindString(4, noticeContent);
        }
 
        String pictures = entity.getPictures();
        if (pictures != null) {
            stmt.bindString(5, pictures);
        }
        // The int fields are always bound, so one that was never set is stored as 0.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getIsRead());
        stmt.bindLong(8, entity.getPubChanel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotiAndInfoBean entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; a column change must be made
        // in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTotal());
 
        String noticeTitle = entity.getNoticeTitle();
        if (noticeTitle != null) {
            stmt.bindString(2, noticeTitle);
        }
 
        String pubDate = entity.getPubDate();
        if (pubDate != null) {
            stmt.bindString(3, pubDate);
        }
 
        String noticeContent = entity.getNoticeContent();
        if (noticeContent != null) {
            stmt.bindString(4, noticeContent);
        }
 
        String pictures = entity.getPictures();
        if (pictures != null) {
            stmt.bindString(5, pictures);
        }
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getIsRead());
        stmt.bindLong(8, entity.getPubChanel());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read.
        return null;
    }    

    @Override
    public NotiAndInfoBean readEntity(Cursor cursor, int offset) {
        // Each TEXT column goes through isNull so that a NULL cell becomes a null field. The int
        // columns are read directly, since the table forbids NULL in them.
        NotiAndInfoBean entity = new NotiAndInfoBean( //
            cursor.getInt(offset + 0), // total
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noticeTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pubDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // noticeContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pictures
            cursor.getInt(offset + 5), // id
            cursor.getInt(offset + 6), // isRead
            cursor.getInt(offset + 7) // pubChanel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotiAndInfoBean entity, int offset) {
        // Overwrites every field of the given object from the row, in the same order and with the
        // same null handling as the constructor form.
        entity.setTotal(cursor.getInt(offset + 0));
        entity.setNoticeTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPubDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoticeContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPictures(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.getInt(offset + 5));
        entity.setIsRead(cursor.getInt(offset + 6));
        entity.setPubChanel(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(NotiAndInfoBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(NotiAndInfoBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(NotiAndInfoBean entity) {
        // No entity ever has a key, because the table has none.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
