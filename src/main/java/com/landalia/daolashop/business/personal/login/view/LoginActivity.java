/*
 * Shows the login landing screen with a slowly zooming background and routes each button: phone
 * login opens PhoneNumLoginActivity, registration opens VerifyMobileActivity, and WeChat or QQ
 * first checks the installed packages and then asks LoginPresenter to authorize. The presenter
 * reports back through the view methods, either asking for third-party registration or finishing
 * the screen. The screen subscribes to FinishEventBean on EventBus between initBaseView and
 * onDestroy so other screens can close it, and it forwards activity results to UMShareAPI so
 * authorization can complete.
 */
package com.landalia.daolashop.business.personal.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.personal.login.ILoginContract;
import com.landalia.daolashop.business.personal.login.presenter.LoginPresenter;
import com.landalia.daolashop.business.personal.regist.view.VerifyMobileActivity;
import com.landalia.daolashop.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements ILoginContract.ILoginView {

    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;
    @BindView(R.id.flLogin)
    FrameLayout flLogin;

    private ILoginContract.ILoginPresenter presenter;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        // The window flags are applied as a side effect of supplying the layout id.
        initState();
        return R.layout.activity_login;
    }

    private void initState() {
        // The translucent status and navigation flags exist from API level 19, so older systems
        // skip them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public void initPresenter() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // The presenter is created only once, so a repeated initPresenter keeps the existing
        // presenter and its stored authorization state.
        if (presenter == null) {
            presenter = new LoginPresenter(this, umShareAPI, this);
        }
    }

    @Override
    public void initBaseView() {
        // Must be paired with the unregister in onDestroy; the @Subscribe method is what makes
        // this object a valid subscriber.
        EventBus.getDefault().register(this);
        addActivity(this);
        initView();
    }

    private void initView() {

        // Scales from 100% to 120% on both axes over 15000 ms (15 s); with no pivot arguments the
        // pivot is the top-left corner, so the image grows toward the right and bottom.
        Animation loginAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f);
        loginAnimation.setDuration(15000);
        loginAnimation.setFillAfter(true);//保留动画结束时的位置
        ivLoginBg.startAnimation(loginAnimation);
    }

    @Override
    public void showMsg(String msg) {
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void thirdPartyRegist(String loginType, String unionId, String memAvatarurl, String memNickName) {

        Intent intent = new Intent(this, VerifyMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginType);
        bundle.putString("unionId", unionId);
        //头像
        bundle.putString("memAvatarurl", memAvatarurl);
        //昵称
        bundle.putString("memNickName", memNickName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @OnClick({R.id.ivQuxiao, R.id.btnPhoneLogin, R.id.btnWeChatLogin, R.id.btnQQLogin, R.id.btnRegister})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ivQuxiao: //取消按钮
                finish();
                break;
            case R.id.btnPhoneLogin: //手机号登录
                startActivity(new Intent(this, PhoneNumLoginActivity.class));
                break;
            case R.id.btnWeChatLogin: //微信登录
                // Authorization is only requested when the app is installed; otherwise a toast
                // explains why nothing happens.
                if (isTencentAppAvailable(this, "WeChat")) {
                    presenter.authorization(true);
                } else {
                    ToastUtil.getInstance().showMessage("未安装微信");
                }
                break;
            case R.id.btnQQLogin://QQ登录
                if (isTencentAppAvailable(this, "QQ")) {
                    presenter.authorization(false);
                } else {
                    ToastUtil.getInstance().showMessage("未安装QQ");
                }
                break;
            case R.id.btnRegister: //注册
                intent = new Intent(this, VerifyMobileActivity.class);
                bundle = new Bundle();
                // The same loginType key carries the mode, "register" here, that
                // VerifyMobileActivity also receives from the other entry points.
                bundle.putString("loginType", "register");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Scans every installed package in turn and returns true on the first case-insensitive match:
     * "QQ" accepts either of two package names and "WeChat" accepts one; any other tag, or a null
     * list, yields false.
     */
    public static boolean isTencentAppAvailable(Context context, String appTag) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("QQ".equals(appTag)) {
                    if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                        return true;
                    }
                } else if ("WeChat".equals(appTag)) {
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEventBean finishEventBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Paired with addActivity in initBaseView; removal is keyed by the class's simple name.
        removeActivity(TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so the authorization started in LoginPresenter can
        // deliver its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
