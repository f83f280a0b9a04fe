/*
 * Holds one DAO per entity type for a single session, each built on its own copy of the
 * configuration that DaoMaster registered. The constructor clones each DaoConfig and gives the
 * copy an identity scope of the requested type. It then builds the DAO on that copy and registers
 * it under its entity class, so session-wide calls can find the DAO for an entity object. clear()
 * empties all five identity scopes, and the getters return the same DAO instances for the whole
 * life of the session.
 */
package com.landalia.daolashop.common.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;

import com.landalia.daolashop.common.greendao.dao.ShopCartDataBeanDao;
import com.landalia.daolashop.common.greendao.dao.BoxCartDataBeanDao;
import com.landalia.daolashop.common.greendao.dao.MessageBeanDao;
import com.landalia.daolashop.common.greendao.dao.SearchRecordBeanDao;
import com.landalia.daolashop.common.greendao.dao.BoxSearchRecordBeanDao;

// Written by hand in the form greenDAO 3.2.2 generates; keep in step with the entities.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These per-session copies are kept as fields so clear() can reach their identity scopes.
     */
    private final DaoConfig shopCartDataBeanDaoConfig;
    private final DaoConfig boxCartDataBeanDaoConfig;
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig searchRecordBeanDaoConfig;
    private final DaoConfig boxSearchRecordBeanDaoConfig;

    private final ShopCartDataBeanDao shopCartDataBeanDao;
    private final BoxCartDataBeanDao boxCartDataBeanDao;
    private final MessageBeanDao messageBeanDao;
    private final SearchRecordBeanDao searchRecordBeanDao;
    private final BoxSearchRecordBeanDao boxSearchRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope on this session's copy, so two sessions from one
        // DaoMaster do not share cached entities. The map needs an entry for this class, as
        // DaoMaster's constructor registers it, or get returns null and the clone call throws.
        shopCartDataBeanDaoConfig = daoConfigMap.get(ShopCartDataBeanDao.class).clone();
        // Sets up the entity cache. With IdentityScopeType.Session, loading id 5 twice returns the
        // same object; with None, nothing is cached.
        shopCartDataBeanDaoConfig.initIdentityScope(type);

        boxCartDataBeanDaoConfig = daoConfigMap.get(BoxCartDataBeanDao.class).clone();
        boxCartDataBeanDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        searchRecordBeanDaoConfig = daoConfigMap.get(SearchRecordBeanDao.class).clone();
        searchRecordBeanDaoConfig.initIdentityScope(type);

        boxSearchRecordBeanDaoConfig = daoConfigMap.get(BoxSearchRecordBeanDao.class).clone();
        boxSearchRecordBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, and takes this session as
        // its owner.
        shopCartDataBeanDao = new ShopCartDataBeanDao(shopCartDataBeanDaoConfig, this);
        boxCartDataBeanDao = new BoxCartDataBeanDao(boxCartDataBeanDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        searchRecordBeanDao = new SearchRecordBeanDao(searchRecordBeanDaoConfig, this);
        boxSearchRecordBeanDao = new BoxSearchRecordBeanDao(boxSearchRecordBeanDaoConfig, this);

        // Maps each entity class to its DAO, which generic AbstractDaoSession methods such as
        // insert(entity) use to pick the DAO to call.
        registerDao(ShopCartDataBean.class, shopCartDataBeanDao);
        registerDao(BoxCartDataBean.class, boxCartDataBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(SearchRecordBean.class, searchRecordBeanDao);
        registerDao(BoxSearchRecordBean.class, boxSearchRecordBeanDao);
    }
    
    /**
     * Empties the entity caches without touching the database, so later loads build fresh objects
     * from the current rows. Objects already held keep their old state.
     */
    public void clear() {
        shopCartDataBeanDaoConfig.clearIdentityScope();
        boxCartDataBeanDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
        searchRecordBeanDaoConfig.clearIdentityScope();
        boxSearchRecordBeanDaoConfig.clearIdentityScope();
    }

    public ShopCartDataBeanDao getShopCartDataBeanDao() {
        return shopCartDataBeanDao;
    }

    public BoxCartDataBeanDao getBoxCartDataBeanDao() {
        return boxCartDataBeanDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public SearchRecordBeanDao getSearchRecordBeanDao() {
        return searchRecordBeanDao;
    }

    public BoxSearchRecordBeanDao getBoxSearchRecordBeanDao() {
        return boxSearchRecordBeanDao;
    }

}
