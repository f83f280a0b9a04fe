/*
 * Shows one product's evaluation images in a row. Each item displays its image through Glide, with
 * a placeholder drawable while loading. It shows either an upload progress bar or a delete button,
 * depending on whether that item is still uploading.
 */
package com.landalia.daolashop.business.shop.evaluate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.config.Config;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class EvaluateImgRcyAdapter extends BaseQuickAdapter<EvaluateImgDataBean, BaseViewHolder> {

    public EvaluateImgRcyAdapter(List<EvaluateImgDataBean> data) {
        super(R.layout.item_rcg_evaluate_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateImgDataBean item) {
        ImageView iv_comment_img = helper.getView(R.id.iv_photo_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImg(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), iv_comment_img);
        final ProgressBar pb_upload_img = helper.getView(R.id.pb_upload_img);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Config.isUpdateImg is a global flag written on every bind, so after a layout pass it
        // reflects the upload state of whichever item was bound last.
        if (item.isUpload()) {
            Config.isUpdateImg=true;
            pb_upload_img.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
        } else {
            Config.isUpdateImg=false;
            pb_upload_img.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
        }
        // Delete taps are not handled here. They are sent to whatever child-click listener the
        // owning code registers on this adapter.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
