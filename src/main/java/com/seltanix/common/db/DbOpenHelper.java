/*
 * Opens the greenDAO database and, on first creation, makes sure the collected-goods table exists
 * in addition to what the base helper creates.
 */
package com.seltanix.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seltanix.common.dao.CollectGoodsDao;
import com.seltanix.common.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // ifNotExists is true so that a table the base onCreate already made is skipped instead of
        // failing the create.
        createAllTables(db, true);
    }

    /**
     * 创建所有表结构
     */
    private void createAllTables(Database db, boolean ifNotExists) {

        //创建表
        CollectGoodsDao.createTable(db, ifNotExists);
    }
}
