/*
 * First step of a password change: it takes the current password, checks that it is non-empty and
 * at least 6 characters, encrypts it with DesUtil and sends it to the presenter. getCheckPassword
 * reads the mobile number from the stored profile JSON, and on the success code opens
 * SetPasswordActivity in "setPass" mode and closes this screen. Otherwise it shows the server's
 * message. It reuses the password-setting layout, hiding the repeat field and relabelling the
 * rest.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.personalmaterial.ICheckPasswordContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.CheckPasswordDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.CheckPasswordPresenter;
import com.landalia.daolashop.business.personal.regist.view.SetPasswordActivity;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.DesUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.google.gson.Gson;

/**
 * 修改密码第一次：输入原密码
 */
public class CheckPasswordActivity extends BaseActivity implements ICheckPasswordContract.ICheckPasswordView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.et_inputpass)
    EditText etInputpass;
    @BindView(R.id.et_inputpass_again)
    EditText etInputpassAgain;
    @BindView(R.id.tv_setpass_done)
    TextView tvSetpassDone;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    private String TAG = getClass().getSimpleName();
    private CheckPasswordPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initPresenter() {
        if (presenter == null)
            presenter = new CheckPasswordPresenter(this);
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Only one password is entered here, so the repeat field is hidden.
        etInputpassAgain.setVisibility(View.GONE);

        titleBar.setTitle(getString(R.string.change_password));
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvDescription.setText(getString(R.string.change_password_input_old));
        etInputpass.setHint(getString(R.string.change_password_old));
        // Masks the typed characters as a password.
        etInputpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvSetpassDone.setText(getString(R.string.p_next));
        tvSetpassDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_setpass_done:
                String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
                String inputPass = etInputpass.getText().toString().trim();
                // The input is trimmed first, so spaces alone count as empty.
                if (TextUtils.isEmpty(inputPass)) {
                    ToastUtil.getInstance().showMessage(getString(R.string.amend_password_null_error));
                    return;
                }
                // Example: "abc12" has 5 characters and is rejected with the length message.
                if (inputPass.length() < 6) {
                    ToastUtil.getInstance().showMessage(getString(R.string.amend_password_password_length_error));
                    return;
                }
                try {
                    // Only the encrypted text goes to the presenter. If encryption throws, the
                    // stack trace is printed and no request or loading dialog follows.
                    inputPass = new DesUtil("DES_KEY_PLACEHOLDER").encrypt(inputPass);
                    showLoading("");
                    presenter.checkPassword(jsessionid, "0", inputPass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    public void getCheckPassword(CheckPasswordDataBean checkPasswordDataBean) {
        // memMobile keeps its initial value when the stored profile parses to null.
        String memMobile = "";
        String personageInfo = SharedPreferencesHelp.getInstance().getPersonageInfo();
        UserInfoBataBean dataBean = new Gson().fromJson(personageInfo, UserInfoBataBean.class);
        if (dataBean != null) {
            memMobile = dataBean.getMemMobile();
            showLoading("");
        }
        // Any response code other than Config.SucceedResponseNum shows the server's info text and
        // keeps this screen open.
        if (Config.SucceedResponseNum.equals(checkPasswordDataBean.getLaDao())) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            Bundle bundle = new Bundle();
            // "loginType" = "setPass" and "memMobile" are the extras passed to
            // SetPasswordActivity.
            bundle.putString("loginType", "setPass");
            intent.putExtras(bundle);
            intent.putExtra("memMobile", memMobile);
            startActivity(intent);
            // Closes this screen after starting the next one, so Back does not return here.
            finishActivity();
        } else {
            ToastUtil.getInstance().showMessage(checkPasswordDataBean.getInfo());
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
