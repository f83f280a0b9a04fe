/*
 * Turns a view's paging, sorting and cart requests into request beans, posts them through the
 * shared NetRequest instance, and reports the results back to the view held by this presenter. The
 * box list is fetched without a session id, while adding to the cart sends the stored session id
 * from SharedPreferencesHelp. Both requests dismiss the view's dialog in onFinish, so the view may
 * show a dialog before calling either method.
 */
package com.landalia.daolashop.business.box.sort.presenter;

import com.landalia.daolashop.business.box.sort.IBoxListContract;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.business.box.sort.model.BoxListMsgBean;
import com.landalia.daolashop.business.main.model.AddBoxCartMsgBean;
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

public class BoxListPresenter implements IBoxListContract.IBoxListPresenter {
    /**
     * Set once in the constructor and used by every callback, so callbacks that finish after the
     * screen is gone still call into it.
     */
    private IBoxListContract.IBoxListView view;

    public BoxListPresenter( IBoxListContract.IBoxListView view) {
        this.view = view;
    }


    @Override
    public void setBoxList(String sortKey,String sort,String page,String goodType,String pageType,String spId) {
        BoxListMsgBean msgBean = new BoxListMsgBean();
        msgBean.setSortKey(sortKey);
        msgBean.setSort(sort);
        msgBean.setPage(page);
        msgBean.setGoodType(goodType);
        msgBean.setPageType(pageType);
        msgBean.setSpId(spId);
        // The null third argument means the list is requested without the stored session id that
        // addBoxCart sends.
        NetRequest.getInstance().postNet(HttpUrl.BOX_LIST,msgBean,null,false,
                new JsonCallback<DlResponse<BoxListDataBean>>(){
                    @Override
                    public void onSuccess(Response<DlResponse<BoxListDataBean>> response) {
                        // The body's data goes to the view unchecked, so the view receives
                        // whatever data the server returned, including null.
                        view.getBoxList(response.body().data);
                    }
                    @Override
                    public void onError(Response<DlResponse<BoxListDataBean>> response) {
                        super.onError(response);
                        view.getBoxListFail();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs whether the request succeeded or failed, so the dialog is
                        // closed on both paths.
                        view.dialogDisMiss();
                    }
                });
    }


    @Override
    public void addBoxCart(String from,List<BoxProduct> products) {
        AddBoxCartMsgBean msgBean = new AddBoxCartMsgBean();
        msgBean.setFrom(from);
        msgBean.setProducts(products);
        // Only success is handled here: on failure the view gets no call apart from the dialog
        // being dismissed in onFinish.
        NetRequest.getInstance().postNet(HttpUrl.ADD_BOX_CART,msgBean,
                SharedPreferencesHelp.getInstance().getJessionid(),false,
                new JsonCallback<DlResponse<AddDeleteCartDataBean>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<AddDeleteCartDataBean>> response) {
                        // The success toast is shown only when a response body was parsed.
                        if (response.body()!=null){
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
