package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;

/**
 * The view's modifyMaterrialSuccess receives nickName and headImg alongside the result bean. The
 * presenter's modifyMaterrial takes sex and birthday as plain strings.
 */
public interface IPersonalMaterialContract {
    interface IPersonalMaterialView extends IBasePresenterView{
        void getPersonalMat(PersonalInfoDataBean personalInfoDataBean);
        void getLogout(String message);
        void compressImageSuccess(String path);
        void modifyMaterrialSuccess(PersonalModifyMatetialDataBean modifyMatetialDataBean, String nickName, String headImg);
    }
    interface IPersonMaterialPresenter {
        void logout();
        void compressImage(String path);
        void sentPersonalMat(String userId);
        void modifyMaterrial(String nickName, String sex, String birthday, String headImage, String token);
    }
}
