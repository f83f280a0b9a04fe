/*
 * Fills rows of a RecyclerView list of ShopCartDataBean items using the item_rcy_shop_cart layout.
 * convert loads the picture and writes name, spec and count. It sets or clears the price, toggles
 * a promotion marker from cadId, registers child click listeners, and switches between display and
 * edit modes. Each visible state is set on both branches, so a recycled row shows only the current
 * item's data.
 */
package com.landalia.daolashop.business.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

/**
 * desc: 购物车商品列表
 */

public class ShopCartRcyAdapter extends BaseQuickAdapter<ShopCartDataBean, BaseViewHolder> {
    public ShopCartRcyAdapter(List<ShopCartDataBean> data) {
        super(R.layout.item_rcy_shop_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataBean item) {
        ImageView imageGoods = helper.getView(R.id.iv_shop_cart);
        // The wait drawable is passed to the shared loader along with the item's picture path.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getPicPath(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), imageGoods);
        // The count appears in both modes. For a count of "2", the display text is " x 2" and the
        // edit text is " 2 ".
        helper.setText(R.id.tv_shop_cart_name, item.getProductName())
                .setText(R.id.tv_cart_product_size, item.getSpecInfo())
                .setText(R.id.tv_cart_num, " x " + item.getProductCount())
                .setText(R.id.tv_cart_num_edit, " " + item.getProductCount() + " ");
        // Price is set only when both price and count are non-empty; otherwise it is cleared so a
        // recycled row does not keep its previous price text.
        if (!TextUtils.isEmpty(item.getProductPrice()) && !TextUtils.isEmpty(item.getProductCount())) {
            helper.setText(R.id.tv_cart_money, item.getProductPrice());
        } else {
            helper.setText(R.id.tv_cart_money, "");
        }

        // Only a cadId of exactly "0" hides iv_promotion. Any other value, including null, shows
        // it, because "0".equals(null) is false.
        if ("0".equals(item.getCadId())){
            helper.setVisible(R.id.iv_promotion,false);
        }else {
            helper.setVisible(R.id.iv_promotion,true);
        }

        // Clicks on the checkbox, image, tv_cart_rudect and tv_cart_add are reported through the
        // adapter's item-child click listener for the host to handle.
        helper.addOnClickListener(R.id.cb_shop_cart)
                .addOnClickListener(R.id.iv_shop_cart)
                .addOnClickListener(R.id.tv_cart_rudect)
                .addOnClickListener(R.id.tv_cart_add);
        // Exactly one of tv_cart_num and ll_cart_edit is visible, chosen by getIsEdit.
        if (item.getIsEdit()) {
            helper.setVisible(R.id.tv_cart_num, false);
            helper.setVisible(R.id.ll_cart_edit, true);
        } else {
            helper.setVisible(R.id.tv_cart_num, true);
            helper.setVisible(R.id.ll_cart_edit, false);
        }


        // The checkbox is set on both branches to match getIsSelected, clearing any state left
        // over from recycling.
        if (item.getIsSelected()) {
            helper.setChecked(R.id.cb_shop_cart, true);
        } else {
            helper.setChecked(R.id.cb_shop_cart, false);
        }
    }
}
