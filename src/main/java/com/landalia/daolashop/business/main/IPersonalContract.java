/*
 * Pairs a presenter call that takes no arguments with a view callback that receives a
 * ShareLinkDataBean. The view also inherits IBasePresenterView.
 */
package com.landalia.daolashop.business.main;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;

public interface IPersonalContract {

    interface IPersonalPresenter{
        void setShareLink();//获取分享链接
    }

    interface IPersonalView extends IBasePresenterView {
        void getShareLinkData(ShareLinkDataBean shareLinkDataBean);//获取网络数据：分享链接
    }
}
