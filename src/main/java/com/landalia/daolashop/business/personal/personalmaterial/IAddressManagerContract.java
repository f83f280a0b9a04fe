/*
 * Pairs an address-list view with its presenter. The presenter loads a page of addresses or sets a
 * default address, and the view is told about the list, a load failure, or the default being set.
 */
package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;

import java.util.List;

/**
 * The view's getAddressList receives the list. The presenter's setAddressList takes a jessionid and
 * page.
 */
public interface IAddressManagerContract {
    interface IAddressManagerView extends IBasePresenterView{
        void getAddressList(List<AddressManagerDataBean> addressManagerDataBeanList);
        void getAddressListFail();
        void setAddressDefaultSuccess();
    }
    interface IAddressManagerPresenter {
        void setAddressList(String jessionid, String page);
        void setAddressDefault(String jessionid, String adId);
    }
}
