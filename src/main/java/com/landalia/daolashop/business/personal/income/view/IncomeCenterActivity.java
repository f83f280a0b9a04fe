/*
 * Shows the user's income summary on two fragment pages in a YViewPager, with a share button for
 * an invite link. initBaseView sets up the title bar and the share click, then initView creates
 * both fragments and attaches them through IncomePageAdapter. initView then requests the summary
 * from IncomeCenterPresenter behind a loading dialog. getIncomeInfo passes the single
 * IncomeDataBean to both fragments. The share button requests a link that ShareInviteUtil
 * displays.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YViewPager;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.IIncomeCenter;
import com.landalia.daolashop.business.personal.income.adapter.IncomePageAdapter;
import com.landalia.daolashop.business.personal.income.model.IncomeDataBean;
import com.landalia.daolashop.business.personal.income.presenter.IncomeCenterPresenter;
import com.landalia.daolashop.business.personal.income.view.fragment.IncomeOneFragment;
import com.landalia.daolashop.business.personal.income.view.fragment.IncomeTwoFragment;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ShareInviteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益中心activity
 */

public class IncomeCenterActivity extends BaseActivity implements IIncomeCenter.IIncomeCenterView {

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.viewpager_income)
    YViewPager viewpagerIncome;

    private IncomeCenterPresenter presenter;
    /**
     * Kept as fields so that getIncomeInfo can reach the fragments directly, without going through
     * the pager.
     */
    private IncomeOneFragment incomeOneFragment;
    private IncomeTwoFragment incomeTwoFragment;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_income;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            // Created once; the null check keeps a repeat call from replacing it.
            presenter = new IncomeCenterPresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);

        //返回按钮
        titleBar.setTitle("收益中心");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);

        // Share clicks go to this activity's onClick, which matches on R.id.tv_share.
        tvShare.setOnClickListener(this);

        initView();
    }

    private void initView() {
        //两个tab的fragment
        incomeOneFragment = new IncomeOneFragment();
        incomeTwoFragment = new IncomeTwoFragment();

        fragments = new ArrayList<>();
        fragments.add(incomeOneFragment);
        fragments.add(incomeTwoFragment);

        IncomePageAdapter incomePageAdapter = new IncomePageAdapter(getSupportFragmentManager(), fragments);
        viewpagerIncome.setAdapter(incomePageAdapter);
        viewpagerIncome.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewpagerIncome.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The request starts only after both fragments exist, so getIncomeInfo finds them set.
        // showLoading comes first because the presenter dismisses the dialog in onFinish.
        String token = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        presenter.getIncomeInfo(token);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                // The token is read fresh on each click.
                String token = SharedPreferencesHelp.getInstance().getJessionid();
                showLoading("");
                presenter.setShareInvite(token);
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    public void getIncomeInfo(IncomeDataBean bean) {
        // The null checks cover a callback that arrives before initView has created the fragments.
        // The same bean, which may be null, goes to both fragments.
        if (incomeOneFragment != null) {
            incomeOneFragment.showData(bean);
        }

        if (incomeTwoFragment != null) {
            incomeTwoFragment.showData(bean);
        }
    }

    @Override
    public void getShareInvite(ShareLinkDataBean dataBean) {
        // A null link skips the share dialog; the loading dialog has already been dismissed.
        if (dataBean != null) {
            ShareInviteUtil.getInstance().showShareInvite(this, dataBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initBaseView.
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void dialogDisMiss() {
        // Called by the presenter after each request finishes, whatever the outcome.
        dismissLoading();
    }
}
