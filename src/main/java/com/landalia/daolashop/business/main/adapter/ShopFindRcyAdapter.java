/*
 * Binds ShopFindDataBean.ListBean items to item_rcy_find_shop rows. Each row loads the image with
 * the wait_crosswise drawable, resizes it, and sets the title text. Every image spans the full
 * window width, and its height keeps a fixed 360:160 ratio.
 */
package com.landalia.daolashop.business.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;
import com.landalia.daolashop.util.DisplayUtil;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

/**
 * 首页 店铺集市 商品列表 适配器
 */
public class ShopFindRcyAdapter extends BaseQuickAdapter<ShopFindDataBean.ListBean, BaseViewHolder> {
    public ShopFindRcyAdapter(List<ShopFindDataBean.ListBean> data) {
        super(R.layout.item_rcy_find_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopFindDataBean.ListBean item) {
        ImageView imageGoods = helper.getView(R.id.iv_find_shop_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait_crosswise), imageGoods);
        int width = DisplayUtil.getWindowsWidth(MyApplication.getInstance());
        // The float cast keeps the fraction until the final truncation. For example, a width of
        // 1080 gives 1080/360*160 = 480, and a width of 720 gives 320.
        int height = (int) ((float) width/360*160);
        // The existing params are changed in place and then set back, so the view takes the new
        // size. This repeats on every bind.
        ViewGroup.LayoutParams layoutParams = imageGoods.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        imageGoods.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_find_shop_item, item.getTitle());
    }
}
