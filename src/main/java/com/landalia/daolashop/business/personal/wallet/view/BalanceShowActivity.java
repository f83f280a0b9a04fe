/*
 * Shows the details of one wallet balance record, which arrives as a serializable intent extra
 * under the key "BalanceDetailDataBean". initBaseView registers the activity and calls initView.
 * initView gives each detail row its left label, then fills the right-hand values from the
 * record's amount, status, type, source, remaining balance and creation time. The record type
 * (mcdType) sets the sign and colour of the amount and several row labels, and it decides which
 * rows are hidden. onClick handles the title bar's back action and the help link, and onDestroy
 * undoes the registration made at start-up.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * Has no presenter of its own: all content comes from the intent record, so initPresenter is left
 * empty.
 */
public class BalanceShowActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    /**
     * Each ll* row holds a child tvLeftValue for the label and a child tvRightValue for the value.
     * Because those ids repeat from row to row, every lookup goes through the row's own
     * findViewById rather than the activity's.
     */
    @BindView(R.id.llSum)
    LinearLayout llSum;

    @BindView(R.id.llTransactStatus)
    LinearLayout llTransactStatus;

    @BindView(R.id.llType)
    LinearLayout llType;

    @BindView(R.id.llExplain)
    LinearLayout llExplain;

    @BindView(R.id.llPayType)
    LinearLayout llPayType;

    @BindView(R.id.llSumOverPlus)
    LinearLayout llSumOverPlus;

    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;

    @BindView(R.id.llAccountTime)
    LinearLayout llAccountTime;

    /**
     * Visible only for record type "10"; otherwise it keeps its layout default.
     */
    @BindView(R.id.tvReturnMoney)
    TextView tvReturnMoney;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    /**
     * Simple class name, passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_show;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        // Pairs with removeActivity(TAG) in onDestroy.
        addActivity(this);
        initView();
    }

    private void initView() {
        titleBar.setLeftVisibility(true);
        // Back presses in the title bar reach onClick under the id tv_barleft.
        titleBar.setLeftAction(this);
        titleBar.setTitle("详情");

        // The left labels set below are only defaults: the type switch further down can rename the
        // llAccountTime and llPayType labels or hide whole rows.
        tvQuestion.setOnClickListener(this);

        ((TextView) llSum.findViewById(R.id.tvLeftValue)).setText("发生金额");
        ((TextView) llTransactStatus.findViewById(R.id.tvLeftValue)).setText("交易状态");
        ((TextView) llType.findViewById(R.id.tvLeftValue)).setText("类型");
        ((TextView) llSumOverPlus.findViewById(R.id.tvLeftValue)).setText("余额剩余");
        ((TextView) llStartTime.findViewById(R.id.tvLeftValue)).setText("发起时间");
        ((TextView) llAccountTime.findViewById(R.id.tvLeftValue)).setText("到账时间");
        // getExtras() is dereferenced directly, so the activity expects to be started with an
        // extras bundle; the stored object is cast to the nested record type.
        BalanceDetailDataBean.DataBeanX.ListBean.DataBean dataBean = (BalanceDetailDataBean.DataBeanX.ListBean.DataBean) getIntent().getExtras().getSerializable("BalanceDetailDataBean");
        // With no record, only the labels above are set and every right-hand value is left
        // untouched.
        if (dataBean != null) {
            ((TextView) llSum.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // Types 1–5 and 10 count as money going out: the amount gets a "-" and grey text.
            // Every other type, including 0 and 6–9, gets a "+" and orange text. For example, type
            // "2" with amount "12.50" shows "-12.50" in grey.
            if ("1".equals(dataBean.getMcdType()) || "2".equals(dataBean.getMcdType()) || "3".equals(dataBean.getMcdType()) || "4".equals(dataBean.getMcdType()) || "5".equals(dataBean.getMcdType()) || "10".equals(dataBean.getMcdType())) {
                ((TextView) llSum.findViewById(R.id.tvRightValue)).setText("-" + dataBean.getAmountMoney());
                ((TextView) llSum.findViewById(R.id.tvRightValue)).setTextColor(getResources().getColor(R.color.text_gray_deep));
            } else {
                ((TextView) llSum.findViewById(R.id.tvRightValue)).setText("+" + dataBean.getAmountMoney());
                ((TextView) llSum.findViewById(R.id.tvRightValue)).setTextColor(getResources().getColor(R.color.landalia_orange));
            }
            ((TextView) llTransactStatus.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            ((TextView) llAccountTime.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // Status "0" is success and shows updateTime as the arrival time, falling back to the
            // no_thing string when updateTime is empty. Status "1" (failed) and "2" (processing)
            // always show no_thing. Any other status leaves both the status and time values unset.
            switch (dataBean.getMcdStatus()) {
                case "0":
                    ((TextView) llTransactStatus.findViewById(R.id.tvRightValue)).setText("成功");
                    if (TextUtils.isEmpty(dataBean.getUpdateTime())) {
                        ((TextView) llAccountTime.findViewById(R.id.tvRightValue)).setText(getResources().getString(R.string.no_thing));
                    } else {
                        ((TextView) llAccountTime.findViewById(R.id.tvRightValue)).setText(dataBean.getUpdateTime());
                    }
                    break;
                case "1":
                    ((TextView) llTransactStatus.findViewById(R.id.tvRightValue)).setText("失败");
                    ((TextView) llAccountTime.findViewById(R.id.tvRightValue)).setText(getResources().getString(R.string.no_thing));
                    break;
                case "2":
                    ((TextView) llTransactStatus.findViewById(R.id.tvRightValue)).setText("处理中");
                    ((TextView) llAccountTime.findViewById(R.id.tvRightValue)).setText(getResources().getString(R.string.no_thing));
                    break;
            }


            ((TextView) llType.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // Sets the type name and the label of the payment row. Types "2" and "3" also hide the
            // start-time row and rename the arrival-time label to completion time. Type "10" shows
            // the refund notice and hides the payment and remaining-balance rows. A type with no
            // case changes neither label.
            switch (dataBean.getMcdType()) {
                case "0":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("余额充值");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("付款方式");
                    break;
                case "1":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("余额提现");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("提现到");
                    break;
                case "2":
                    // GONE rather than INVISIBLE, so the row takes no space and the rows below
                    // move up.
                    llStartTime.setVisibility(View.GONE);
                    ((TextView) llAccountTime.findViewById(R.id.tvLeftValue)).setText("完成时间");
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("商城消费");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("付款方式");
                    break;
                case "3":
                    llStartTime.setVisibility(View.GONE);
                    ((TextView) llAccountTime.findViewById(R.id.tvLeftValue)).setText("完成时间");
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("盒子消费");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("付款方式");
                    break;
                case "4":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("便捷支付");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("付款方式");
                    break;
                case "5":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("VIP 充值");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("付款方式");
                    break;
                case "6":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("商城退货退款");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("退款去向");
                    break;
                case "7":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("速达退货退款");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("退款去向");
                    break;
                case "8":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("商城退款");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("退款去向");
                    break;
                case "9":
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("盒子退款");
                    ((TextView) llPayType.findViewById(R.id.tvLeftValue)).setText("退款去向");
                    break;
                case "10":
                    // The hidden rows are still filled in further down; they just stay off screen.
                    tvReturnMoney.setVisibility(View.VISIBLE);
                    llPayType.setVisibility(View.GONE);
                    llSumOverPlus.setVisibility(View.GONE);
                    ((TextView) llType.findViewById(R.id.tvRightValue)).setText("无人盒子押金");
                    break;
            }

            ((TextView) llExplain.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // The explanation row shows the order number for types 2 and 3, the serial number for
            // type 10, and mcdName for every other type.
            if ("2".equals(dataBean.getMcdType()) || "3".equals(dataBean.getMcdType())) {
                ((TextView) llExplain.findViewById(R.id.tvLeftValue)).setText("订单号");
                ((TextView) llExplain.findViewById(R.id.tvRightValue)).setText(dataBean.getOrderNumber());
            } else if ("10".equals(dataBean.getMcdType())) {
                ((TextView) llExplain.findViewById(R.id.tvLeftValue)).setText("流水号");
                ((TextView) llExplain.findViewById(R.id.tvRightValue)).setText(dataBean.getSerialNumber());
            } else {
                ((TextView) llExplain.findViewById(R.id.tvLeftValue)).setText("说明");
                ((TextView) llExplain.findViewById(R.id.tvRightValue)).setText(dataBean.getMcdName());
            }


            ((TextView) llPayType.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // The source decides the payment-row value. Source "0" with type "0", and source "1"
            // with type "1", show mcdTarget instead of a fixed label. For example, type "1" with
            // source "1" shows the withdrawal target, while type "2" with source "1" shows the
            // fixed label. A source with no case, such as "3" or "6", leaves the value unset.
            switch (dataBean.getMcdSource()) {
                case "0":
                    if ("0".equals(dataBean.getMcdType())) {
                        ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText(dataBean.getMcdTarget());
                    } else {
                        ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("余额");
                    }
                    break;
                case "1":
                    if ("1".equals(dataBean.getMcdType())) {
                        ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText(dataBean.getMcdTarget());
                    } else {
                        ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("支付宝");
                    }
                    break;
                case "2":
                    ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("微信");
                    break;
                case "4":
                    ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("商城");
                    break;
                case "5":
                    ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("无人盒子");
                    break;
                case "7":
                    ((TextView) llPayType.findViewById(R.id.tvRightValue)).setText("示例网");
                    break;
            }

            ((TextView) llSumOverPlus.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            // A null or empty remaining balance is shown as "0".
            String residueBalance =  dataBean.getResidueBalance();
            if (TextUtils.isEmpty(residueBalance)){
                ((TextView) llSumOverPlus.findViewById(R.id.tvRightValue)).setText("0");
            }else {
                ((TextView) llSumOverPlus.findViewById(R.id.tvRightValue)).setText(residueBalance);
            }


            ((TextView) llStartTime.findViewById(R.id.tvRightValue)).setVisibility(View.VISIBLE);
            ((TextView) llStartTime.findViewById(R.id.tvRightValue)).setText(dataBean.getCreateTime());


        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the help link are wired to this listener.
        switch (v.getId()) {
            case R.id.tv_barleft:  //左上角返回键
                finish();
                break;
            case R.id.tvQuestion: //点击了常见问题
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // removeActivity runs after super.onDestroy, using the same TAG for the whole lifetime.
        super.onDestroy();
        removeActivity(TAG);

    }
}
