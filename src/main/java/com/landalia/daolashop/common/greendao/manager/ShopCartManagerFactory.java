/*
 * Stores shopping-cart items as ShopCartDataBean rows through one lazily created shared instance
 * and the base class's session, which createDaoManager must have opened. update(T) finds an
 * existing row by product id to choose between update and insert. update(List) deletes every
 * stored row and inserts the given list in one transaction.
 */
package com.landalia.daolashop.common.greendao.manager;

import android.support.annotation.Nullable;
import android.util.Log;

import com.landalia.daolashop.common.greendao.dao.ShopCartDataBeanDao;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;

import java.util.List;

/**
 * 购物车
 */
public class ShopCartManagerFactory extends DaoManagerFactory {
    private static ShopCartManagerFactory instance = null;

    /**
     * Double-checked locking builds the instance once, and later calls return the same object.
     */
    public static ShopCartManagerFactory getInstance() {
        if (instance == null) {
            synchronized (ShopCartManagerFactory.class) {
                if (instance == null) {
                    instance = new ShopCartManagerFactory();
                }
            }
        }
        return instance;

    }

    @Override
    public <T> void add(T t) {
        if (t == null || !(t instanceof ShopCartDataBean))
            return;
        ShopCartDataBean data = (ShopCartDataBean) t;
        // Any insert exception, for example a duplicate key, is swallowed, so nothing tells the
        // caller the row is missing.
        try {
            getSession().getShopCartDataBeanDao().insert(data);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void add(List<T> t) {
        List<ShopCartDataBean> data;
        if (t == null || t.size() == 0)
            return;
        data = (List<ShopCartDataBean>) t;
        try {
            getSession().getShopCartDataBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteAll() {
        getSession().getShopCartDataBeanDao().deleteAll();
    }

    @Override
    public <T> void delete(T t) {
        try {
            // Expects a list of beans rather than a single bean; they are removed in one
            // transaction, and failures are only logged.
            List<ShopCartDataBean> data = (List<ShopCartDataBean>) t;
            getSession().getShopCartDataBeanDao().deleteInTx(data);
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }

    }

    @Override
    public <T> boolean update(T t) {
        // Unlike add, these writes are not wrapped in try, so a DAO exception reaches the caller;
        // otherwise the method always returns false.
        if (!isHasName(t)) {
            getSession().getShopCartDataBeanDao().insert((ShopCartDataBean) t);
        } else {
            getSession().getShopCartDataBeanDao().update((ShopCartDataBean) t);
        }
        return false;
    }

    private <T> boolean isHasName(T t) {
        ShopCartDataBean bean = null;
        try {
            // unique() expects at most one row per product id. A query failure is logged and
            // treated as not found, which sends update(T) to insert.
            bean = getSession().getShopCartDataBeanDao().queryBuilder()
                    .where(ShopCartDataBeanDao.Properties.ProductId.eq(((ShopCartDataBean) t).getProductId()))
                    .unique();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return bean != null;
    }

    @Override
    public <T> boolean update(List<T> t) {
        List<ShopCartDataBean> query_list;
        if(t != null) {
            // Example: 5 stored items and a new list of 3 leave just the 3 new rows and return
            // true; with an empty table nothing is deleted. A null list returns false.
            query_list = queryAll();
            if (query_list.size() == 0) {
                add(t);
                return true;
            } else if (query_list != null && query_list.size() != 0) {
                deleteAll();
                add(t);
                return true;
            }
        }
        return false;
    }

    @Override
    public <T> T query(@Nullable String t) {
        return null;
    }

    @Override
    public <T> List<T> queryAll() {
        List<ShopCartDataBean> beanList = null;
        try {
            // Detaching all cached entities first means the returned beans are new objects loaded
            // from the table; the list stays null when the query fails.
            getSession().getShopCartDataBeanDao().detachAll();
            beanList = getSession().getShopCartDataBeanDao().queryBuilder().list();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return (List<T>) beanList;
    }
}
