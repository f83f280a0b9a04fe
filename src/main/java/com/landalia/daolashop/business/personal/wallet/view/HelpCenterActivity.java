/*
 * Shows a fixed help menu: six included rows get hard-coded question titles and their imageValue
 * views made visible, and a call button opens the phone dialer. The screen has no presenter, and
 * initPresenter is empty. Only the title bar's back action and tvCall get click handling here; the
 * six rows show text but react to nothing.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * ================================================
 * 帮助中心界面
 * ================================================
 */

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.llCheckOrder)
    LinearLayout llCheckOrder;
    @BindView(R.id.llModifyOrder)
    LinearLayout llModifyOrder;
    @BindView(R.id.llCancelOrder)
    LinearLayout llCancelOrder;
    @BindView(R.id.llChangeGoods)
    LinearLayout llChangeGoods;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.llInvoice)
    LinearLayout llInvoice;
    @BindView(R.id.tvCall)
    TextView tvCall;
    /**
     * Runtime class's simple name, handed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        titleBar.setTitle("帮助中心");
        // Each row includes the same item layout, so tvLeftValue and imageValue are looked up
        // inside that row and not in the whole screen.
        tvCall.setOnClickListener(this);

        ((TextView) llCheckOrder.findViewById(R.id.tvLeftValue)).setText("如何查询订单");
        ((TextView) llModifyOrder.findViewById(R.id.tvLeftValue)).setText("如何修改订单");
        ((TextView) llCancelOrder.findViewById(R.id.tvLeftValue)).setText("已审核订单如何能取消");
        ((TextView) llChangeGoods.findViewById(R.id.tvLeftValue)).setText("如何申请退换货");
        ((TextView) llCoupon.findViewById(R.id.tvLeftValue)).setText("优惠券使用规则");
        ((TextView) llInvoice.findViewById(R.id.tvLeftValue)).setText("怎么获得发票");

        ((ImageView) llCheckOrder.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
        ((ImageView) llModifyOrder.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
        ((ImageView) llCancelOrder.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
        ((ImageView) llChangeGoods.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
        ((ImageView) llCoupon.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);
        ((ImageView) llInvoice.findViewById(R.id.imageValue)).setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then this switch handles back and call.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_barleft:
                this.finish();
                break;
            case R.id.tvCall:
                call();
                break;
        }
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        // Starts the dialer in a new task instead of on this screen's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
