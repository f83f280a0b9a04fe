/*
 * Asks the server for box locations and hands the result to the view. searchBoxLocation posts a
 * message carrying only the fixed flag and no session id. The view receives the data as a list of
 * lists of SelectBoxLocationDataBean, and its dialog is dismissed in onFinish.
 */
package com.landalia.daolashop.business.box.address.presenter;

import com.landalia.daolashop.business.box.address.ISelectBoxLocationContract;
import com.landalia.daolashop.business.box.address.model.SelectBoxLocationDataBean;
import com.landalia.daolashop.business.box.address.model.SelectBoxLocationMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description:选择盒子定位
 */
public class SelectBoxLocationPresenter implements ISelectBoxLocationContract.ISelectBoxLocationPresenter {

    private ISelectBoxLocationContract.ISelectBoxLocationView view;

    public SelectBoxLocationPresenter(ISelectBoxLocationContract.ISelectBoxLocationView view) {
        this.view = view;
    }

    @Override
    public void searchBoxLocation() {
        SelectBoxLocationMsgBean selectBoxLocationMsgBean = new SelectBoxLocationMsgBean();
        selectBoxLocationMsgBean.setIsAndroid("isAndroidBaiduMap");

        // Null is passed where the other presenters pass the stored session id. The callback type
        // fixes the data as nested lists, so the JSON must have that shape to parse.
        NetRequest.getInstance().postNet(HttpUrl.BOX_SELECT_LOCATION, selectBoxLocationMsgBean, null, false, new JsonCallback<DlResponse<List<List<SelectBoxLocationDataBean>>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<List<SelectBoxLocationDataBean>>>> response) {
                // The nested lists reach the view in the grouping the response used; the presenter
                // does not flatten or reorder them.
                view.searchBoxLocation(response.body().data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs in onFinish, so the dialog closes once the request ends, whatever its
                // outcome.
                view.dialogDisMiss();
            }
        });
    }

}
