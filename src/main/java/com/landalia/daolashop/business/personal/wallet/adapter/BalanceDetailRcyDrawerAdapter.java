/*
 * Binds a single-layout list of selectable text options, showing each option's label and a checked
 * or unchecked image according to its isSelect flag.
 */
package com.landalia.daolashop.business.personal.wallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailRcyBean;

import java.util.List;

public class BalanceDetailRcyDrawerAdapter extends BaseQuickAdapter<BalanceDetailRcyBean, BaseViewHolder> {
    public BalanceDetailRcyDrawerAdapter(List<BalanceDetailRcyBean> data) {
        super(R.layout.item_rcy_balance_drawer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailRcyBean item) {
        helper.setText(R.id.tvSelect, item.getText());
        ImageView imageView = helper.getView(R.id.imageSelect);
        // The image is set on both branches because recycled rows keep their previous drawable;
        // the adapter only reads the flag, so callers must update the items and refresh the list
        // to change the selection.
        if (item.isSelect()){
            imageView.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.xuanzhong));
        }else {
            imageView.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.weixuanzhong));
        }
    }
}
