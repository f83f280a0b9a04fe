/*
 * Stores MessageBean rows through one lazily created shared instance and the base class's session.
 * update(T) matches on the Mid column to choose between update and insert, and update(List)
 * replaces the whole table. queryAllorder returns one user's messages with the highest id first.
 * Both reads detach cached entities first, so callers receive freshly loaded objects.
 */
package com.landalia.daolashop.common.greendao.manager;

import android.support.annotation.Nullable;
import android.util.Log;

import com.landalia.daolashop.common.greendao.dao.MessageBeanDao;
import com.landalia.daolashop.common.greendao.entity.MessageBean;

import java.util.List;

/**
 *  消息缓存管理类
 */
public class MessageManagerFactory extends DaoManagerFactory {
    private static MessageManagerFactory instance = null;

    /**
     * Double-checked locking creates the instance on the first call only, and every later call
     * returns the same object.
     */
    public static MessageManagerFactory getInstance() {
        if (instance == null) {
            synchronized (MessageManagerFactory.class) {
                if (instance == null) {
                    instance = new MessageManagerFactory();
                }
            }
        }
        return instance;

    }
    @Override
    public <T> void add(T t) {
        if (t == null || !(t instanceof MessageBean))
            return;
        MessageBean bean = (MessageBean) t;
        // Insert failures are caught and dropped without a log, so a missing row gives no signal.
        try {
            getSession().getMessageBeanDao().insert(bean);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void add(List<T> t) {
        List<MessageBean> beanList;
        if (t == null || t.size() == 0)
            return;
        beanList = (List<MessageBean>) t;
        try {
            getSession().getMessageBeanDao().insertInTx(beanList);
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteAll() {
        getSession().getMessageBeanDao().deleteAll();
    }

    @Override
    public <T> void delete(T t) {
        try {
            // The argument must be a list of beans, which are deleted in one transaction; any
            // failure, including a non-list argument, is only logged.
            List<MessageBean> beanList = (List<MessageBean>) t;
            getSession().getMessageBeanDao().deleteInTx(beanList);
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }

    }

    @Override
    public <T> boolean update(T t) {
        // Each branch catches its own exception, so a failed write never reaches the caller; the
        // method always returns false.
        if (!isHasName(t)) {
            try {
                getSession().getMessageBeanDao().insert((MessageBean) t);
            } catch (Exception e) {
            }
        } else {
            try {
                getSession().getMessageBeanDao().update((MessageBean) t);
            } catch (Exception e) {
            }
        }
        return false;
    }

    private <T> boolean isHasName(T t) {
        MessageBean bean = null;
        try {
            // unique() expects at most one row per Mid. Any failure here, including a
            // non-MessageBean argument, is logged and counts as not found.
            bean = getSession().getMessageBeanDao().queryBuilder()
                    .where(MessageBeanDao.Properties.Mid.eq(((MessageBean) t).getMid()))
                    .unique();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return bean != null;
    }

    @Override
    public <T> boolean update(List<T> t) {
        List<MessageBean> query_list;
        if(t != null) {
            // Example: 4 stored messages and a new list of 2 leave exactly those 2, returning
            // true; with an empty table the delete is skipped. A null list returns false.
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
        List<MessageBean> beanList = null;
        try {
            getSession().getMessageBeanDao().detachAll();
            beanList = getSession().getMessageBeanDao().queryBuilder().list();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return (List<T>) beanList;
    }

    public <T> List<T> queryAllorder( String user) {
        List<MessageBean> beanList = null;
        try {
            getSession().getMessageBeanDao().detachAll();
            // Filters on the User column and sorts by Id in descending order, so the newest
            // inserted id comes first; the list stays null if the query fails.
            beanList = getSession().getMessageBeanDao().queryBuilder()
                    .where(MessageBeanDao.Properties.User.eq(user))
                    .orderDesc(MessageBeanDao.Properties.Id).list();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return (List<T>) beanList;
    }
}
