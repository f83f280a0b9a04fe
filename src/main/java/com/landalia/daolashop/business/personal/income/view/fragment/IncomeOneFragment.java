/*
 * Fills the first income panel: a circular avatar, nickname and wallet commission parsed from the
 * personage-info JSON held by SharedPreferencesHelp, then the invite count and total income from
 * the passed IncomeDataBean. The view fields are assigned by IncomeOneFragment_ViewBinding and set
 * back to null by its unbind, so showData only works while the views are bound.
 */
package com.landalia.daolashop.business.personal.income.view.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.personal.income.model.IncomeDataBean;
import com.landalia.daolashop.business.personal.userinfo.model.UserInfoBataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.util.GlideImageLoader;
import com.google.gson.Gson;

public class IncomeOneFragment extends BaseFragment {
    @BindView(R.id.iv_personal_user_head)
    ImageView ivPersonalUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_income_invite_num)
    TextView tvIncomeInviteNum;
    @BindView(R.id.tv_income_invite_money)
    TextView tvIncomeInviteMoney;
    @BindView(R.id.tv_income_invite_surplus)
    TextView tvIncomeInviteSurplus;

    /**
     * This layout must contain every view id bound above, since the binding looks each one up as
     * required.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_one_income;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    /**
     * User details come from the stored personage-info JSON, not from dataBean; when nothing is
     * stored, they are left as they are. The invite count and total income come from dataBean.
     */
    public void showData(IncomeDataBean dataBean) {
        String personageInfo = SharedPreferencesHelp.getInstance().getPersonageInfo();
        if (!TextUtils.isEmpty(personageInfo)) {
            Gson mGson = new Gson();
            // Gson returns null for a JSON null literal, hence the null check before any field is
            // read.
            UserInfoBataBean userInfoBataBean = mGson.fromJson(personageInfo, UserInfoBataBean.class);
            if (userInfoBataBean != null) {
                GlideImageLoader.getInstance().showGlideCircleImage(userInfoBataBean.getMemAvatarurl()
                        , getResources().getDrawable(R.drawable.profile_icon_placeholder), ivPersonalUserHead);
                // An empty or missing nickname or commission leaves whatever text the view already
                // shows.
                if (!TextUtils.isEmpty(userInfoBataBean.getMemNickname())) {
                    tvUserName.setText(userInfoBataBean.getMemNickname());
                }
                if (!TextUtils.isEmpty(userInfoBataBean.getWalletCommis())) {
                    tvIncomeInviteSurplus.setText(userInfoBataBean.getWalletCommis());
                }
            }
        }
        // dataBean must be non-null here.
        tvIncomeInviteNum.setText(dataBean.getPopulation());
        // Both values are set on every call with no empty check, unlike the stored fields above.
        tvIncomeInviteMoney.setText(dataBean.getTotalIncome());
    }
}
