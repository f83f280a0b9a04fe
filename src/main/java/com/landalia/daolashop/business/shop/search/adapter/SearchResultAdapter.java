/*
 * Renders each product of a search result page as a row of item_rcy_products_detail, setting its
 * name and price text and loading its image through the shared Glide loader.
 */
package com.landalia.daolashop.business.shop.search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

/**
 * 商品详情item
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultDataBean.ProListBean, BaseViewHolder> {
    public SearchResultAdapter(List<SearchResultDataBean.ProListBean> data) {
        super(R.layout.item_rcy_products_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultDataBean.ProListBean item) {
        helper.setText(R.id.tvGoiName, item.getGoiName())
                .setText(R.id.tvLandaliaPrice, item.getLandaliaPrice());
        ImageView imageView = helper.getView(R.id.imageProduct);
        // The wait drawable is handed to the loader together with the image URL, and it is read
        // through the application instance's resources rather than the row's context.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImgurl(),MyApplication.getInstance().getResources().getDrawable(R.drawable.wait),imageView);
    }
}
