/*
 * Fills each item_rcy_shop_home row with a ShopListDataBean.ProListBean's image, name and price.
 */
package com.landalia.daolashop.business.shop.sort.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListDataBean.ProListBean, BaseViewHolder> {
    public ShopListAdapter(List<ShopListDataBean.ProListBean> data) {
        super(R.layout.item_rcy_shop_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataBean.ProListBean item) {

        // The image loads from the item's URL, with the wait drawable shown until it arrives.
        ImageView imageGoods = helper.getView(R.id.imageGoods);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), imageGoods);

        // The price is "￥" followed by getLandaliaPrice's value unformatted; for example, 12.5 shows
        // as ￥12.5.
        helper
            .setText(R.id.tvGoodsName, item.getGoiName())
                .setText(R.id.tvGoodsPrice, "￥"+item.getLandaliaPrice());

    }
}
