/*
 * Fills each row of the box order confirm product list from a BoxCartDataBean: the picture through
 * GlideImageLoader with R.drawable.wait, the name, a quantity such as " X 3", and a two-decimal
 * price.
 */
package com.landalia.daolashop.business.box.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class BoxProductRcyAdapter extends BaseQuickAdapter<BoxCartDataBean,BaseViewHolder>{
    public BoxProductRcyAdapter(List<BoxCartDataBean> data) {
        super(R.layout.item_rcy_product_order_confirm,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxCartDataBean item) {
        ImageView iv_product_item = helper.getView(R.id.iv_product_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getPicPath(),
                MyApplication.getInstance().getResources().getDrawable(R.drawable.wait),iv_product_item);
        helper.setText(R.id.tv_product_name_item,item.getProductName())
                .setText(R.id.tv_product_count_item," X "+item.getProductCount());
        // The price is written only when both price and count are non-empty; otherwise the row's
        // price text keeps whatever it held before.
        if(!TextUtils.isEmpty(item.getProductPrice())&&
                !TextUtils.isEmpty(item.getProductCount())){
            // Pattern ##0.00 keeps at least one integer digit and exactly two decimals, so "5"
            // becomes "5.00" and "0.5" becomes "0.50"; the price must parse as a double.
            DecimalFormat fnum  = new DecimalFormat("##0.00");
            helper.setText(R.id.tv_product_price_item, fnum.format(Double.valueOf(item.getProductPrice()+"")));
        }
    }
}
