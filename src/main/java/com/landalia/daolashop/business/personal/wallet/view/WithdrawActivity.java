/*
 * Runs the withdrawal screen, where the user enters an amount and picks a destination account,
 * then passes both on to a password screen. initBaseView binds clicks, registers with EventBus,
 * reads the "payPassword" extra and installs the amount filter. initPresenter then asks the
 * presenter for the account list, and getBankCardList fills the destination label and bankId.
 * EventBus events can replace the chosen account, update payPassword or trigger a reload. The
 * label text also works as a flag: when it equals the add-way placeholder, onClick treats the
 * screen as having no account.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.eventbean.SetupDoneEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.SetPaywordActivity;
import com.landalia.daolashop.business.personal.wallet.IBankCardManagerContract;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.BankCardManagerPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements IBankCardManagerContract.IBankCardManagerView{

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.ll_withdraw_money)
    LinearLayout llWithdrawMoney;
    @BindView(R.id.tv_withdraw_bankcard)
    TextView tvWithdrawBankcard;
    @BindView(R.id.ll_withdraw_bankcard)
    LinearLayout llWithdrawBankcard;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    private IBankCardManagerContract.IBankCardManagerPresenter presenter;
    /**
     * Key passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Id of the chosen account, sent along with the amount; it stays empty until the list load or
     * a selection event sets it.
     */
    private String bankId  = "";
    /**
     * Only "1" goes straight to password entry; any other value, including null when the extra is
     * absent, goes to the setup screen first.
     */
    private String payPassword = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initPresenter() {
        if (presenter ==null)
        {
            presenter = new BankCardManagerPresenter(this);
        }
        // Hidden again when the presenter calls dialogDisMiss.
        showLoading("");
        // The result comes back through getBankCardList.
        presenter.setBankCardList();

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // Paired with the unregister in onDestroy, so events stop once the screen is destroyed.
        EventBus.getDefault().register(this);
        titleBar.setTitle("提现");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvWithdraw.setOnClickListener(this);
        tvWithdrawBankcard.setOnClickListener(this);
        llWithdrawBankcard.setOnClickListener(this);

        if ( getIntent()!=null)
        {
            payPassword = getIntent().getStringExtra("payPassword");
        }
        setEditMoney();
    }

    private void setEditMoney() {


        // Each setText below runs this watcher again with the corrected text, so every rule sees
        // the final value.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s.toString().contains(".")) {
                    // Keeps at most two decimals, for example "12.345": the dot is at 2 and
                    // 6-1-2=3 > 2, so the text is cut to subSequence(0,5) = "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etWithdrawMoney.setText(s);
                        etWithdrawMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor moves after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etWithdrawMoney.setText(s);
                    etWithdrawMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot, so "05" is cut back to "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etWithdrawMoney.setText(s.subSequence(0, 1));
                        etWithdrawMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etWithdrawMoney.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tv_withdraw:
                // The placeholder label means no account is loaded, so withdrawal is blocked.
                if (getString(R.string.add_with_draw_way).equals(tvWithdrawBankcard.getText().toString()))
                {
                    ToastUtil.getInstance().showMessage("请选择提现方式");
                }else {
                    gotoWithDraw();
                }

                break;
            case R.id.ll_withdraw_bankcard:
                // With no account the row opens the add screen; otherwise it opens the card
                // manager to pick another one.
                if (getString(R.string.add_with_draw_way).equals(tvWithdrawBankcard.getText().toString()))
                {
                    startActivity(new Intent(this,AddWithDrawWayActivity.class));
                }else {
                    gotoBankCardManager();
                }

                break;
        }
    }

    private void gotoWithDraw() {
        // Only empty input and the literal forms "0", "0.", "0.0" and "0.00" are rejected here.
        if (TextUtils.isEmpty(etWithdrawMoney.getText().toString()))
        {
            ToastUtil.getInstance().showMessage(getString(R.string.must_input_money));
        }else if ("0".equals(etWithdrawMoney.getText().toString())
                ||"0.".equals(etWithdrawMoney.getText().toString())
                ||"0.0".equals(etWithdrawMoney.getText().toString())
                ||"0.00".equals(etWithdrawMoney.getText().toString()))
        {
            ToastUtil.getInstance().showMessage(getString(R.string.input_right_money));
            
        }else
        {
            if("1".equals(payPassword)) {
                gotoPassWordPayActivity();

            }else
            {
                // The amount, bankId and payPassword go with the request so the setup screen has
                // the same data the password screen would get.
                Intent intent = new Intent(this,SetPaywordActivity.class);
                intent.putExtra("amount",etWithdrawMoney.getText().toString());
                intent.putExtra("bankId",bankId);
                intent.putExtra("payPassword",payPassword);
                startActivity(intent);

            }
        }
    }

    private void gotoPassWordPayActivity() {
        Intent intent = new Intent(this,PassWordPayActivity.class);
        intent.putExtra("payType","withdraw");
        intent.putExtra("amount",etWithdrawMoney.getText().toString());
        intent.putExtra("bankId",bankId);
        intent.putExtra("payPassword",payPassword);
        startActivity(intent);
    }

    private void gotoBankCardManager() {
        if (getIntent() !=null) {
            // The incoming extra's value is reused as both key and value, so the card manager gets
            // the same flag this screen was opened with.
            Intent intent = new Intent(this, BankCradManagerActivity.class);
            String tag = "";
            if (!TextUtils.isEmpty(getIntent().getStringExtra("myWalletGotoWithDraw"))) {
                tag = getIntent().getStringExtra("myWalletGotoWithDraw");
            }
            intent.putExtra(tag, tag);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardManagerDataBean.DataBean bean)
    {
        if (bean !=null)
        {
            // An entry with the fixed payment name shows a fixed account label. Other entries show
            // the name plus the last four card characters, so a card ending "5678" at bank "ABC"
            // shows "ABC(5678)".
            if ("微信支付".equals(bean.getBankName()))
            {
                tvWithdrawBankcard.setText("微信账号");
            }else
            {
                tvWithdrawBankcard.setText(bean.getBankName() +
                        "("+ bean.getBankCard().substring(bean.getBankCard().length()-4,bean.getBankCard().length())+")");
            }
            // The next withdraw request and any list reload use this id.
            bankId = bean.getBankId();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetupDoneEvent(SetupDoneEventBean bean) {
        // Only events tagged "payPassword" count; their state replaces payPassword, and "1" moves
        // straight on to password entry.
        if ("payPassword".equals(bean.getTag())) {
            payPassword = bean.getState();
            if("1".equals(payPassword))
            {
                gotoPassWordPayActivity();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseStringBusEventBean bean) {
         // "addSuccess" opens the card manager in select mode. "refreshListRcyCard" reloads the
         // list, which keeps the chosen entry.
         if ("addSuccess".equals(bean.getStr()))
         {
              startActivity(new Intent(this,BankCradManagerActivity.class).putExtra("myWalletGotoWithDraw","myWalletGotoWithDraw"));
         }else  if ("refreshListRcyCard".equals(bean.getStr()))
         {
             // Reloads the list; getBankCardList then refreshes the label.
             presenter.setBankCardList();
         }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Called by the presenter to hide the loading shown in initPresenter.
        dismissLoading();
    }

    @Override
    public void getBankCardList(BankCardManagerDataBean bean) {
        // The chosen entry is kept, otherwise the first entry becomes the default. An empty or null
        // list shows the blue placeholder that onClick checks for.
        if (bean.getData() !=null && bean.getData().size() !=0)
        {
            // Resets the colour, because the empty-list branch turns the label blue.
            tvWithdrawBankcard.setTextColor(getResources().getColor(R.color.text_gray_deep));
            // 已选中的提现方式仍在列表中时保留它
            for (BankCardManagerDataBean.DataBean d : bean.getData()) {
                if (!TextUtils.isEmpty(bankId) && bankId.equals(d.getBankId())) {
                    // onEvent is reused so the label format and the bankId update match a manual
                    // selection.
                    onEvent(d);
                    return;
                }
            }
            // No match was found, so the first entry becomes the default.
            if("微信支付".equals(bean.getData().get(0).getBankName()))
            {
                tvWithdrawBankcard.setText("微信账号");
            }else {
                tvWithdrawBankcard.setText(bean.getData().get(0).getBankName() +
                        "(" + bean.getData().get(0).getBankCard().substring(bean.getData().get(0).getBankCard().length() - 4,
                        bean.getData().get(0).getBankCard().length()) + ")");
            }
            bankId = bean.getData().get(0).getBankId();
        }else
        {
           tvWithdrawBankcard.setText(getString(R.string.add_with_draw_way));
           tvWithdrawBankcard.setTextColor(getResources().getColor(R.color.blue));
        }
    }
}
