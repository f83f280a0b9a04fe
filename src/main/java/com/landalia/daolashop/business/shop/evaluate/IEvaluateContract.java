/*
 * Declares the view and presenter callbacks for the product evaluation screen. The presenter
 * compresses and uploads images, deletes uploaded images, and submits the comment. The view
 * receives each result or failure message in matching callbacks.
 */
package com.landalia.daolashop.business.shop.evaluate;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDataBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateMsgBean;

import java.util.List;

public interface IEvaluateContract {

    /**
     * Callbacks the presenter invokes to report results. Most operations pair a success method
     * with a failure method carrying a message string.
     */
    interface IEvaluateView extends IBasePresenterView {

        void compressImageSuccess(String result);

        void uploadImg(String data);

        void uploadImgFail(String msg);

        /**
         * Carries the same adapter and both positions the presenter received in deleteImg, so the
         * view can remove the right image from the right product row.
         */
        void deleteImg(String ladao, EvaluateImgRcyAdapter imgRcyAdapter, int position, int parentPosition);

        void deleteImgFail(String msg);

        void submitComment(EvaluateDataBean evaluateDataBean);

    }

    interface IEvaluatePresenter {

        void compressImage(String path);

        void uploadImg(String imaBase);

        /**
         * Position is the image's index inside imgRcyAdapter, and parentPosition is the product
         * row's layout position in the outer list.
         */
        void deleteImg(List<EvaluateDeleteImgMsgBean.Fid> fids, EvaluateImgRcyAdapter imgRcyAdapter, int position, int parentPosition);

        /**
         * A single call submits the orderId and the product list under the given jsessionid.
         */
        void submitComment(String jsessionid, List<EvaluateMsgBean.Product> product, String orderId);
    }
}
