/*
 * Opens the greenDAO database and, on a version upgrade, drops every table and recreates it empty,
 * so all stored rows are lost.
 */
package com.landalia.daolashop.common.greendao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.landalia.daolashop.common.greendao.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级：表里都是缓存或历史记录，升级时删表重建
 */
public class MyGreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public MyGreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Passing true skips tables that do not exist.
        DaoMaster.dropAllTables(db, true);
        // The tables were just dropped, so they are created without IF NOT EXISTS.
        DaoMaster.createAllTables(db, false);
    }
}
