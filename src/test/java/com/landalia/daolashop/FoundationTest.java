package com.landalia.daolashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.landalia.daolashop.business.eventbean.LoginInterceptEventBean;
import com.landalia.daolashop.business.main.model.AppVersionDataBean;
import com.landalia.daolashop.business.main.presenter.GetAppVersionPresenter;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;
import com.landalia.daolashop.common.greendao.manager.SearchRecordManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The network layer, the local stores and the login intercept that every screen stands on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
    }

    @Test
    public void presenterRequestIsAnsweredByTheServerAndParsed() {
        final AppVersionDataBean[] got = new AppVersionDataBean[1];
        final boolean[] finished = new boolean[1];
        new GetAppVersionPresenter(new GetAppVersionPresenter.IGetAppVersionData() {
            @Override
            public void getVersionData(AppVersionDataBean dataBean) {
                got[0] = dataBean;
            }

            @Override
            public void dialogDisMiss() {
                finished[0] = true;
            }
        }).getAppVersion("1");
        TestSupport.waitFor(() -> finished[0]);
        assertNotNull(got[0]);
        assertEquals("1", got[0].getAppStatus());
    }

    public static class InterceptWatcher {
        boolean intercepted;

        @Subscribe
        public void onEvent(LoginInterceptEventBean bean) {
            intercepted = true;
        }
    }

    @Test
    public void unknownSessionPostsLoginInterceptAndClearsTheStoredLogin() {
        SharedPreferencesHelp.getInstance().setJsessionid("stale");
        SharedPreferencesHelp.getInstance().setAccount("13800000000");
        InterceptWatcher watcher = new InterceptWatcher();
        EventBus.getDefault().register(watcher);
        final boolean[] finished = new boolean[1];
        final UserInfoBataBean[] got = {new UserInfoBataBean()};
        try {
            new GetUserInfoPresenter(new GetUserInfoPresenter.IGetUserInfoData() {
                @Override
                public void dialogDisMiss() {
                    finished[0] = true;
                }

                @Override
                public void getUserInfoData(UserInfoBataBean dataBean) {
                    got[0] = dataBean;
                }
            }).getUserInfo("stale");
            TestSupport.waitFor(() -> finished[0]);
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        assertTrue(watcher.intercepted);
        assertEquals(null, got[0]);
        assertEquals("", SharedPreferencesHelp.getInstance().getJessionid());
        assertEquals("", SharedPreferencesHelp.getInstance().getAccount());
    }

    @Test
    public void greenDaoManagerStoresAndReadsItsEntity() {
        SearchRecordManagerFactory records = SearchRecordManagerFactory.getInstance();
        records.deleteAll();
        records.add(new SearchRecordBean(null, "坚果"));
        records.add(new SearchRecordBean(null, "咖啡"));
        List<SearchRecordBean> all = records.queryAll();
        assertEquals(2, all.size());
        assertEquals("坚果", all.get(0).getName());
        records.deleteAll();
        assertTrue(records.<SearchRecordBean>queryAll().isEmpty());
    }
}
