/*
 * Pairs a presenter, which starts work, with a view, which receives the results for the box
 * evaluation screen. In BoxEvaluatePresenter, compressImage answers with compressImageSuccess or
 * uploadImgFail, uploadImg answers with uploadImg or uploadImgFail, and submitComment answers with
 * submitComment. deleteImg is answered by the view's deleteImg with the same adapter and
 * positions.
 */
package com.landalia.daolashop.business.box.evaluate;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateDataBean;
import com.landalia.daolashop.business.box.evaluate.model.BoxEvaluateMsgBean;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;

import java.util.List;

public interface IBoxEvaluateContract {
    /**
     * 背景盒评价P层
     */
    interface IEvaluatePresenter {
        void uploadImg(String imaBase);

        void submitComment(List<BoxEvaluateMsgBean.Product> productList, String orderId, String sellerId);

        /**
         * The adapter, image position and row position travel through unchanged, so the view can
         * remove the right image from the right product row.
         */
        void deleteImg(List<EvaluateDeleteImgMsgBean.Fid> fidList, EvaluateImgRcyAdapter adapter, int position, int parentPosition);

        void compressImage(String photoPath);
    }

    /**
     * 背景盒评价V层
     */
    interface IEvaluateView extends IBasePresenterView {
        /**
         * data is the server's data field and may be null.
         */
        void uploadImg(String data);

        void uploadImgFail(String msg);

        void submitComment(BoxEvaluateDataBean bean);

        void deleteImg(EvaluateImgRcyAdapter adapter, int position, int parentPosition);

        void deleteImgFail(String msg);

        void compressImageSuccess(String base64);
    }
}
