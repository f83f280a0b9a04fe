/*
 * Pairs the address edit screen with its presenter. The presenter saves, deletes or looks up
 * coordinates for an address, and the view's success and failure callbacks carry the outcome back.
 */
package com.landalia.daolashop.business.personal.personalmaterial;

import com.baidu.mapapi.model.LatLng;
import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;

/**
 * 新增/编辑收货地址契约类
 */
public interface INewlyAddedAddressContract {
    interface INewlyAddedAddressView extends IBasePresenterView {
        void getNewlyAddressDataSuccess(String editOrSave, AddressManagerDataBean dataBean);

        void deleteAddressDataSuccess();

        /**
         * location 可为 null，此时经纬度按空串提交
         */
        void getLocation(LatLng location);

        void getLocationFailed();
    }

    interface INewlyAddedAddressPresenter {
        /**
         * All eleven arguments are strings, coordinates included.
         */
        void setNewlyAddressData(String editOrSave, String adId, String adUser, String adMobile,
                                 String adProvince, String adCity, String adArea, String adDetail,
                                 String adDefault, String adLat, String adLng);

        void deleteAddress(String adId);

        /**
         * Takes a city and a street text; the view side offers getLocation and getLocationFailed
         * for the outcome.
         */
        void setLocation(String city, String detailAddress);
    }
}
