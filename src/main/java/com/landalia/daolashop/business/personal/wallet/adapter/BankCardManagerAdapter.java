/*
 * Binds bank card rows: name and type are shown as given, while the card background and masked
 * number depend on the card's type string. Type 0 uses a dark background and RegularExpressionUtil
 * masking; types 1 and 2 use green backgrounds and the local getSubString mask.
 */
package com.landalia.daolashop.business.personal.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.wallet.model.BankCardManagerDataBean;
import com.landalia.daolashop.util.RegularExpressionUtil;

import java.util.List;

public class BankCardManagerAdapter extends BaseQuickAdapter<BankCardManagerDataBean.DataBean, BaseViewHolder> {
    public BankCardManagerAdapter(List<BankCardManagerDataBean.DataBean> data) {
        super(R.layout.item_rcy_bankcard_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardManagerDataBean.DataBean item) {
        helper.setText(R.id.tvBankName, item.getBankName())
                .setText(R.id.tvBankType, item.getBankType());
        LinearLayout llCard = helper.getView(R.id.llCard);
        TextView tvBankNum = helper.getView(R.id.tvBankNum);
        // A type other than "0", "1" or "2" leaves the background and number text as they were, so
        // a recycled row keeps the previous card's look.
        switch (item.getType()) {
            case "0":
                llCard.setBackgroundDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_bg_radius15_deep_dark));
                tvBankNum.setText(RegularExpressionUtil.bankCardReplaceWithStar(item.getBankCard()));
                break;
            case "1":
                llCard.setBackgroundDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_bg_radius15_shallow_green));
                tvBankNum.setText(getSubString(item.getBankCard()));
                break;
            case "2":
                llCard.setBackgroundDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_bg_radius15_deep_green));
                tvBankNum.setText(getSubString(item.getBankCard()));
                break;
        }

    }

    /**
     * Keeps the last four characters and replaces each earlier one with a star. For example,
     * "6222021234" (10 characters) gives six stars followed by "1234". The card string must be at
     * least four characters long, or substring throws.
     */
    private String getSubString(String bankCard) {
        StringBuilder stringBuilder = new StringBuilder();
        int beginLengtn = bankCard.length() - 4;
        for (int i = beginLengtn; i > 0; i--) {
            stringBuilder.append("*");
        }
        String subString = bankCard.substring(bankCard.length() - 4, bankCard.length());
        String sub = stringBuilder.toString();
        return sub+subString;
    }
}
