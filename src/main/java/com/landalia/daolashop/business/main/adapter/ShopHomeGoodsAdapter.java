/*
 * Binds GoodsCommonBean items to item_rcy_goods rows. Each row shows the name from getGoiName and
 * the price prefixed with ￥. It also loads the picture from getCadPic, passing the wait drawable
 * to the shared loader.
 */
package com.landalia.daolashop.business.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.main.model.GoodsCommonBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

/**
 * desc: 商品
 */

public class ShopHomeGoodsAdapter extends BaseQuickAdapter<GoodsCommonBean, BaseViewHolder> {
    public ShopHomeGoodsAdapter(List<GoodsCommonBean> data) {
        super(R.layout.item_rcy_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommonBean item) {

        // The price is concatenated as is, so 8 shows as ￥8 and a null price shows as ￥null.
        helper.setText(R.id.tvGoodsName, item.getGoiName())
        .setText(R.id.tvGoodsPrice, "￥" + item.getLandaliaPrice());
        ImageView imageGoods = helper.getView(R.id.imageGoods);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getCadPic(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), imageGoods);
    }
}
