/*
 * Pairs a view interface with a presenter interface for two product screens: one shows product
 * detail, adds products to the cart and shares, and the other shows comments and shares.
 * Presenters take plain string ids, post a request and report back through the view method of the
 * same name. Both views inherit IBasePresenterView, whose dialogDisMiss the presenters call when a
 * request finishes.
 */
package com.landalia.daolashop.business.box.detail;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;

import java.util.List;

public interface IBoxProductDetailContract {

    interface IBoxProDetailView extends IBasePresenterView {
        void getProductDetail(ShopProductDetailBean shopProductDetailBean);

        /**
         * Receives the message of the exception carried by a failed detail response.
         */
        void getProductDetailFail(String msg);

        /**
         * Receives the data part of the add-to-cart reply.
         */
        void addBoxCart(AddDeleteCartDataBean deleteCartDataBean);

        void shareProduct(ShareProductDataBean shareProductDataBean);
    }

    interface IBoxProDetailPresenter {
        void getProductDetail(String proId, String spId);

        /**
         * 添加购物车
         *
         * @param jsessionId
         * @param from
         * @param boxCartProducts
         */
        void addBoxCart(String jsessionId, String from, List<BoxProduct> boxCartProducts);

        /**
         * The comment screen's presenter declares the same signature and posts the same request.
         */
        void shareProduct(String jsessionId, String spId, String proId);
    }

    interface IBoxProCommentView extends IBasePresenterView {
        void getProductComment(ShopProductCommentDataBean shopProductCommentDataBean);

        /**
         * Takes no argument, so the comment view learns that the request failed but not why.
         */
        void getProductCommentFail();

        void shareProduct(ShareProductDataBean shareProductDataBean);

    }

    interface IBoxProCommentPresenter {
        /**
         * page is a string and is copied unchanged into the request bean with the two ids.
         */
        void getProductComment(String proId, String spId, String page);

        void shareProduct(String jsessionId, String spId, String proId);


    }
}
