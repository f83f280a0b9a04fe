/*
 * Defines the presenter calls for adding a withdrawal method (loading real-name data, checking a
 * card number and binding the method) and the view callbacks that report card type, real-name
 * state, or bind success and failure.
 */
package com.landalia.daolashop.business.personal.wallet;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;
import com.landalia.daolashop.business.personal.wallet.model.AddwithDrawWayDataBean;

public interface IAddWithDrawWayContract {

    interface IAddWithDrawWayPresenter{
        /**
         * The result arrives through getRealNameData.
         */
        void setRealNameData();
        //设置银行卡号
        void setBankNum(String bankNum);

        /**
         * Every field, including the idNum, is passed as a plain string.
         */
        void bandPayWay(String realName, String type, String bankNum,
                        String bankType, String idNum, String bankName);
    }

    interface IAddWithDrawWayView extends IBasePresenterView{
        //验证银行卡成功
        void getBankType(AddwithDrawWayDataBean dataBean);
        /**
         * Receives the text explaining why binding failed.
         */
        void bandFailed(String failMsg);
        void bandSuccess();
        void getRealNameData(RealNameApproveStateDataBean dataBean);

    }

}
