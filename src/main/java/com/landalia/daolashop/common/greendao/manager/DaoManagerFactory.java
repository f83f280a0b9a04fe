/*
 * Base class for the table managers. It owns the one database helper and session that all
 * subclasses share, and it declares the add, delete, update and query operations each subclass
 * implements. createDaoManager opens the database file and must run before any subclass method,
 * because getSession returns null until then; calling it again replaces both the helper and the
 * session.
 */
package com.landalia.daolashop.common.greendao.manager;

import android.support.annotation.Nullable;

import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.common.greendao.dao.DaoMaster;
import com.landalia.daolashop.common.greendao.dao.DaoSession;
import com.landalia.daolashop.common.greendao.helper.MyGreenDaoOpenHelper;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import java.util.List;

/**
 * 文件描述：数据库抽象工厂
 */

public abstract class DaoManagerFactory {

    private static MyGreenDaoOpenHelper dvOpenHelper;
    private static DaoSession mDaoSession;
    /**
     * 账号
     */
    protected String phoneNum = SharedPreferencesHelp.getInstance().getAccount();

    public static void createDaoManager() {
        dvOpenHelper = new MyGreenDaoOpenHelper(MyApplication.getInstance(), "daolashop.db", null);
        DaoMaster mDaoMaster = new DaoMaster(dvOpenHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static DaoSession getSession() {
        return mDaoSession;
    }

    /**
     * Closes the shared static helper, which affects every manager, not only this one.
     */
    public void close() {
        if (dvOpenHelper != null) {
            dvOpenHelper.close();
        }
    }

    public abstract <T> void add(T t);

    public abstract <T> void add(List<T> t);

    public abstract void deleteAll();

    public abstract <T> void delete(T t);

    public abstract <T> boolean update(T t);

    public abstract <T> boolean update(List<T> t);

    public abstract <T> T query(@Nullable String t);

    public abstract <T> List<T> queryAll();
}
