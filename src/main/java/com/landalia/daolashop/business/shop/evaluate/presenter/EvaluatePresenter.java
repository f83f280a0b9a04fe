/*
 * Connects the review screen to the network, and each method starts one asynchronous call and
 * reports the outcome back to the view it was built with. A picked photo goes through
 * compressImage, which hands a Base64 string to the view; the view then calls uploadImg, and the
 * returned id comes back through view.uploadImg. deleteImg and submitComment wrap their arguments
 * in request beans before posting. submitComment also closes the view's loading dialog in
 * onFinish.
 */
package com.landalia.daolashop.business.shop.evaluate.presenter;

import com.landalia.daolashop.business.shop.evaluate.IEvaluateContract;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDataBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ImageFactory;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EvaluatePresenter implements IEvaluateContract.IEvaluatePresenter {
    private IEvaluateContract.IEvaluateView view;

    public EvaluatePresenter(IEvaluateContract.IEvaluateView view){
        this.view = view;
    }

    @Override
    public void uploadImg(String imaBase) {
        // The Base64 text is the request payload, and the response's data string is what the view
        // stores as the picture's id.
        NetRequest.getInstance().postNetStringEvaluate(HttpUrl.EVALUATE_IMG_UPLOAD, imaBase, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // If the body is null, neither view callback runs.
                if(response.body()!=null){
                    view.uploadImg(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<DlResponse<String>> response) {
                // Reports the failure to the view with an empty code.
                view.uploadImgFail("");
            }
        });
    }

    @Override
    public void deleteImg(List<EvaluateDeleteImgMsgBean.Fid> fids, final EvaluateImgRcyAdapter imgRcyAdapter,final int position,final int parentPosition) {
        EvaluateDeleteImgMsgBean msgBean = new EvaluateDeleteImgMsgBean();
        msgBean.setFids(fids);
        // Sends an empty session string and false as the flag. Only onSuccess is overridden, so a
        // failed request produces no view callback here.
        NetRequest.getInstance().postNet(HttpUrl.EVALUATE_IMG_DELETE, msgBean, "", false,new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {

                if (response.body() != null) {
                    // Hands back the response's LaDao code together with the sub-adapter and both
                    // positions it was given. The view can then remove the right picture from the
                    // right product row.
                    view.deleteImg(response.body().LaDao,imgRcyAdapter,position,parentPosition);
                }
            }
        });
    }

    @Override
    public void submitComment(String jsessionid, List<EvaluateMsgBean.Product> product, String orderId) {
        EvaluateMsgBean msgBean = new EvaluateMsgBean();
        msgBean.setOrderId(orderId);
        msgBean.setProduct(product);
        // Sends the session id, the order id and the per-product list. The returned bean carries
        // the coupon count that the view passes to the success page.
        NetRequest.getInstance().postNet(HttpUrl.EVALUATE_COMMIT, msgBean, jsessionid,false,new JsonCallback<DlResponse<EvaluateDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<EvaluateDataBean>> response) {
                if (response.body() != null) {
                    view.submitComment(response.body().data);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog that the view opened just before calling this method.
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void compressImage(String photoPath) {

        // A compression error is reported as an upload failure, so the placeholder picture is
        // reset the same way a failed upload would be.
        ImageFactory.compressImageToBase64(photoPath, new ImageFactory.ImageCompressToBase64CallBack() {
            @Override
            public void compressSuccess(String base64) {
                view.compressImageSuccess(base64);
            }
            @Override
            public void compressErr(String msg) {
                view.uploadImgFail("");
            }
        });
    }
}
