/*
 * Keeps search records as BoxSearchRecordBean rows through one lazily created shared instance and
 * the base class's session. update(T) takes a plain search string and inserts it as a new record
 * only when no row already has that name. update(List) has three outcomes: it inserts into an
 * empty table, replaces the table when the row counts differ, and renames the existing rows in
 * place when the counts match.
 */
package com.landalia.daolashop.common.greendao.manager;

import android.support.annotation.Nullable;
import android.util.Log;

import com.landalia.daolashop.common.greendao.dao.BoxSearchRecordBeanDao;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文件描述：后台商品搜索记录
 */
public class BoxSearchRecordManagerFactory extends DaoManagerFactory {
    private static BoxSearchRecordManagerFactory instance = null;

    public static BoxSearchRecordManagerFactory getInstance() {
        if (instance == null) {
            synchronized (BoxSearchRecordManagerFactory.class) {
                if (instance == null) {
                    instance = new BoxSearchRecordManagerFactory();
                }
            }
        }
        return instance;

    }

    @Override
    public <T> void add(T t) {
        if (t == null || !(t instanceof BoxSearchRecordBean))
            return;
        BoxSearchRecordBean bean = (BoxSearchRecordBean) t;
        // Insert failures are caught and dropped without a log, so callers get no sign that the
        // record was not stored.
        try {
            getSession().getBoxSearchRecordBeanDao().insert(bean);
        } catch (Exception e) {
        }
    }

    @Override
    public <T> void add(List<T> t) {
        List<BoxSearchRecordBean> beanList;
        if (t == null || t.size() == 0)
            return;
        beanList = (List<BoxSearchRecordBean>) t;
        try {
            getSession().getBoxSearchRecordBeanDao().insertInTx(beanList);
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteAll() {
        getSession().getBoxSearchRecordBeanDao().deleteAll();
    }

    @Override
    public <T> void delete(T t) {
        try {
            // The argument must be a list of beans, which are removed in one transaction; any
            // failure is only logged.
            List<BoxSearchRecordBean> beanList = (List<BoxSearchRecordBean>) t;
            getSession().getBoxSearchRecordBeanDao().deleteInTx(beanList);
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }

    }

    @Override
    public <T> boolean update(T t) {
        // Here t is the search text itself, not a bean, and the String cast fails for any other
        // type. A name that already exists is skipped, so repeating a search adds no row; the
        // result is always false.
        if (!isHasName(t)) {
            BoxSearchRecordBean bean = new BoxSearchRecordBean();
            bean.setName((String) t);
            getSession().getBoxSearchRecordBeanDao().insert(bean);
        }
        return false;
    }

    private <T> boolean isHasName(T t) {
        BoxSearchRecordBean bean = null;
        try {
            // unique() throws when more than one row shares the name. That failure is logged and
            // counts as not found, which then leads to another insert.
            bean = getSession().getBoxSearchRecordBeanDao().queryBuilder()
                    .where(BoxSearchRecordBeanDao.Properties.Name.eq(t))
                    .unique();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return bean != null;
    }

    @Override
    public <T> boolean update(List<T> t) {
        List<BoxSearchRecordBean> query_list;
        if (t != null) {
            // Example: 0 stored rows and 3 new ones give 3 inserts. 5 stored and 3 new delete all
            // 5 and insert the 3. 3 stored and 3 new copy each new name onto the stored row at the
            // same position and keep the stored ids. An empty list against a non-empty table just
            // clears it, and every non-null list returns true.
            query_list = queryAll();
            if (query_list.size() == 0) {
                add(t);
            } else if (query_list != null && query_list.size() != 0&&query_list.size()!=t.size()) {
                deleteAll();
                add(t);
            }else {
                List<BoxSearchRecordBean> beans = new ArrayList<>();
                Iterator iterator1 = query_list.iterator();
                Iterator iterator2 = t.iterator();
                // Both iterators advance together, so the pairing follows queryAll's row order.
                // Only the name is copied, and the old row's other fields stay as they were.
                while (iterator1.hasNext() && iterator2.hasNext()) {
                    BoxSearchRecordBean old = (BoxSearchRecordBean) iterator1.next();
                    BoxSearchRecordBean news = (BoxSearchRecordBean) iterator2.next();
                    old.setName(news.getName());
                    beans.add(old);
                }
                getSession().getBoxSearchRecordBeanDao().updateInTx(beans);
            }
            return true;
        }
        return false;
    }

    @Override
    public <T> T query(@Nullable String t) {
        return null;
    }

    @Override
    public <T> List<T> queryAll() {
        List<BoxSearchRecordBean> beanList = null;
        try {
            // No detachAll runs here, so entities the DAO already caches come back as the same
            // instances; the list stays null if the query fails.
            beanList = getSession().getBoxSearchRecordBeanDao().queryBuilder().list();
        } catch (Exception e) {
            Log.e("eeeeee", e.toString());
        }
        return (List<T>) beanList;
    }
}
