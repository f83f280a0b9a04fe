/*
 * Renders one product comment per row: avatar, comment text, name field, star rating and a
 * horizontal strip of attached images. Each bind builds a fresh CommentImgRcyAdapter for that
 * comment's images, and a tap on one of them starts CheckBigImageActivity with the full image list
 * and the tapped position. The context given to the constructor is the one used to start that
 * activity.
 */
package com.landalia.daolashop.business.shop.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.view.CheckBigImageActivity;
import com.landalia.daolashop.customview.CustomRatingBar;
import com.landalia.daolashop.customview.MoreTextView;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentRcyAdapter extends BaseQuickAdapter<ShopProductCommentDataBean.ListBean, BaseViewHolder> {

    /**
     * Used only to start CheckBigImageActivity; the layout manager and drawables use the
     * application instance instead.
     */
    private Context context;

    public ProductCommentRcyAdapter(List<ShopProductCommentDataBean.ListBean> data, Context context) {
        super(R.layout.item_rcy_product_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,final ShopProductCommentDataBean.ListBean item) {
        ImageView iv_comment_head = helper.getView(R.id.iv_comment_head);
        GlideImageLoader.getInstance().showGlideCircleImage(item.getHeader(), MyApplication.getInstance().getResources().getDrawable(R.drawable.touxiang), iv_comment_head);

        MoreTextView mtv_comment = helper.getView(R.id.mtv_comment);
        // Rows are recycled, so both branches must set visibility, or a row hidden for an empty
        // comment would stay hidden for the next one.
        if (!TextUtils.isEmpty(item.getCommenContent())) {
            mtv_comment.setVisibility(View.VISIBLE);
            mtv_comment.bindTextView(6, item.getCommenContent());
        }else {
            mtv_comment.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_comment_name, item.getMemMobile());

        CustomRatingBar rb_comment = helper.getView(R.id.rb_comment);
        // The star count arrives as a string and must parse as a decimal integer, e.g. "4" selects
        // 4 stars; null or empty hides the bar.
        if (!TextUtils.isEmpty(item.getCommenStar())) {
            rb_comment.setVisibility(View.VISIBLE);
            rb_comment.setCountSelected(Integer.parseInt(item.getCommenStar()));
        }else {
            rb_comment.setVisibility(View.GONE);
        }

        RecyclerView rv_comment_img = helper.getView(R.id.rv_comment_img);
        // A new layout manager and image adapter are made on every bind, so the strip always shows
        // this item's images and not those of a recycled row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_comment_img.setLayoutManager(layoutManager);
        if(item.getImgs() != null && item.getImgs().size() > 0){
            rv_comment_img.setVisibility(View.VISIBLE);
            CommentImgRcyAdapter commentImgRcyAdapter = new CommentImgRcyAdapter(item.getImgs());
            rv_comment_img.setAdapter(commentImgRcyAdapter);
            commentImgRcyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_comment_img:
                            Intent intent = new Intent(context, CheckBigImageActivity.class);
                            // The cast only succeeds if getImgs returns an ArrayList at runtime;
                            // the tapped position becomes the index extra, e.g. tapping the third
                            // image passes 2.
                            intent.putStringArrayListExtra("imgList", (ArrayList<String>) item.getImgs());
                            intent.putExtra("index", position);
                            context.startActivity(intent);
                            break;
                    }
                    return false;
                }
            });
        }else {
            rv_comment_img.setVisibility(View.GONE);
        }
    }
}
