/*
 * Pairs the coupon screen's view, which receives one page of coupons, with the presenter that
 * requests a page for a session id and a use type.
 */
package com.landalia.daolashop.business.personal.coupon;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.coupon.model.CouponDataBean;

import java.util.List;

public interface ICouponContract {

    interface ICouponView extends IBasePresenterView{
        void getCoupon(List<CouponDataBean> couponDataBeanList);
    }

    interface ICouponPresenter{
        void getCoupon(String jsessionid, int page,int useType);
    }
}
