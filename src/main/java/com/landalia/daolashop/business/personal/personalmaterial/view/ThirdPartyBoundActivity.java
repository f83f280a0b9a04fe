/*
 * Third-party account binding screen for WeChat and QQ. The bound state of each account is read
 * from the "weChat" and "qq" intent extras, where "1" means bound, and shown as a colored label.
 * Tapping an unbound row asks ThirdPartyBoundPresenter to start authorization through UMShareAPI;
 * tapping a bound row only shows a toast. The presenter reports success through
 * boundAccountSuccess, which updates the label and posts a SetupDoneEventBean. Activity results
 * are forwarded to UMShareAPI.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.SetupDoneEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.IThirdPartyAuthorizeContract;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.ThirdPartyBoundPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方账号绑定
 */

public class ThirdPartyBoundActivity extends BaseActivity
        implements View.OnClickListener, IThirdPartyAuthorizeContract.IThirdPartyAuthorizeView {
    /**
     * Simple class name, passed to removeActivity in onDestroy to match addActivity(this) in
     * initBaseView.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.tvWeixin)
    TextView tvWeixin;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvQQ)
    TextView tvQQ;

    /**
     * Held through the contract interface; created once in initPresenter.
     */
    private IThirdPartyAuthorizeContract.IThirdPartyAuthorizePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thirdparty_bound;
    }

    @Override
    public void initPresenter() {
        // The UMShareAPI instance is handed to the presenter, with this activity passed as both
        // context and view.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        if (presenter == null) {
            presenter = new ThirdPartyBoundPresenter(this, umShareAPI, this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("第三方账户绑定");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        // A missing extra is treated the same as any value other than "1": shown as unbound in
        // blue.
        String weChat = getIntent().getStringExtra("weChat");
        String qq = getIntent().getStringExtra("qq");
        if ("1".equals(weChat)) {
            setTvColorText(tvWeixin, R.color.text_gray_hint, "已绑定");
        } else {
            setTvColorText(tvWeixin, R.color.blue, "未绑定");
        }

        if ("1".equals(qq)) {
            setTvColorText(tvQQ, R.color.text_gray_hint, "已绑定");
        } else {
            setTvColorText(tvQQ, R.color.blue, "未绑定");
        }

        llQQ.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
    }

    /**
     * Color is a resource id that is resolved here, not a color value.
     */
    private void setTvColorText(TextView tv, int color, String statue) {
        tv.setTextColor(getResources().getColor(color));
        tv.setText(statue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //微信
            case R.id.llWeixin:
                // The boolean selects the platform for the presenter: true for WeChat, false for
                // QQ.
                judgeBoundAccount(true, "weChat");
                break;

            //QQ
            case R.id.llQQ:
                judgeBoundAccount(false, "qq");
                break;

            case R.id.tv_barleft:
                finish();
                break;
        }
    }


    /**
     * The decision reads the intent extras again rather than the current labels, so it reflects
     * the state the screen was opened with.
     */
    private void judgeBoundAccount(boolean isWechat, String type) {
        switch (type) {
            case "weChat":
                //判断是否允许解绑
                if ("1".equals(getIntent().getStringExtra("weChat"))) {
                    ToastUtil.getInstance().showMessage(getString(R.string.no_auth_to_unbound));
                } else {
                    // Starts authorization for the chosen platform; the result comes back through
                    // boundAccountSuccess.
                    presenter.authorization(isWechat);
                }
                break;
            case "qq":
                if ("1".equals(getIntent().getStringExtra("qq"))) {
                    ToastUtil.getInstance().showMessage(getString(R.string.no_auth_to_unbound));
                } else {
                    presenter.authorization(isWechat);
                }
                break;
        }

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    /**
     * 绑定账号成功，更新页面并发送绑定状态事件
     */
    @Override
    public void boundAccountSuccess(String thirdType) {
        ToastUtil.getInstance().showMessage("绑定成功");
        // The platform is identified by comparing thirdType with string resources. If neither
        // matches, only the toast is shown and no event is posted.
        if (thirdType.equals(getResources().getString(R.string.login_login_type_wechat))) {
            // The event carries the key "thirdPartyBind" with an upper-case platform name for
            // listening screens.
            EventBus.getDefault().post(new SetupDoneEventBean("thirdPartyBind", "WECHAT"));
            setTvColorText(tvWeixin, R.color.text_gray_hint, "已绑定");
        } else if (thirdType.equals(getResources().getString(R.string.login_login_type_qq))) {
            EventBus.getDefault().post(new SetupDoneEventBean("thirdPartyBind", "QQ"));
            setTvColorText(tvQQ, R.color.text_gray_hint, "已绑定");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI, which needs it to complete the login
        // flows it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
