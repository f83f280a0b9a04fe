/*
 * Shows a product's description images as a vertical list, one row per DescImgurlBean, loading
 * each picUrl into the row's image view with the wait_crosswise drawable as the loader's second
 * argument.
 */
package com.landalia.daolashop.business.shop.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class ProductDetailRcyAdapter extends BaseQuickAdapter<ShopProductDetailDataBean.DescImgurlBean, BaseViewHolder> {
    public ProductDetailRcyAdapter(List<ShopProductDetailDataBean.DescImgurlBean> data) {
        super(R.layout.item_rcy_detail_product,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProductDetailDataBean.DescImgurlBean item) {
        // Only picUrl is read; the bean's height field plays no part in this row.
        ImageView iv = helper.getView(R.id.iv_detail);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getPicUrl(),MyApplication.getInstance().getResources().getDrawable(R.drawable.wait_crosswise),iv);
    }
}
