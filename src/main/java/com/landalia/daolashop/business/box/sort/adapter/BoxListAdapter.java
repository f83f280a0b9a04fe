/*
 * Binds each box product to a row of the shop home item layout: it loads the product image through
 * the shared Glide loader with a waiting drawable as placeholder, and sets the product name and
 * the price with 元 appended.
 */
package com.landalia.daolashop.business.box.sort.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class BoxListAdapter extends BaseQuickAdapter<BoxListDataBean.ProListBean,BaseViewHolder>{


    public BoxListAdapter(List<BoxListDataBean.ProListBean> data) {
        super(R.layout.item_rcy_shop_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxListDataBean.ProListBean item) {
        ImageView imageGoods = helper.getView(R.id.imageGoods);
        // The placeholder comes from the application's resources, so binding needs no Context from
        // the adapter.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImageurl(),
                MyApplication.getInstance().getResources().getDrawable(R.drawable.wait),
                imageGoods);
        helper.setText(R.id.tvGoodsName, item.getGoiName())
                .setText(R.id.tvGoodsPrice,item.getLandaliaPrice()+"元");

    }
}
