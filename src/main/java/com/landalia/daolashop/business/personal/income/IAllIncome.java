/*
 * Declares the presenter and view contracts for the paged income list. The presenter sends
 * requests with a session token. The view receives the parsed income list or the share-link data,
 * and dismisses its loading dialog through the dialogDisMiss method it inherits from
 * IBasePresenterView.
 */
package com.landalia.daolashop.business.personal.income;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.model.AllIncomeDataBean;

/**
 * 全部收益接口
 */

public interface IAllIncome {
    /**
     * Implemented by AllIncomePresenter. Both calls return at once and answer later through the
     * matching IAllIncomeView callback.
     */
    interface IAllIncomePresenter{

        /**
         * 获取全部收益列表
         * @param token
         * @param page
         */
        void getAllIncome(String token,int page);

        /**
         * 生成分享链接（获取邀请码）
         * @param token
         */
        void setShareInvite(String token);
    }

    /**
     * Callbacks may receive null data when a response carries none, so implementations check
     * before use.
     */
    interface IAllIncomeView extends IBasePresenterView{

        /**
         * 获取全部收益列表
         * @param dataBean
         */
        void getAllIncome(AllIncomeDataBean dataBean);

        /**
         * 生成分享链接
         * @param dataBean
         */
        void getShareInvite(ShareLinkDataBean dataBean);
    }
}
