/*
 * Shows each income entry grouped by date in a RecyclerView, with a title-bar link to the income
 * explanation screen. Setup binds the title bar and builds the two-level adapter with an empty
 * view. It then shows a loading dialog and asks AllIncomePresenter for page 0 with the stored
 * session token. getAllIncome turns the reply into header beans carrying their entries as
 * sub-items, then expands them all. The empty view's button requests an invite link, which
 * ShareInviteUtil shows.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.main.model.ShareLinkDataBean;
import com.landalia.daolashop.business.personal.income.IAllIncome;
import com.landalia.daolashop.business.personal.income.adapter.AllIncomeRcyAdapter;
import com.landalia.daolashop.business.personal.income.model.AllIncomeDataBean;
import com.landalia.daolashop.business.personal.income.presenter.AllIncomePresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.util.ShareInviteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有收益activity
 */

public class AllIncomeActivity extends BaseActivity implements IAllIncome.IAllIncomeView {

    /**
     * Passed to removeActivity on destroy.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Filled from R.id.rv_all_income by AllIncomeActivity_ViewBinding.
     */
    @BindView(R.id.rv_all_income)
    RecyclerView rvAllIncome;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    /**
     * Created once in initPresenter; the null check keeps a repeat call from replacing it.
     */
    private AllIncomePresenter presenter;
    private AllIncomeRcyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_all;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new AllIncomePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        // Registers this screen with the base activity; onDestroy removes it by TAG.
        addActivity(this);

        //返回按钮
        titleBar.setTitle("我的全部收益");
        titleBar.setLeftVisibility(true);
        // Title bar clicks come back to this activity's onClick, which matches on the bar's view
        // ids.
        titleBar.setLeftAction(this);

        //收益说明
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("收益说明");
        titleBar.setRightAction(this);

        //设置recyclerview
        rvAllIncome.setLayoutManager(new LinearLayoutManager(this));
        rvAllIncome.addItemDecoration(new RcyItemDecoration());
        // Starts empty, so the empty view shows until data arrives.
        adapter = new AllIncomeRcyAdapter(new ArrayList<MultiItemEntity>());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rvAllIncome.setAdapter(adapter);

        //显示空界面
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_allincome, (ViewGroup) rvAllIncome.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        ((TextView) viewEmpty.findViewById(R.id.tvStatue)).setText("在到啦怎么可以没有收益");
        ((TextView) viewEmpty.findViewById(R.id.tvBack)).setText("去邀请好友赚收益");
        ((TextView) viewEmpty.findViewById(R.id.tvBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on each click rather than cached.
                String  token=SharedPreferencesHelp.getInstance().getJessionid();
                showLoading("");
                // The link comes back through getShareInvite, and the presenter's onFinish closes
                // the loading dialog.
                presenter.setShareInvite(token);
            }
        });

        // showLoading must come before the request, because the presenter dismisses the dialog
        // when the request finishes.
        String token = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        presenter.getAllIncome(token, 0);
    }

    @Override
    public void onClick(View v) {
        // The base activity sees the click first; the ids here belong to the title bar's left and
        // right actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tv_barright:
                startActivity(new Intent(this,IncomeExplainActivity.class));
                break;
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
        dismissLoading();
    }

    /**
     * Replaces the whole list with the received data. Each date group gets its entries appended as
     * sub-items, and then the groups go into the adapter as the top-level items.
     */
    @Override
    public void getAllIncome(AllIncomeDataBean dataBean) {
        // A null bean or list leaves the current rows, or the empty view, unchanged.
        if (dataBean != null && dataBean.getList() != null) {
            List<MultiItemEntity> list = new ArrayList<>();
            for (int i = 0; i < dataBean.getList().size(); i++) {
                AllIncomeDataBean.ListBean oneBean = dataBean.getList().get(i);
                     /* 获取二级下面小item数据  */
                for (int j = 0; j < dataBean.getList().get(i).getData().size(); j++) {
                    AllIncomeDataBean.ListBean.DataBean twoBean = dataBean.getList().get(i).getData().get(j);
                    oneBean.addSubItem(twoBean);
                }
                list.add(oneBean);
            }
            adapter.setNewData(list);
            //全部展开
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.expand(i);
            }
        }
    }

    @Override
    public void getShareInvite(ShareLinkDataBean dataBean) {
        // A null link skips the share dialog; the presenter has already closed the loading dialog.
        if(dataBean!=null){
            ShareInviteUtil.getInstance().showShareInvite(this,dataBean);
        }
    }
}
