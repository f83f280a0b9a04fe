/*
 * Stores box-cart items as BoxCartDataBean rows through one lazily created shared instance and the
 * database session held by the base class, so createDaoManager must run before any method here.
 * update(T) looks the item up by product id and then updates or inserts it. update(List) empties
 * the table and bulk-inserts the given list in one transaction.
 */
package com.landalia.daolashop.common.greendao.manager;

import android.support.annotation.Nullable;
import android.util.Log;

import com.landalia.daolashop.common.greendao.dao.BoxCartDataBeanDao;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;

import java.util.List;

/**
 * 购物车
 */
public class BoxCartManagerFactory extends DaoManagerFactory {
    private static BoxCartManagerFactory instance = null;

    /**
     * Double-checked locking builds the instance on the first call, and every later call returns
     * that same object.
     */
    public static BoxCartManagerFactory getInstance() {
        if (instance == null) {
            synchronized (BoxCartManagerFactory.class) {
                if (instance == null) {
                    instance = new BoxCartManagerFactory();
                }
            }
        }
        return instance;

    }

    @Override
    public <T> void add(T t) {
        if (t == null || !(t instanceof BoxCartDataBean))
            return;
        BoxCartDataBean data = (BoxCartDataBean) t;
        // Insert failures, such as a key conflict, are caught and dropped, so callers cannot tell
        // whether the row was stored.
        try {
            getSession().getBoxCartDataBeanDao().insert(data);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void add(List<T> t) {
        List<BoxCartDataBean> data;
        if (t == null || t.size() == 0)
            return;
        data = (List<BoxCartDataBean>) t;
        try {
            getSession().getBoxCartDataBeanDao().insertInTx(data);
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteAll() {
        getSession().getBoxCartDataBeanDao().deleteAll();
    }

    @Override
    public <T> void delete(T t) {
        try {
            // The argument must be a list of beans, which are removed in one transaction; any
            // failure, including a non-list argument, is only logged.
            List<BoxCartDataBean> data = (List<BoxCartDataBean>) t;
            getSession().getBoxCartDataBeanDao().deleteInTx(data);
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }

    }

    @Override
    public <T> boolean update(T t) {
        // Always returns false, whether the row was updated or inserted.
        if (!isHasName(t)) {
            getSession().getBoxCartDataBeanDao().insert((BoxCartDataBean) t);
        } else {
            getSession().getBoxCartDataBeanDao().update((BoxCartDataBean) t);
        }
        return false;
    }

    private <T> boolean isHasName(T t) {
        BoxCartDataBean bean = null;
        try {
            // unique() expects at most one row per product id. A query failure is logged and
            // counts as not found, so update(T) then takes the insert path.
            bean = getSession().getBoxCartDataBeanDao().queryBuilder()
                    .where(BoxCartDataBeanDao.Properties.ProductId.eq(((BoxCartDataBean) t).getProductId()))
                    .unique();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return bean != null;
    }

    @Override
    public <T> boolean update(List<T> t) {
        List<BoxCartDataBean> query_list;
        if(t != null) {
            // Example: 3 stored rows and a new list of 2 end as exactly those 2 rows, returning
            // true; with no stored rows the delete is skipped. A null list returns false.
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
        List<BoxCartDataBean> beanList = null;
        try {
            // Clearing the DAO's entity cache first makes the query return freshly loaded objects
            // instead of cached ones; the result stays null if the query fails.
            getSession().getBoxCartDataBeanDao().detachAll();
            beanList = getSession().getBoxCartDataBeanDao().queryBuilder().list();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return (List<T>) beanList;
    }
}
