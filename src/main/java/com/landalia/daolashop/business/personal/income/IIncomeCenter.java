/*
 * Declares the contracts for the income center screen. The presenter fetches an income summary and
 * an invite share link with a session token, and the view receives each result through its own
 * callback plus the inherited dialogDisMiss.
 */
package com.landalia.daolashop.business.personal.income;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.model.IncomeDataBean;

/**
 * 收益中心接口
 */

public interface IIncomeCenter {
    /**
     * Implemented by IncomeCenterPresenter, whose methods return at once and report later through
     * the view.
     */
    interface IIncomeCenterPresenter{

        /**
         * 获取收益中心数据
         * @param token
         */
        void getIncomeInfo(String token);

        /**
         * 生成分享链接（获取邀请码）
         * @param token
         */
        void setShareInvite(String token);
    }

    /**
     * IncomeCenterActivity passes the bean from getIncomeInfo to both of its tab fragments.
     */
    interface IIncomeCenterView extends IBasePresenterView{

        /**
         * 获取收益中心数据
         * @param bean
         */
        void getIncomeInfo(IncomeDataBean bean);

        /**
         * 生成分享链接
         * @param dataBean
         */
        void getShareInvite(ShareLinkDataBean dataBean);
    }
}
