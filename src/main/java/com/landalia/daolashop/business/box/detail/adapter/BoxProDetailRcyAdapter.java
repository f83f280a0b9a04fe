/*
 * Shows a list of description images in a RecyclerView, one image per row, using the
 * item_rcy_detail_product row layout.
 */
package com.landalia.daolashop.business.box.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class BoxProDetailRcyAdapter extends BaseQuickAdapter<ShopProductDetailDataBean.DescImgurlBean, BaseViewHolder> {
    public BoxProDetailRcyAdapter(List<ShopProductDetailDataBean.DescImgurlBean> data) {
        super(R.layout.item_rcy_detail_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProductDetailDataBean.DescImgurlBean item) {
        ImageView ivDetail = helper.getView(R.id.iv_detail);
        // Loads each item's picUrl into the row's ImageView through the shared Glide loader and
        // passes the wait_crosswise drawable along; that drawable is fetched from the
        // application's resources on every bind.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getPicUrl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait_crosswise), ivDetail);
    }
}
