package com.landalia.daolashop.business.personal.personalmaterial;

import com.landalia.daolashop.base.IBasePresenterView;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;

/**
 * The view's modifyMaterrialSuccess receives memSex and type alongside the result bean. The
 * presenter's modifyMaterrial takes type and memSex as plain strings.
 */
public interface IPersonalMaterialContract {
    interface IPersonalMaterialView extends IBasePresenterView{
        void getPersonalMat(PersonalInfoDataBean personalInfoDataBean);
        void getLogout(String message);
        void compressImageSuccess(String result);
        void modifyMaterrialSuccess(PersonalModifyMatetialDataBean modifyMatetialDataBean, String memSex, String type);
    }
    interface IPersonMaterialPresenter {
        void logout();
        void compressImage(String path);
        void sentPersonalMat(String jssionid);
        void modifyMaterrial(String jssiond, String type, String memNickname, String memAvatarurl, String memSex);
    }
}
