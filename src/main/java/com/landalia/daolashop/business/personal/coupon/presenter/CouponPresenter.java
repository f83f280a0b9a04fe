/*
 * Fetches one page of the user's coupons for a use type and passes the list to the view. getCoupon
 * builds a CouponMsgBean, posts it with the session id and sends the decoded data to the view on
 * success. However the request ends, onFinish dismisses the view's dialog.
 */
package com.landalia.daolashop.business.personal.coupon.presenter;

import com.landalia.daolashop.business.personal.coupon.ICouponContract;
import com.landalia.daolashop.business.personal.coupon.model.CouponDataBean;
import com.landalia.daolashop.business.personal.coupon.model.CouponMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * description：coupon all presenter
 */
public class CouponPresenter implements ICouponContract.ICouponPresenter {
    private ICouponContract.ICouponView view;

    public CouponPresenter(ICouponContract.ICouponView view) {
        this.view = view;
    }

    @Override
    public void getCoupon(String jsessionid, int page, int useType) {
        CouponMsgBean msgBean=new CouponMsgBean();
        msgBean.setPage(page);
        msgBean.setUseType(useType);
        NetRequest.getInstance().postNet(HttpUrl.GET_USER_COUPON_LIST, msgBean, jsessionid, false, new JsonCallback<DlResponse<List<CouponDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<CouponDataBean>>> response) {
                // A null body skips the update, but a body whose data is null still passes null to
                // the view.
                if (response.body()!=null) {
                    view.getCoupon(response.body().data);
                }
            }
            @Override
            public void onFinish() {
                // This runs after success or failure, so the dialog closes even when no list is
                // delivered.
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
