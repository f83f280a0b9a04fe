/*
 * Runs the personal-center screen: it draws the user header from a cached profile JSON string and
 * lets the user leave this screen only while a session id is stored. onResume asks
 * GetUserInfoPresenter for a fresh profile, which comes back through getUserInfoData. That
 * callback and onHiddenChanged both pass through showUserData, and a missing profile falls back to
 * clearUserData. Sharing goes through the contract presenter, whose result arrives in
 * getShareLinkData and is handed to ShareInviteUtil. The fragment registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.landalia.daolashop.business.main.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.IPersonalContract;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.main.presenter.PersonalPresenter;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.personal.income.view.IncomeCenterActivity;
import com.landalia.daolashop.business.personal.login.model.LoginDataBean;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.business.personal.set.view.SetManageActivity;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.business.personal.userinfo.presenter.GetUserInfoPresenter;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.ShareInviteUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles at once: click handler for its own views, view for the personal contract
 * presenter, and callback target for the user-info presenter.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, IPersonalContract.IPersonalView, GetUserInfoPresenter.IGetUserInfoData {


    @BindView(R.id.iv_personal_user_head)
    ImageView ivPersonalUserHead;
    @BindView(R.id.tv_personal_username)
    TextView tvPersonalUsername;
    @BindView(R.id.tv_personal_account_balance)
    TextView tvPersonalAccountBalance;
    @BindView(R.id.tv_personal_my_wallet)
    TextView tvPersonalMyWallet;
    @BindView(R.id.tv_personal_user_head_text)
    TextView tvPersonalUserHeadText;
    @BindView(R.id.rl_personal_account)
    RelativeLayout rlPersonalAccount;
    @BindView(R.id.tv_personal_partner_time)
    TextView tvPersonalPartnerTime;
    @BindView(R.id.tv_personal_share)
    TextView tvPersonalShare;
    @BindView(R.id.ll_personal_balance)
    LinearLayout llPersonalBalance;
    @BindView(R.id.ll_personal_income)
    LinearLayout llPersonalIncome;
    @BindView(R.id.tv_personal_order_center)
    TextView tvPersonalOrderCenter;
    @BindView(R.id.tv_personal_material)
    TextView tvPersonalMaterial;
    @BindView(R.id.tv_personal_profit_centre)
    TextView tvPersonalProfitCentre;
    @BindView(R.id.tv_personal_coupon)
    TextView tvPersonalCoupon;
    @BindView(R.id.tv_personal_more_option)
    TextView tvPersonalMoreOption;
    @BindView(R.id.tv_personal_my_income)
    TextView tvPersonalMyIncome;
    /**
     * Coupon badge: hidden when the count is empty or zero, shown otherwise, and capped at "99".
     */
    @BindView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R.id.rl_personal_coupon)
    RelativeLayout rlPersonalCoupon;

    /**
     * Null until initPresenter runs; goToShare dereferences it, so initPresenter must run before a
     * share click.
     */
    private IPersonalContract.IPersonalPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initPresenter() {
        // The guard keeps one presenter for the fragment's lifetime, however many times this
        // method is called.
        if(presenter==null){
            presenter=new PersonalPresenter(this);
        }
    }

    @Override
    protected void initView() {

        // Paired with the unregister call in onDestroy. eventLogin's @Subscribe annotation gives
        // EventBus the subscriber method it needs to accept this registration.
        EventBus.getDefault().register(this);//开启eventbus

        // Coupon clicks are taken on rlPersonalCoupon, not on tvPersonalCoupon. The account row
        // and partner-time text get no listener.
        ivPersonalUserHead.setOnClickListener(this);
        tvPersonalOrderCenter.setOnClickListener(this);
        tvPersonalMaterial.setOnClickListener(this);
        tvPersonalMyWallet.setOnClickListener(this);
        tvPersonalProfitCentre.setOnClickListener(this);
        rlPersonalCoupon.setOnClickListener(this);
        tvPersonalMoreOption.setOnClickListener(this);
        tvPersonalShare.setOnClickListener(this);
        llPersonalBalance.setOnClickListener(this);
        llPersonalIncome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Several ids lead to the same screen. The avatar and the material entry open
        // PersonalMaterialActivity, balance and wallet open MyWalletActivity, and income and
        // profit centre open IncomeCenterActivity. Every case except share goes through the login
        // check.
        switch (v.getId()){
            case R.id.iv_personal_user_head: //头像
                initCheckLogin(PersonalMaterialActivity.class);
                break;

            case R.id.tv_personal_share:           //分享邀请
                goToShare();
                break;

            case R.id.ll_personal_balance://钱包
                initCheckLogin(MyWalletActivity.class);
                break;

            case R.id.ll_personal_income://收益中心
                initCheckLogin(IncomeCenterActivity.class);
                break;

            case R.id.tv_personal_order_center: //全部订单
                initCheckLogin(OrderListActivity.class);
                break;

            case R.id.tv_personal_material://个人资料
                initCheckLogin(PersonalMaterialActivity.class);

                break;
            case R.id.tv_personal_my_wallet: //我的钱包
                initCheckLogin(MyWalletActivity.class);
                break;

            case R.id.tv_personal_profit_centre: //收益中心
                initCheckLogin(IncomeCenterActivity.class);

                break;

            case R.id.rl_personal_coupon://优惠券
                initCheckLogin( CouponActivity.class);
                break;

            case R.id.tv_personal_more_option://更多选项
                initCheckLogin( SetManageActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 分享邀请
     */
    private void goToShare(){
        // With no stored session id this resets the header rather than opening login. Otherwise
        // the share link is requested, and the result comes back through getShareLinkData.
        if(!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())){
            presenter.setShareLink();
        }else{
            clearUserData();
        }
    }

    /**
     * "Logged in" means a non-empty session id; TextUtils.isEmpty treats null as empty. When
     * logged out, LoginActivity opens whatever cls was passed. When logged in with a null cls,
     * nothing happens.
     */
    private void initCheckLogin(Class<?> cls){
        if(!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())){
            if(null!=cls){
                Intent intent = new Intent(getActivity(), cls);
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread whenever a LoginDataBean is posted. The body is empty, so a
     * post has no visible effect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLogin(LoginDataBean eventDataBean) {
    }

    /**
     * Showing a hidden fragment does not trigger onResume, so this redraws the header from the
     * cached profile when hidden turns false. Unlike onResume, it makes no network request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            String userBeanStr = SharedPreferencesHelp.getInstance().getPersonageInfo();
            Log.e("aa","------getPersonageInfo------"+userBeanStr);
            if(!TextUtils.isEmpty(userBeanStr)){
                showUserData(userBeanStr);
            }else{
                clearUserData();
            }
        }
    }

    /**
     * A new GetUserInfoPresenter is built on every resume, and the request is sent even when the
     * session id is empty. The cached profile is drawn right after the request is issued, and
     * getUserInfoData redraws the header when the presenter reports back.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取个人信息
        new GetUserInfoPresenter(this).getUserInfo(SharedPreferencesHelp.getInstance().getJessionid());

        String userBeanStr = SharedPreferencesHelp.getInstance().getPersonageInfo();
        if(!TextUtils.isEmpty(userBeanStr)){
            showUserData(userBeanStr);
        }else{
            clearUserData();
        }
    }
    @Override
    public void finishActivity() {

    }

    @Override
    public void getUserInfoData(UserInfoBataBean userInfo) {
        // Redraws the header from the fresh profile; no profile means the login was cleared.
        if (userInfo != null) {
            // The fresh bean is turned into JSON so that it follows the same parsing and drawing
            // path as the cached string.
            showUserData(new Gson().toJson(userInfo));
        } else {
            clearUserData();
        }
    }

    @Override
    public void dialogDisMiss() {
          // Hides the loading indicator that comes from BaseFragment.
          dismissLoading();

    }

    /**
     * Only non-empty fields overwrite the nickname, balance and income texts, so a blank field
     * leaves the earlier text on screen. A null result from Gson falls back to the logged-out
     * look.
     */
    private void showUserData(final String userBeanStr){

        UserInfoBataBean dataBean = new Gson().fromJson(userBeanStr,UserInfoBataBean.class);
        if(null!=dataBean){
            // Loads the avatar as a circle, with the placeholder shown while loading, and hides
            // the header text once a profile exists.
            GlideImageLoader.getInstance().showGlideCircleImage(dataBean.getMemAvatarurl(),getResources().getDrawable(R.drawable.profile_icon_placeholder),ivPersonalUserHead);//头像
            tvPersonalUserHeadText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(dataBean.getMemNickname())){
                tvPersonalUsername.setText(dataBean.getMemNickname());//昵称
            }
            if(!TextUtils.isEmpty(dataBean.getWalletBalance())){
                tvPersonalAccountBalance.setText(dataBean.getWalletBalance());//账户余额
            }
            if(!TextUtils.isEmpty(dataBean.getWalletCommis())){
                tvPersonalMyIncome.setText(dataBean.getWalletCommis());//我的收益
            }
            if(!TextUtils.isEmpty(dataBean.getCouponCount())){
                // A non-numeric count makes Integer.valueOf throw NumberFormatException. Examples:
                // "0" hides the badge, "7" shows "7", and "150" passes the >99 check and shows
                // "99".
                int couponNum=Integer.valueOf(dataBean.getCouponCount());
                if(couponNum==0){
                    tvCouponNum.setText("");
                    tvCouponNum.setVisibility(View.GONE);
                }else{
                    if(Integer.valueOf(dataBean.getCouponCount())>99){
                        tvCouponNum.setText("99");
                    }else{
                        tvCouponNum.setText(dataBean.getCouponCount());
                    }
                    tvCouponNum.setVisibility(View.VISIBLE);
                }
            }else{
                tvCouponNum.setVisibility(View.GONE);
            }
        }else{
            clearUserData();
        }

    }

    /**
     * Resets the header to its logged-out look, the coupon badge included.
     */
    private void clearUserData(){
        // The coupon badge is only hidden, not cleared; showUserData sets its text again before
        // showing it.
        ivPersonalUserHead.setImageResource(R.drawable.profile_icon_placeholder);
        tvPersonalUserHeadText.setVisibility(View.VISIBLE);
        tvPersonalUsername.setText("");
        tvPersonalAccountBalance.setText("");
        tvPersonalMyIncome.setText("");
        tvCouponNum.setVisibility(View.GONE);
    }

    @Override
    public void getShareLinkData(ShareLinkDataBean dataBean) {
        // Passes the share data and the host activity to ShareInviteUtil, which presents the
        // invite.
        ShareInviteUtil.getInstance().showShareInvite(getActivity(),dataBean);
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in initView, so EventBus no longer delivers to this
        // fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
