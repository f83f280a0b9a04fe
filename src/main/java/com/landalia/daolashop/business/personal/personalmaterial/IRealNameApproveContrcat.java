/*
 * Contract for real-name verification keyed by a uid. The presenter submits a name and ID card or
 * fetches the current state, and the view gets back the state bean or the submitted name and ID
 * card.
 */
package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.RealNameApproveStateDataBean;

public interface IRealNameApproveContrcat {
    interface IRealNameApproveView extends IBasePresenterView{
        void getRealNameData(RealNameApproveStateDataBean realNameApproveStateDataBean);
        void getRealNameApprove(String realName, String idCard);
    }
    interface IRealNameApprovePresenter {
        void realNameApprove(String uid, String realName, String idCard);
        void getRealNameData(String uid);
    }
}
