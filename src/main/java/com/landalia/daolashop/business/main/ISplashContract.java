/*
 * Links a no-argument presenter request to a view callback that takes an AdvertisingDataBean.
 * Unlike the other views here, this view extends no base interface.
 */
package com.landalia.daolashop.business.main;

import com.landalia.daolashop.business.main.model.AdvertisingDataBean;

public interface ISplashContract {

    interface ISplashPresenter{
        void getAdvertising();
    }
    interface ISplashView{
        void getAdvertising(AdvertisingDataBean advertisingDataBean);
    }
}
