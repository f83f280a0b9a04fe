/*
 * Shows a list of image URL strings as thumbnails, one per row of item_rcy_comment_img; each bound
 * row also reports taps on its image as a child click to whoever set the adapter's listener.
 */
package com.landalia.daolashop.business.shop.detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class CommentImgRcyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImgRcyAdapter(List<String> data) {
        super(R.layout.item_rcy_comment_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_comment_img = helper.getView(R.id.iv_comment_img);
        GlideImageLoader.getInstance().showGlideCommonImage(item, MyApplication.getInstance().getResources().getDrawable(R.drawable.wait),iv_comment_img);

        // Without this registration the adapter's item-child click listener never fires for the
        // image.
        helper.addOnClickListener(R.id.iv_comment_img);
    }
}
