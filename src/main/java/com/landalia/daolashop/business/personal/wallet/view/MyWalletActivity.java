/*
 * Shows the user's wallet: a title bar with back and bill-list actions, rows for convenient
 * payment, recharge and withdrawal, and a balance label. The balance is loaded through
 * GetUserInfoPresenter when the views are built and again on every onRestart. It also changes when
 * a MyWalletBalanceBusEventBean arrives on EventBus. A withdrawal tap first fetches the user's
 * verification data through PersonalMaterialPresenter; getPersonalMat then opens WithdrawActivity
 * or offers real-name verification. EventBus registration in initBaseView is paired with
 * unregistration in onDestroy.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.MyWalletBalanceBusEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.IPersonalMaterialContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalInfoDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.PersonalModifyMatetialDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.PersonalMaterialPresenter;
import com.landalia.daolashop.business.personal.personalmaterial.view.RealNameApproveActivity;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity implements View.OnClickListener ,GetUserInfoPresenter.IGetUserInfoData,IPersonalMaterialContract.IPersonalMaterialView{

    /**
     * Passed to removeActivity in onDestroy, undoing the addActivity(this) call made in
     * initBaseView.
     */
    private  String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llConvenientPay)
    LinearLayout llConvenientPay;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.llWithdrawCash)
    LinearLayout llWithdrawCash;
    @BindView(R.id.tvWalletMoney)
    TextView tvWalletMoney;

    /**
     * Created in initPresenter and used by judgeApprove; its answer comes back through
     * getPersonalMat and dialogDisMiss.
     */
    private IPersonalMaterialContract.IPersonMaterialPresenter  personMaterialPresenter;//判断是否认证

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }
    @Override
    public void initPresenter() {
        // The null check keeps the existing presenter if initPresenter runs more than once.
        if (personMaterialPresenter ==null){
            personMaterialPresenter =  new PersonalMaterialPresenter(this);
        }
    }
    @Override
    public void initBaseView() {
        addActivity(this);
        // EventBus throws if the same subscriber registers twice, so this must stay the only
        // register call and must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        titleBar.setTitle("钱包");
        titleBar.setLeftVisibility(true);
        // Passing this as the title bar action routes back and bill-list taps into onClick, where
        // they arrive with the ids tv_barleft and tv_barright.
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("全部账单");
        titleBar.setRightAction(this);
        llConvenientPay.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        llWithdrawCash.setOnClickListener(this);
        // The recharge and withdrawal rows use the same child ids, tvLeftValue and imageValue, so
        // each label and image is looked up inside its own row rather than in the activity.
        TextView tvRecharge= (TextView) llRecharge.findViewById(R.id.tvLeftValue);
        tvRecharge.setText("充值");
        ImageView imageRecharge= (ImageView) llRecharge.findViewById(R.id.imageValue);
        imageRecharge.setVisibility(View.VISIBLE);
        TextView tvWithdrawCash= (TextView) llWithdrawCash.findViewById(R.id.tvLeftValue);
        tvWithdrawCash.setText("提现");
        ImageView imageWithdrawCash= (ImageView) llWithdrawCash.findViewById(R.id.imageValue);
        imageWithdrawCash.setVisibility(View.VISIBLE);
        // This indicator is cleared in getUserInfoData when the user info arrives.
        showLoading("");
        GetUserInfoPresenter getUserInfoPresenter = new GetUserInfoPresenter(this);
        getUserInfoPresenter.getUserInfo(SharedPreferencesHelp.getInstance().getJessionid());
    }

    /** 从充值、提现等页面返回时刷新余额 */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A new presenter is made for each refresh, and no loading indicator is shown, so the
        // balance updates without blocking the screen.
        new GetUserInfoPresenter(this).getUserInfo(SharedPreferencesHelp.getInstance().getJessionid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and would still deliver
        // balance events to it.
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llConvenientPay:
                Intent intent=new Intent(this,ConvenientPaymentActivity.class);
                startActivity(intent);
                break;
            case R.id.llRecharge:
                //充值
                Intent intentRecharge=new Intent(this,AccountRechargeActivity.class);
                startActivity(intentRecharge);
                break;
            // Withdrawal does not open directly; judgeApprove requests the verification data and
            // getPersonalMat chooses the next screen.
            case R.id.llWithdrawCash:
                //提现
                judgeApprove();
                break;
            case R.id.tv_barleft:
                //返回
                finish();
                break;
            case R.id.tv_barright:
                //全部账单
                Intent intentBill=new Intent(this,BalanceDetailListActivity.class);
                startActivity(intentBill);
                break;
        }
    }

    /**是否实名认证*/
    private void judgeApprove() {
        showLoading("");
        // The same session id used for the balance request identifies the user here.
        personMaterialPresenter.sentPersonalMat(SharedPreferencesHelp.getInstance().getJessionid());
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Hides the indicator shown by judgeApprove; getPersonalMat does not dismiss it itself.
        dismissLoading();
    }

    /**
     * 显示钱包余额
     */
    @Override
    public void getUserInfoData(UserInfoBataBean personalInfoDataBean) {
        // The indicator is dismissed before the null check, so a null result still clears it but
        // keeps the previous balance text.
        dismissLoading();
        if (personalInfoDataBean!=null){
            // For example, a balance of "12.50" is shown as "￥ 12.50".
            tvWalletMoney.setText("￥ "+personalInfoDataBean.getWalletBalance());
        }
    }

    /**
     * The literal is compared first, so a null auth type falls into the dialog branch like any
     * value other than "3".
     */
    @Override
    public void getPersonalMat(PersonalInfoDataBean personalInfoData) {
        //3 为认证成功
        if ("3".equals(personalInfoData.getAutoyType())){
            //跳转提现页面（并传入支付密码）
            Intent intent=new Intent(this, WithdrawActivity.class);
            intent.putExtra("myWalletGotoWithDraw","myWalletGotoWithDraw");
            // WithdrawActivity must read these two extras by the same key names.
            intent.putExtra("payPassword",personalInfoData.getPayPassword());
            startActivity(intent);
        }else {
            new MyCusTomDialog().builder(this).setMsg("请先通过实名认证再进行提现操作")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("进行实名认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyWalletActivity.this,RealNameApproveActivity.class));
                        }
                    }).setButtonTextColor("right",getResources().getColor(R.color.red)) .show();
        }

    }

    @Override
    public void modifyMaterrialSuccess(PersonalModifyMatetialDataBean personalModifyMatetialDataBean, String picType, String path) {

    }

    @Override
    public void compressImageSuccess(String path) {

    }


    @Override
    public void getLogout(String s) {

    }

    /**
     * 更新钱包余额
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyWalletBalanceBusEventBean eventBean) {
        // An empty or null balance in the event is ignored, so the label keeps its last value.
        if (!TextUtils.isEmpty(eventBean.getWalletBalance())){
            tvWalletMoney.setText("￥ "+eventBean.getWalletBalance());
        }
    }

}
