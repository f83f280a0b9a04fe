/*
 * Declares the address-picking contract, in which the presenter fetches a page of saved addresses
 * and the view receives the list or a failure.
 */
package com.landalia.daolashop.business.shop.order;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;

import java.util.List;

public interface ISelectAddressContract {
    interface ISelectAddressView extends IBasePresenterView {
        void getAddressList(List<AddressManagerDataBean> addressManagerDataBeans);
        /**
         * A failure carries no message, unlike the order-confirm failure callback.
         */
        void getAddressListFail();
    }

    interface ISelectAddressPresenter {
        void getAddressList(String jsessionid, String page);
    }
}
