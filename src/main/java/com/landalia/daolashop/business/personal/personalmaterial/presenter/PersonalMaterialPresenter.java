/*
 * Presenter for the personal profile screen: it loads the user's profile, submits a change of
 * nickname, avatar or sex, logs out, and compresses a chosen image for the view. The profile load
 * and the image compression each use their own callback. Edits and logout share the single
 * callBack field, so each of those calls first writes webType, and the edit path also writes type
 * and memSex. The callback reads those fields when a reply arrives, which means they hold the
 * values of the most recent edit or logout call. Each network path ends by asking the view to
 * dismiss its dialog.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import android.text.TextUtils;

import com.landalia.daolashop.business.personal.personalmaterial.IPersonalMaterialContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ImageFactory;
import com.landalia.daolashop.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class PersonalMaterialPresenter implements IPersonalMaterialContract.IPersonMaterialPresenter {

    private IPersonalMaterialContract.IPersonalMaterialView view;

    /**
     * 用户性别
     */
    private String memSex = "";

    /**
     * 0修改昵称 1修改头像 2修改性别
     */
    private String type = "";

    /**
     * 确定哪个接口返回数据
     */
    private String webType = "";

    public PersonalMaterialPresenter(IPersonalMaterialContract.IPersonalMaterialView view) {
        this.view = view;
    }

    @Override
    public void sentPersonalMat(String jssionid) {
        // Posts an empty body with the given session id and hands the reply's data object straight
        // to the view. Dismissal sits in onFinish so that the dialog closes after both success and
        // failure.
        NetRequest.getInstance().postNet(HttpUrl.GET_PERSON_INFO, "", jssionid, false, new JsonCallback<DlResponse<PersonalInfoDataBean>>() {

            @Override
            public void onSuccess(Response<DlResponse<PersonalInfoDataBean>> response) {
                PersonalInfoDataBean bean = response.body().data;
                view.getPersonalMat(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void modifyMaterrial(String jssiond, String type, String memNickname, String memAvatarurl, String memSex) {
        // These three fields must be set before the request goes out, because the shared callback
        // reads them to choose the parser and the arguments it passes to the view.
        webType = "UPDATE_USER_INFO";
        this.memSex = memSex;
        this.type = type;
        PersonalModifyMatetialMsgBean bean = new PersonalModifyMatetialMsgBean();
        // The type string selects which fields go into the JSON: "0" adds the nickname and "2"
        // adds the sex. Any other value sends no request, although the three fields above have
        // already been overwritten.
        switch (type) {
            case "0":
                //0修改昵称
                bean.setType("" + type);
                bean.setMemNickname(memNickname);
                // The bean is serialised on every branch, and only its type and nickname have been
                // set.
                String json = new Gson().toJson(bean);
                NetRequest.getInstance().postNetString(HttpUrl.UPDATE_USER_INFO, json, jssiond, false, callBack);
                break;
            case "1":
                //1修改头像
                bean.setType("" + type);
                String json1 = new Gson().toJson(bean);
                // For an avatar change the JSON carries only the type, and the avatar value
                // travels as a separate argument of a dedicated request method. memNickname and
                // memSex are not used on this path.
                NetRequest.getInstance().postNetStringAvatarurl(HttpUrl.UPDATE_USER_INFO, json1, memAvatarurl, jssiond, false, callBack);
                break;
            case "2":
                //2修改性别
                bean.setType("" + type);
                // For example, type "2" with memSex "1" sends the type and the sex. The callback
                // then returns that same memSex and type to the view.
                bean.setMemSex(memSex);
                String json2 = new Gson().toJson(bean);
                NetRequest.getInstance().postNetString(HttpUrl.UPDATE_USER_INFO, json2, jssiond, false, callBack);
                break;
            default:
                break;
        }

    }

    @Override
    public void logout() {
        webType = "LOGOUT";
        // Unlike the edit call, logout takes no session argument and reads the stored session id
        // from SharedPreferences.
        String jessionId = SharedPreferencesHelp.getInstance().getJessionid();
        NetRequest.getInstance().postNetString(HttpUrl.LOGOUT, "", jessionId, false, callBack);
    }

    @Override
    public void compressImage(String image) {
        // On success the compressed string goes to the view, and the dialog is left open for
        // whatever the view does next. On failure the dialog is closed and the error message is
        // shown as a toast.
        ImageFactory.compressImageToBase64(image, new ImageFactory.ImageCompressToBase64CallBack() {
            @Override
            public void compressSuccess(String realString) {
                view.compressImageSuccess(realString);
            }

            @Override
            public void compressErr(String msg) {
                view.dialogDisMiss();
                ToastUtil.getInstance().showMessage(msg);
            }
        });

    }


    /**
     * One callback instance serves both the edit and logout requests, and webType decides how its
     * body is read.
     */
    StringCallback callBack = new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            view.dialogDisMiss();
            // An empty body is ignored after the dialog is dismissed, so the view gets no success
            // or logout call for it.
            if (!TextUtils.isEmpty(response.body())) {
                switch (webType) {
                    case "UPDATE_USER_INFO":
                        PersonalModifyMatetialDataBean matetialDataBean = new Gson().fromJson(response.body(), PersonalModifyMatetialDataBean.class);
                        // The reply's LaDao code is compared with the configured success code. A
                        // match reports success to the view, and anything else shows the server's
                        // info text as a toast.
                        if (Config.SucceedResponseNum.equals(matetialDataBean.getLaDao())) {
                            view.modifyMaterrialSuccess(matetialDataBean, memSex, type);
                        } else {
                            ToastUtil.getInstance().showMessage(matetialDataBean.getInfo());
                        }
                        break;

                    case "LOGOUT":
                        // Logout hands the raw, unparsed body string to the view.
                        view.getLogout(response.body());
                        break;

                    default:
                        break;
                }

            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            view.dialogDisMiss();
        }

        // Dismissal is repeated here so the dialog closes however the request ends.
        @Override
        public void onFinish() {
            super.onFinish();
            view.dialogDisMiss();
        }
    };
}
