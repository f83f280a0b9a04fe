/*
 * Shows the user's withdrawal methods in a list and, when one is tapped, either opens its delete
 * screen or hands it back to the caller, depending on how this screen was launched. initPresenter
 * shows a loading dialog and asks the presenter for the list. The presenter answers through
 * getBankCardList, which replaces the adapter data, and through dialogDisMiss, which hides the
 * dialog. The screen registers with EventBus in initBaseView and reloads the list when a
 * "deleteSuccess" or "addSuccess" string event arrives. On destroy it posts "refreshListRcyCard"
 * and unregisters.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.personal.wallet.IBankCardManagerContract;
import com.landalia.daolashop.business.personal.wallet.adapter.BankCardManagerAdapter;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.BankCardManagerPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 提现方式管理
 * ================================================
 */

public class BankCradManagerActivity extends BaseActivity implements IBankCardManagerContract.IBankCardManagerView {
    @BindView(R.id.rcyBankCard)
    RecyclerView rcyBankCard;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    /**
     * Created in initPresenter; the event handler also calls it, so it must exist before any
     * reload event is handled.
     */
    private IBankCardManagerContract.IBankCardManagerPresenter presenter;
    private BankCardManagerAdapter adapter;

    /**
     * Runtime class's simple name, handed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_manager;
    }

    @Override
    public void initPresenter() {
        // An existing presenter is kept if initPresenter runs again, but every call still shows
        // the dialog and requests a fresh list.
        if (presenter == null) {
            presenter = new BankCardManagerPresenter(this);
        }
        showLoading("");
        presenter.setBankCardList();
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("提现方式管理");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvAdd.setOnClickListener(this);
        rcyBankCard.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so BaseQuickAdapter shows the empty view until getBankCardList
        // supplies data, and again whenever the returned list is empty.
        adapter = new BankCardManagerAdapter(new ArrayList<>());
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_bank, null);
        adapter.setEmptyView(emptyView);
        rcyBankCard.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The "setGotoWithDraw" extra wins over "myWalletGotoWithDraw", and only a
                // non-empty value is taken. The switch compares that value, not the key. For
                // example, extra setGotoWithDraw="setGotoWithDraw" opens deletion, while any other
                // value, or no extra at all (stringType stays ""), matches no case and the tap is
                // ignored.
                if (getIntent() != null) {
                    String stringType = "";
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("setGotoWithDraw"))) {
                        stringType = getIntent().getStringExtra("setGotoWithDraw");
                    } else if (!TextUtils.isEmpty(getIntent().getStringExtra("myWalletGotoWithDraw"))) {
                        stringType = getIntent().getStringExtra("myWalletGotoWithDraw");
                    }
                    switch (stringType) {
                        case "setGotoWithDraw":
                            gotoDeleteCard(position);
                            break;
                        case "myWalletGotoWithDraw":
                            backToWithDrawActivity(position);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Posts the tapped bean itself as an event, so only subscribers of its type receive it, then
     * closes this screen.
     */
    private void backToWithDrawActivity(int position) {
        EventBus.getDefault().post(adapter.getData().get(position));
        finish();
    }

    /**
     * Passes the tapped bean under "BankCardManagerDataBean". The cast throws ClassCastException
     * if the item type is not Serializable.
     */
    private void gotoDeleteCard(int position) {
        Intent intent = new Intent(this, BankCardDeleteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BankCardManagerDataBean", (Serializable) adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                addWithDrawWay();
                break;
            case R.id.tv_barleft:
                this.finish();
                break;
        }
    }

    /**
     * Passes the whole current list under "BankCardManagerDataBeanList". The cast only succeeds
     * when the list instance is serializable, such as the ArrayList created in initView.
     */
    private void addWithDrawWay() {
        Intent intent = new Intent(this, AddWithDrawWayActivity.class);
        intent.putExtra("BankCardManagerDataBeanList", (Serializable) adapter.getData());
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not the list changed, and before unregistering. This
        // screen's own handler ignores the string, since it matches neither case.
        super.onDestroy();
        EventBus.getDefault().post(new BaseStringBusEventBean("refreshListRcyCard"));
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Runs on the main thread, so showing the dialog and the presenter call happen on the UI
     * thread. Both success strings trigger the same reload, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseStringBusEventBean busBean) {
        if ("deleteSuccess".equals(busBean.getStr())) {
            showLoading("");
            presenter.setBankCardList();
        } else if ("addSuccess".equals(busBean.getStr())) {
            showLoading("");
            presenter.setBankCardList();
        }
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void getBankCardList(BankCardManagerDataBean dataBean) {
        // Replaces the whole list with the response's data rather than merging, so cards removed
        // on the server disappear here.
        adapter.setNewData(dataBean.getData());
    }
}
