/*
 * Runs the balance top-up screen. The user either picks one of three preset amounts (100, 200 or
 * 500) or types a custom amount, and the recharge button then opens PayActivity with that amount.
 * The two inputs exclude each other. Picking a preset clears the text field, and typing in the
 * field or focusing it clears every preset highlight and empties selectMoney. initBaseView
 * registers the activity and wires up the listeners, with the 100 preset chosen at start, and
 * onDestroy unregisters the activity by its simple class name.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ToastUtil;

public class AccountRechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.ll_recharge_money)
    LinearLayout llRechargeMoney;
    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_recharge_100)
    TextView tvRecharge100;
    @BindView(R.id.tv_recharge_200)
    TextView tvRecharge200;
    @BindView(R.id.tv_recharge_500)
    TextView tvRecharge500;
    @BindView(R.id.ll_edit_money)
    LinearLayout llEditMoney;
    /**
     * The simple class name is the key that onDestroy passes to removeActivity.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Holds the preset views in index order 0, 1 and 2, the same indices that onClick passes to
     * initRechargeTypeShow and that its switch maps to 100, 200 and 500.
     */
    private TextView textViews[];
    /**
     * Holds the chosen preset amount, or "" when no preset is selected.
     */
    private String selectMoney;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        initView();

    }

    private void initView() {
        titleBar.setTitle("充值");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        // This array must be filled before the next call, because initRechargeTypeShow indexes
        // into it.
        textViews = new TextView[]{tvRecharge100, tvRecharge200, tvRecharge500};
        // Preselects the first preset, so selectMoney is "100" before the user does anything.
        initRechargeTypeShow(0);
        tvRecharge100.setOnClickListener(this);
        tvRecharge200.setOnClickListener(this);
        tvRecharge500.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. When a preset clears the field
                // with setText(""), count is 0, so this branch does not undo the preset that was
                // just chosen.
                if (count != 0) {
                    initRechargeTypeShow(-1);
                    llEditMoney.setSelected(true);
                } else {
                    llEditMoney.setSelected(false);
                }
                // When the field becomes empty, focus moves to the wrapper layout and away from
                // the field, so a later tap on the field fires the focus listener again.
                if (TextUtils.isEmpty(etRechargeMoney.getText().toString())) {
                    llEditMoney.setFocusableInTouchMode(true);
                    llEditMoney.setFocusable(true);
                    llEditMoney.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focusing the field alone drops the preset before anything is typed. If the user then
        // leaves the field empty, initRechargeData finds no preset and shows the no-money toast.
        etRechargeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    initRechargeTypeShow(-1);
                    llEditMoney.setSelected(true);
                } else {
                    llEditMoney.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge_100:
                initRechargeTypeShow(0);
                break;
            case R.id.tv_recharge_200:
                initRechargeTypeShow(1);
                break;
            case R.id.tv_recharge_500:
                initRechargeTypeShow(2);
                break;
            case R.id.tv_recharge:
                initRechargeData();
                break;
            case R.id.tv_barleft:
                this.finish();
                break;

        }
    }

    /**
     * Callers pass -1 to clear every preset, or an index from 0 to 2 to highlight that preset,
     * un-highlight the others, set its amount and empty the text field.
     */
    private void initRechargeTypeShow(int postion) {
        if (postion==-1) {
           for (int i=0;i<textViews.length;i++){
               if (i!=postion){
                   textViews[i].setSelected(false);
               }
           }
            selectMoney="";
        }else {
            textViews[postion].setSelected(true);
            for (int i=0;i<textViews.length;i++){
                if (i!=postion){
                    textViews[i].setSelected(false);
                }
            }
            switch (postion) {
                case 0:
                    selectMoney = "100";
                    break;
                case 1:
                    selectMoney = "200";
                    break;
                case 2:
                    selectMoney = "500";
                    break;

            }
            // Emptying the field stops an old typed amount from taking precedence over the preset
            // in initRechargeData.
            etRechargeMoney.setText("");
        }
    }

    /**
     * A typed amount takes precedence over the preset unless it is empty or zero. For example,
     * "0.00" falls back to selectMoney, ".5" and "5." are rejected and the field is cleared, and
     * "12.5" is passed to intoPay as typed.
     */
    private void initRechargeData() {
        String inputMoney=etRechargeMoney.getText().toString();
        // An empty field or a value equal to zero falls back to the preset. If there is no preset
        // either, a toast is shown and nothing is paid.
        if (TextUtils.isEmpty(inputMoney)||isZeroAmount(inputMoney)){
            if (!TextUtils.isEmpty(selectMoney)){
                intoPay(selectMoney);
            }else {
                ToastUtil.getInstance().showMessage(R.string.balance_take_out_no_money);
            }
        }else {
            if(inputMoney.startsWith(".") || inputMoney.endsWith(".")){
                ToastUtil.getInstance().showMessage(R.string.balance_take_out_error);
                etRechargeMoney.setText("");
            }else {
                intoPay(inputMoney);
            }
        }
    }

    /**
     * Returns true only for text that parses as zero, such as "0", "00" or "0.0". Text that does
     * not parse returns false and goes on to the leading and trailing dot check.
     */
    private boolean isZeroAmount(String money) {
        try {
            return new BigDecimal(money).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sends the amount as a string under "pay_money", together with the fixed "pay_type" value
     * "account". This screen is not finished, so it stays on the back stack below PayActivity.
     */
    private void intoPay(String money){
        Intent intent=new Intent(this,PayActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("pay_money",money);
        bundle.putString("pay_type","account");
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters by the TAG string, while initBaseView registered the activity instance
        // itself.
        removeActivity(TAG);
    }
}
