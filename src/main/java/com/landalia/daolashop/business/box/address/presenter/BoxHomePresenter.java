/*
 * Loads the box home data and adds goods to the box cart for the screen that owns this presenter,
 * sending each request through NetRequest with the stored session id. setBoxHomeData builds a
 * message with coordinates and a fixed flag. It picks the logged-in or logged-out endpoint by
 * whether a session id is stored, then passes the returned BoxHomeDataBean to the view. addBoxCart
 * posts the source and product list and shows a toast when a body comes back. Both calls dismiss
 * the view's dialog in onFinish.
 */
package com.landalia.daolashop.business.box.address.presenter;

import android.text.TextUtils;

import com.landalia.daolashop.business.box.address.IBoxHomeContract;
import com.landalia.daolashop.business.box.address.model.BoxHomeDataBean;
import com.landalia.daolashop.business.main.model.AddBoxCartMsgBean;
import com.landalia.daolashop.business.main.model.BoxHomeMsgBean;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description:盒子主页
 */
public class BoxHomePresenter implements IBoxHomeContract.IBoxHomePresenter {

    /**
     * Held for the presenter's lifetime and called back from the request callbacks.
     */
    private IBoxHomeContract.IBoxHomeView view;

    public BoxHomePresenter(IBoxHomeContract.IBoxHomeView view) {
        this.view = view;
    }

    @Override
    public void setBoxHomeData(String lat, String lng) {
        BoxHomeMsgBean boxHomeMsgBean = new BoxHomeMsgBean();
        boxHomeMsgBean.setLat(lat);
        boxHomeMsgBean.setLng(lng);
        boxHomeMsgBean.setIsAndroid("isAndroidBaiduMap");

        // Logged-in users use a different endpoint
        String url;
        // TextUtils.isEmpty counts both null and an empty string as logged out, so either case
        // takes the no-login URL.
        if (TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            url = HttpUrl.BOX_HOME_DATA_NO_LOGIN;
        } else {
            url = HttpUrl.BOX_HOME_DATA_LOGIN;
        }

        // The stored session id is passed on both paths, including the null or empty one that led
        // to the logged-out URL.
        NetRequest.getInstance().postNet(url, boxHomeMsgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<BoxHomeDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<BoxHomeDataBean>> response) {
                // The data field of the response body goes to the view unchanged.
                view.getBoxHomeData(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing here rather than in onSuccess closes the dialog once the request
                // ends, not only when it succeeds.
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void addBoxCart(String from, List<BoxProduct> products) {
        final AddBoxCartMsgBean addBoxCartMsgBean = new AddBoxCartMsgBean();
        addBoxCartMsgBean.setFrom(from);
        addBoxCartMsgBean.setProducts(products);
        NetRequest.getInstance().postNet(HttpUrl.ADD_BOX_CART, addBoxCartMsgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                // A null body shows no toast. The returned AddDeleteCartDataBean is not otherwise
                // read, nor passed to the view.
                if (response.body() != null) {
                    ToastUtil.getInstance().showMessage("添加成功");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }
}
