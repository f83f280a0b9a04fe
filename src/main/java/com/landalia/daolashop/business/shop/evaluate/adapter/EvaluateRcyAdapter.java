/*
 * Renders one evaluation row per ordered product: its image and name, a star rating, a comment
 * box, and a horizontal list of attached images. Rating and text edits are written straight back
 * into the bound ProListCommonBean, so the data list holds the current input for submission. Image
 * deletion goes through the shared EvaluatePresenter, which receives the nested image adapter and
 * both positions so the result can be applied to the right row.
 */
package com.landalia.daolashop.business.shop.evaluate.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.business.shop.evaluate.presenter.EvaluatePresenter;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.customview.CustomRatingBar;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRcyAdapter extends BaseQuickAdapter<ProListCommonBean, BaseViewHolder> {

    /**
     * Shared by all rows and used only to request image deletion.
     */
    private EvaluatePresenter presenter;

    public EvaluateRcyAdapter(List<ProListCommonBean> data, EvaluatePresenter presenter) {
        super(R.layout.item_rcy_evaluate, data);
        this.presenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProListCommonBean item) {
        ImageView iv_product_item = helper.getView(R.id.iv_evaluate_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImageurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), iv_product_item);
        // Taps on the add-image button and the image list reach the adapter's item-child-click
        // listener, which the owning screen sets.
        helper.setText(R.id.tv_evaluate_name_item, item.getProName())
                .addOnClickListener(R.id.iv_add_img)
                .addOnClickListener(R.id.rv_evaluate_img);

        final TextView tv_evaluate_state = helper.getView(R.id.tv_evaluate_state);
        CustomRatingBar cb_evaluate = helper.getView(R.id.cb_evaluate);
        // The bar is initialised from the item, and changes are written back to item.setSlevel.
        // The rating therefore survives view recycling and is read from the data rather than the
        // widget.
        cb_evaluate.setCountSelected(item.getSlevel());
        showSlevelText(item.getSlevel(), tv_evaluate_state);
        cb_evaluate.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                item.setSlevel(countSelected);
                showSlevelText(countSelected, tv_evaluate_state);
            }
        });

        EditText et_edit_evaluate = helper.getView(R.id.et_edit_evaluate);
        // Recycled rows reuse the EditText. The previous row's watcher is kept in the view tag and
        // removed here; otherwise typing would also update the previously bound item.
        if (et_edit_evaluate.getTag() instanceof TextWatcher) {
            et_edit_evaluate.removeTextChangedListener((TextWatcher) et_edit_evaluate.getTag());
        }
        // The text is set before the new watcher is attached, so restoring the saved content does
        // not trigger a write back into the item.
        et_edit_evaluate.setText(item.getEvaluateContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setEvaluateContent(s.toString());
            }
        };
        et_edit_evaluate.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this view can find and remove it.
        et_edit_evaluate.setTag(watcher);
        final ImageView iv_add_img = helper.getView(R.id.iv_add_img);
        List<EvaluateImgDataBean> imgList = item.getImgList();
        RecyclerView rv_evaluate_img = helper.getView(R.id.rv_evaluate_img);
        // A new layout manager and image adapter are created on every bind, so no image state
        // carries over from a recycled row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        rv_evaluate_img.setLayoutManager(layoutManager);
        rv_evaluate_img.setNestedScrollingEnabled(false);
        final EvaluateImgRcyAdapter imgRcyAdapter = new EvaluateImgRcyAdapter(new ArrayList<EvaluateImgDataBean>());
        rv_evaluate_img.setAdapter(imgRcyAdapter);
        // With 9 or more images the add button is hidden. For example, 3 images leaves it visible,
        // and an empty or null list also shows it with no images.
        if (imgList != null && imgList.size() > 0) {
            if (imgList.size() >= 9) {
                iv_add_img.setVisibility(View.GONE);
            } else {
                iv_add_img.setVisibility(View.VISIBLE);
            }
            imgRcyAdapter.setNewData(imgList);
            // The row position is captured at bind time and passed to the presenter so the
            // deletion result can be matched to this row.
            final int parentPosition = helper.getLayoutPosition();
            imgRcyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete://删除图片
                            // Each tap deletes exactly one image: its id is wrapped in a
                            // single-element fid list for the presenter.
                            EvaluateImgDataBean imgBean = (EvaluateImgDataBean) adapter.getData().get(position);
                            EvaluateDeleteImgMsgBean.Fid fid = new EvaluateDeleteImgMsgBean.Fid();
                            fid.setFid(imgBean.getImgId());
                            List<EvaluateDeleteImgMsgBean.Fid> fids = new ArrayList<>();
                            fids.add(fid);
                            presenter.deleteImg(fids, (EvaluateImgRcyAdapter) adapter, position, parentPosition);
                            break;
                    }
                    // Returning false tells the adapter the click was not consumed.
                    return false;
                }
            });
        } else {
            iv_add_img.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps ratings 1 to 5 to labels from lowest to highest. Any other value, such as 0, leaves the
     * TextView's existing text unchanged.
     */
    private void showSlevelText(int slevel, TextView textView) {
        switch (slevel) {
            case 1:
                textView.setText("很差");
                break;
            case 2:
                textView.setText("差");
                break;
            case 3:
                textView.setText("一般");
                break;
            case 4:
                textView.setText("好");
                break;
            case 5:
                textView.setText("很好");
                break;
        }
    }
}
