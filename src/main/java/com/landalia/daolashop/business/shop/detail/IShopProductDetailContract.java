/*
 * Declares presenter/view pairs for the product detail and product comment screens. Presenters
 * take request values as strings, and the matching view methods with the same names receive the
 * result beans. Both views extend the shared base view interface, and each pair has its own share
 * call.
 */
package com.landalia.daolashop.business.shop.detail;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;

public interface IShopProductDetailContract {
    interface IShopProductDetailPresenter
    {
        /**
         * The view gets the result through getProductDetail(ShopProductDetailBean) or
         * getProductDetailFail.
         */
        void getProductDetail(String proId,String cadId);
        void shareProduct(String jsessionid,String cadId, String proId);
        void addShopCart(String jsessionid, String cadId, String proId, String proCount);
    }
    interface IShopProductDetailView extends IBasePresenterView
    {

        void getProductDetail(ShopProductDetailBean bean);
        void shareProduct(ShareProductDataBean bean);
        void addShopCart(AddDeleteCartDataBean bean);
        /**
         * The failure path carries an error message for the view to show.
         */
        void getProductDetailFail(String errorMessage);
    }
    interface IShopProductCommentPresenter
    {
       /**
        * The page number is passed as a string, like the ids.
        */
       void getProductComment(String proId,String page);
       void shareProduct(String jsessionid,String cadId, String proId);
    }
    interface IShopProductCommentView extends IBasePresenterView
    {
      void getProductComment(ShopProductCommentDataBean bean);
      /**
       * Unlike the detail view, the comment failure callback carries no message.
       */
      void getProductCommentFail();
      /**
       * Matches the comment presenter's shareProduct, so sharing works from the comment screen
       * too.
       */
      void shareProduct(ShareProductDataBean bean);
    }
}
