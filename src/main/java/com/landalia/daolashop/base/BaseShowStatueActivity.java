/*
 * Result screen built entirely from intent extras: the icon shows failure only for statue
 * "failed", the description and amount rows hide when empty, and the tvBack extra picks both the
 * button label and what leaving does. Leaving by button or back key goes through back(). back()
 * posts a FinishEventBean for complete or returnWallet, a BaseStringBusEventBean "back" for
 * backRetry, and nothing otherwise, then finishes.
 */
package com.landalia.daolashop.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.business.eventbean.BaseStringBusEventBean;
import com.landalia.daolashop.business.eventbean.FinishEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 结果页（支付、提现、实名认证…）。
 * extras：title、statue（succeed/failed）、info、tvDescription、amount、
 * tvBack（complete：完成并关闭整个流程；backRetry：返回重试；returnWallet：返回钱包）
 */
public class BaseShowStatueActivity extends BaseActivity {
    /**
     * Simple class name used as the registry key when this screen is removed in onDestroy.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_statue_title)
    TextView tvStatueTitle;
    @BindView(R.id.iv_statue)
    ImageView ivStatue;
    @BindView(R.id.tv_statue_info)
    TextView tvStatueInfo;
    @BindView(R.id.tv_statue_description)
    TextView tvStatueDescription;
    @BindView(R.id.tv_statue_amount)
    TextView tvStatueAmount;
    @BindView(R.id.tv_statue_back)
    TextView tvStatueBack;

    private String tvBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_statue;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        tvStatueTitle.setText(getIntent().getStringExtra("title"));
        // Any value other than "failed", including a missing extra, shows the success icon.
        ivStatue.setImageResource("failed".equals(getIntent().getStringExtra("statue"))
                ? R.drawable.icon_statue_failed : R.drawable.icon_statue_succeed);
        tvStatueInfo.setText(getIntent().getStringExtra("info"));
        showOptional(tvStatueDescription, getIntent().getStringExtra("tvDescription"));
        String amount = getIntent().getStringExtra("amount");
        // The amount is wrapped in the statue_amount format string, so "12.50" is shown inside
        // that text; an empty or missing amount passes null and hides the row.
        showOptional(tvStatueAmount, TextUtils.isEmpty(amount) ? null : getString(R.string.statue_amount, amount));
        // Kept for back(); a missing or unknown value labels the button as complete.
        tvBack = getIntent().getStringExtra("tvBack");
        if ("backRetry".equals(tvBack)) {
            tvStatueBack.setText(R.string.statue_back_retry);
        } else if ("returnWallet".equals(tvBack)) {
            tvStatueBack.setText(R.string.statue_return_wallet);
        } else {
            // Labelled complete, but back() posts an event only for the exact strings, so with a
            // missing tvBack leaving just closes this screen.
            tvStatueBack.setText(R.string.statue_complete);
        }
        tvStatueBack.setOnClickListener(this);
    }

    private void showOptional(TextView textView, String text) {
        textView.setText(text);
        // GONE rather than INVISIBLE, so an empty row takes no space.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_statue_back) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if ("complete".equals(tvBack) || "returnWallet".equals(tvBack)) {
            EventBus.getDefault().post(new FinishEventBean());
        } else if ("backRetry".equals(tvBack)) {
            EventBus.getDefault().post(new BaseStringBusEventBean("back"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeActivity drops every listed activity with this class name, not only this instance.
        removeActivity(TAG);
    }
}
