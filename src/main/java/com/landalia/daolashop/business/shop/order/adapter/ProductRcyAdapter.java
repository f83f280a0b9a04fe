/*
 * Renders each cart item on the order-confirm screen with its image, name and count, plus a line
 * total worked out from the item's unit price times its count.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class ProductRcyAdapter extends BaseQuickAdapter<ShopCartDataBean, BaseViewHolder> {

    public ProductRcyAdapter(List<ShopCartDataBean> data) {
        super(R.layout.item_rcy_product_order_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataBean item) {
        ImageView iv_product_item = helper.getView(R.id.iv_product_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getPicPath(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), iv_product_item);
        helper.setText(R.id.tv_product_name_item, item.getProductName())
                .setText(R.id.tv_product_count_item, " X "+item.getProductCount());
        // The line total is set only when both price and count are non-empty strings; when either
        // is empty, the price view is not written at all.
        if (!TextUtils.isEmpty(item.getProductPrice()) && !TextUtils.isEmpty(item.getProductCount())) {
            DecimalFormat fnum = new DecimalFormat("##0.00");
            // Both strings are parsed as doubles, so non-numeric text throws
            // NumberFormatException; for example "12.5" times "3" gives 37.5, formatted as
            // "37.50", and 0.5 gives "0.50" because of the leading 0 in the pattern.
            helper.setText(R.id.tv_product_price_item, "" + fnum.format(Double.valueOf(item.getProductPrice()) * Double.valueOf(item.getProductCount())));
        }
    }



}
