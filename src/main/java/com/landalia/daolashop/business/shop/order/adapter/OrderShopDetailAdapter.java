/*
 * Renders each product line of an order as one row showing its name, quantity, price and image,
 * loaded through the shared Glide helper.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class OrderShopDetailAdapter extends BaseQuickAdapter<ProListCommonBean, BaseViewHolder> {
    public OrderShopDetailAdapter(List<ProListCommonBean> data) {
        super(R.layout.item_rcy_order_shop_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListCommonBean item) {
        helper.setText(R.id.tvProName, item.getProName())
                .setText(R.id.tvQuantity, "X" + item.getQuantity())
                .setText(R.id.tvPrice, "￥" + item.getPrice());
        ImageView imageShop = helper.getView(R.id.imageShop);

        // This adapter passes the guanbi drawable as the placeholder, unlike the order list, which
        // uses wait.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImageurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.guanbi), imageShop);
    }
}
