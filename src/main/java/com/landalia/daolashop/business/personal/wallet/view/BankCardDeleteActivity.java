/*
 * Shows one saved bank card, passed as the intent extra "BankCardManagerDataBean", and lets the
 * user delete it. initPresenter creates a BankCardDeletePresenter with this activity as its view.
 * initBaseView fills the card face and stores bankId. Tapping delete opens a confirmation dialog
 * that calls presenter.deleteCard(bankId). The presenter then calls back deleteSuccess, which
 * shows a toast, posts an EventBus event and finishes, or dialogDisMiss, which hides the loading
 * indicator.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.personal.wallet.IBankCardDeleteContract;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.business.personal.wallet.presenter.BankCardDeletePresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BankCardDeleteActivity extends BaseActivity implements IBankCardDeleteContract.IBankCardDeleteView {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @BindView(R.id.tvBankName)
    TextView tvBankName;

    @BindView(R.id.tvBankType)
    TextView tvBankType;

    @BindView(R.id.tvBankNum)
    TextView tvBankNum;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.tvDeleteCard)
    TextView tvDeleteCard;

    @BindView(R.id.llCard)
    LinearLayout llCard;

    private IBankCardDeleteContract.IBankCardDeletePresenter presenter;

    private String TAG = getClass().getSimpleName();
    /**
     * Stays empty unless a record is present, and the delete confirmation does nothing while it is
     * empty.
     */
    private String bankId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_delete;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only once, so a repeated initPresenter call keeps the same
        // instance.
        if (null == presenter) {
            presenter = new BankCardDeletePresenter(this);
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("银行卡详情");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);

        tvDeleteCard.setOnClickListener(this);

        BankCardManagerDataBean.DataBean dataBean = (BankCardManagerDataBean.DataBean) getIntent().getExtras().getSerializable("BankCardManagerDataBean");
        if (null != dataBean) {
            // The card type picks the background drawable; any other value keeps the layout's
            // background.
            switch (dataBean.getType()) {
                case "0":
                    llCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_radius15_deep_dark));
                    break;
                case "1":
                    llCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_radius15_shallow_green));
                    break;
                case "2":
                    llCard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_radius15_deep_green));
                    break;
            }
            tvBankName.setText(dataBean.getBankName());
            // Shows the card number masked, with only its last four characters visible.
            tvBankNum.setText(getSubString(dataBean.getBankCard()));
            tvBankType.setText(dataBean.getBankType());
            tvCreateTime.setText(dataBean.getCreateTime() + " 添加");
            bankId = dataBean.getBankId();
        }
    }

    /**
     * Builds one '*' for every character beyond the last four, then adds those four. For example,
     * "6222021234" (10 characters) becomes "******1234".
     */
    private String getSubString(String bankCard) {
        StringBuilder builder = new StringBuilder();
        int substrLen = bankCard.length() - 4;
        while (substrLen > 0){
            builder.append("*");
            substrLen--;
        }

        // Takes the final four characters of the card number.
        String str = bankCard.substring(bankCard.length() - 4, bankCard.length());
        return builder.toString() + str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:  //左上角返回键
                finish();
                break;
            case R.id.tvDeleteCard:  //删除卡
                deleteCard();
                break;
        }
    }

    /**
     * 删除卡
     */
    private void deleteCard() {
        // The negative button is labelled delete and gets a red background through "left"; the
        // positive button is labelled cancel and has an empty handler.
        new MyCusTomDialog().builder(this)
                .setMsg("确认删除？")
                .setNegativeButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the request when no bank id was loaded from the intent record.
                        if (!TextUtils.isEmpty(bankId)) {
                            presenter.deleteCard(bankId);
                        }
                    }
                })
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setButtonBackGround("left", R.drawable.shape_bg_red)
                .show();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void deleteSuccess() {
        ToastUtil.getInstance().showMessage("删除成功");
        // Posts the string event "deleteSuccess" on the default bus before finishing, so
        // subscribers receive it while this screen closes.
        EventBus.getDefault().post(new BaseStringBusEventBean("deleteSuccess"));
        finish();
    }


    @Override
    public void dialogDisMiss() {
        // Called by the presenter to end the loading state.
        dismissLoading();
    }
}
