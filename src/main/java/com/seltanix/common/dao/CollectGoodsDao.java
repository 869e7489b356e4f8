/*
 * Maps CollectGoods to the COLLECT_GOODS SQLite table for greenDAO. Properties fixes each field's
 * index and column name, createTable and dropTable issue the DDL, the two bindValues overloads
 * copy an entity into statement parameters 1 to 10, and readKey plus both readEntity overloads
 * read columns offset+0 to offset+9 back. After an insert, updateKeyAfterInsert stores the
 * generated row id in the entity. Column order has to agree across Properties, createTable,
 * bindValues and readEntity, since each of them works by position rather than by name.
 */
package com.seltanix.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectGoodsDao extends AbstractDao<CollectGoods, Long> {

    public static final String TABLENAME = "COLLECT_GOODS";

    /**
     * Properties of entity CollectGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset for that field, and its bind index is ordinal+1
         * because statement parameters are 1-based; Id is flagged as the primary key and lives in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "ITEM_NAME");
        public final static Property PackBar = new Property(2, String.class, "packBar", false, "PACK_BAR");
        public final static Property BoxBar = new Property(3, String.class, "boxBar", false, "BOX_BAR");
        public final static Property GoodsImg = new Property(4, String.class, "goodsImg", false, "GOODS_IMG");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property Conversion = new Property(6, Integer.class, "conversion", false, "CONVERSION");
        public final static Property CostPrice = new Property(7, String.class, "costPrice", false, "COST_PRICE");
        public final static Property PackPrice = new Property(8, String.class, "packPrice", false, "PACK_PRICE");
        public final static Property BoxPrice = new Property(9, String.class, "boxPrice", false, "BOX_PRICE");
    }


    public CollectGoodsDao(DaoConfig config) {
        super(config);
    }

    public CollectGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "COLLECT_GOODS"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when a row is
        // inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_GOODS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_NAME\" TEXT," + // 1: itemName
                "\"PACK_BAR\" TEXT," + // 2: packBar
                "\"BOX_BAR\" TEXT," + // 3: boxBar
                "\"GOODS_IMG\" TEXT," + // 4: goodsImg
                "\"STATUS\" INTEGER," + // 5: status
                "\"CONVERSION\" INTEGER," + // 6: conversion
                "\"COST_PRICE\" TEXT," + // 7: costPrice
                "\"PACK_PRICE\" TEXT," + // 8: packPrice
                "\"BOX_PRICE\" TEXT);"); // 9: boxPrice
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectGoods entity) {
        // A null field skips its bind below, so clearing first makes that slot NULL; otherwise a
        // reused statement would keep the value bound for an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, letting the AUTOINCREMENT column choose the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String packBar = entity.getPackBar();
        if (packBar != null) {
            stmt.bindString(3, packBar);
        }

        String boxBar = entity.getBoxBar();
        if (boxBar != null) {
            stmt.bindString(4, boxBar);
        }

        String goodsImg = entity.getGoodsImg();
        if (goodsImg != null) {
            stmt.bindString(5, goodsImg);
        }

        // Integer fields are bound through bindLong, and unboxing happens only after the null
        // check.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        Integer conversion = entity.getConversion();
        if (conversion != null) {
            stmt.bindLong(7, conversion);
        }

        String costPrice = entity.getCostPrice();
        if (costPrice != null) {
            stmt.bindString(8, costPrice);
        }

        String packPrice = entity.getPackPrice();
        if (packPrice != null) {
            stmt.bindString(9, packPrice);
        }

        String boxPrice = entity.getBoxPrice();
        if (boxPrice != null) {
            stmt.bindString(10, boxPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectGoods entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String packBar = entity.getPackBar();
        if (packBar != null) {
            stmt.bindString(3, packBar);
        }

        String boxBar = entity.getBoxBar();
        if (boxBar != null) {
            stmt.bindString(4, boxBar);
        }

        String goodsImg = entity.getGoodsImg();
        if (goodsImg != null) {
            stmt.bindString(5, goodsImg);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }

        Integer conversion = entity.getConversion();
        if (conversion != null) {
            stmt.bindLong(7, conversion);
        }

        String costPrice = entity.getCostPrice();
        if (costPrice != null) {
            stmt.bindString(8, costPrice);
        }

        String packPrice = entity.getPackPrice();
        if (packPrice != null) {
            stmt.bindString(9, packPrice);
        }

        String boxPrice = entity.getBoxPrice();
        if (boxPrice != null) {
            stmt.bindString(10, boxPrice);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset lets the block start later
        // in a wider row; with offset 3 the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectGoods readEntity(Cursor cursor, int offset) {
        // getLong and getInt cannot return null, so each isNull check is what keeps a NULL column
        // as Java null instead of a number.
        CollectGoods entity = new CollectGoods(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packBar
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // boxBar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsImg
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // conversion
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // costPrice
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packPrice
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // boxPrice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectGoods entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackBar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBoxBar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setConversion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCostPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBoxPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectGoods entity, long rowId) {
        // rowId is the SQLite row id from the insert, which for an INTEGER PRIMARY KEY equals _id;
        // a first insert into an empty table gives rowId 1, and id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectGoods entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectGoods entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for existing CollectGoods rows.
        return true;
    }
}
