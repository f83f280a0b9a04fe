/*
 * Turns the evaluation view's requests into OkGo network calls through NetRequest and image work
 * through ImageFactory, and reports each outcome back to the view. An upload posts an image string
 * to BOX_EVALUATE_IMG_UPLOAD. A submit wraps the product list, order id and seller id in a
 * BoxEvaluateMsgBean and posts it with the stored session id. A delete makes no request.
 * Compression yields either a base64 string for the view or an upload failure with an empty
 * message.
 */
package com.landalia.daolashop.business.box.evaluate.presenter;

import com.landalia.daolashop.business.box.evaluate.IBoxEvaluateContract;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateDataBean;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateMsgBean;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ImageFactory;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BoxEvaluatePresenter implements IBoxEvaluateContract.IEvaluatePresenter {

    private IBoxEvaluateContract.IEvaluateView view;

    public BoxEvaluatePresenter(IBoxEvaluateContract.IEvaluateView view) {
        this.view = view;
    }

    /**
     * 上传图片
     */
    @Override
    public void uploadImg(String imaBase) {
        NetRequest.getInstance().postNetStringEvaluate(HttpUrl.BOX_EVALUATE_IMG_UPLOAD, imaBase, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // A response with no body tells the view nothing, so a waiting view gets neither a
                // success nor a failure.
                if (response.body() != null) {
                    view.uploadImg(response.body().data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<DlResponse<String>> response) {
                // The message is always empty, so the view's failure handling cannot rely on its
                // text.
                view.uploadImgFail("");
            }
        });
    }

    /**
     * 提交评价信息
     *
     * @param productList
     * @param orderId
     * @param sellerId
     */
    @Override
    public void submitComment(List<BoxEvaluateMsgBean.Product> productList, String orderId, String sellerId) {
        BoxEvaluateMsgBean msgBean = new BoxEvaluateMsgBean();
        msgBean.setProduct(productList);
        msgBean.setOrderId(orderId);
        // The seller id is stored in the bean's spId field.
        msgBean.setSpId(sellerId);
        // The session id comes from SharedPreferencesHelp, and the response is parsed into a
        // DlResponse that wraps a BoxEvaluateDataBean.
        NetRequest.getInstance().postNet(HttpUrl.BOX_EVALUATE_COMMIT, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<BoxEvaluateDataBean>>() {
            @Override
            public void onSuccess(Response<DlResponse<BoxEvaluateDataBean>> response) {
                if (response.body() != null) {
                    view.submitComment(response.body().data);
                }
            }

            // OkGo runs onFinish after success or error, so the view's dialog is dismissed either
            // way. There is no onError override, so a failed submit only dismisses the dialog.
            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    /**
     * 删除图片
     *
     * @param imgList
     * @param adapter
     */
    @Override
    public void deleteImg(List<EvaluateDeleteImgMsgBean.Fid> imgList, EvaluateImgRcyAdapter adapter, int position, int parentPosition) {
        // Only the adapter and positions reach the view; the view then does the removal itself.
        view.deleteImg(adapter, position, parentPosition);
    }

    /**
     * 压缩图片
     *
     * @param photoPath
     */
    @Override
    public void compressImage(String photoPath) {
        ImageFactory.compressImageToBase64(photoPath, new ImageFactory.ImageCompressToBase64CallBack() {
            @Override
            public void compressSuccess(String base64) {
                view.compressImageSuccess(base64);
            }

            @Override
            public void compressErr(String msg) {
                // A compression failure goes through uploadImgFail, so the view treats it like a
                // failed upload.
                view.uploadImgFail("");
            }
        });
    }
}
