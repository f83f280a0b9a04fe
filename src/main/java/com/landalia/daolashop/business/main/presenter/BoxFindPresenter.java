/*
 * Handles the paged box find list. getBoxFind wraps the page number in a BoxFindMsgBean, posts it
 * and passes the returned ShopFindDataBean to the view. It then closes the view's dialog in
 * onFinish.
 */
package com.landalia.daolashop.business.main.presenter;

import com.landalia.daolashop.business.main.IBoxFindContract;
import com.landalia.daolashop.business.main.model.BoxFindMsgBean;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.model.Response;

public class BoxFindPresenter implements IBoxFindContract.IBoxFindPresenter{
    private IBoxFindContract.IBoxFindView view;

    public BoxFindPresenter(IBoxFindContract.IBoxFindView view) {
        this.view = view;
    }

    @Override
    public void getBoxFind(int page) {
        BoxFindMsgBean msgBean = new BoxFindMsgBean();
        msgBean.setPage(page);
        // An empty string goes where the cart presenters pass a session id. The response type is
        // the same ShopFindDataBean that ShopFindPresenter uses.
        NetRequest.getInstance().postNet(HttpUrl.BOX_FIND, msgBean, "", false, new JsonCallback<DlResponse<ShopFindDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<ShopFindDataBean>> response) {
                if (response.body() != null) {
                    view.getBoxFind(response.body().data);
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
