/*
 * Binds one evaluation row per ordered product: its image, its name, a star rating with a text
 * label, a comment box and a horizontal strip of uploaded images. Rating and text edits are
 * written straight back into the row's ProListCommonBean, so the backing list holds the user's
 * input whenever it is read later. Because row views are recycled, each bind first removes the
 * previous row's TextWatcher before setting the text. The add-image button is hidden once a row
 * has 9 images. A delete tap sends the image id and both positions to the presenter.
 */
package com.landalia.daolashop.business.box.evaluate.adapter;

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
import com.landalia.daolashop.business.box.evaluate.IBoxEvaluateContract;
import com.landalia.daolashop.business.shop.evaluate.adapter.EvaluateImgRcyAdapter;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateDeleteImgMsgBean;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.business.shop.order.model.ProListCommonBean;
import com.landalia.daolashop.customview.CustomRatingBar;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BoxEvaluateRcyAdapter extends BaseQuickAdapter<ProListCommonBean, BaseViewHolder> {

    private IBoxEvaluateContract.IEvaluatePresenter presenter;

    /**
     * The presenter is kept only to forward image delete taps from the nested image lists.
     */
    public BoxEvaluateRcyAdapter(List<ProListCommonBean> evaluateRcyMsgBeans, IBoxEvaluateContract.IEvaluatePresenter presenter) {
        super(R.layout.item_rcy_evaluate, evaluateRcyMsgBeans);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProListCommonBean item) {
        ImageView iv_product_item = helper.getView(R.id.iv_evaluate_item);
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImageurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait), iv_product_item);

        // addOnClickListener sends taps on the add button and on the image strip to the adapter's
        // OnItemChildClickListener, which the owning screen sets.
        helper.setText(R.id.tv_evaluate_name_item, item.getProName())
                .addOnClickListener(R.id.iv_add_img)
                .addOnClickListener(R.id.rv_evaluate_img);

        TextView tv_evaluate_state = helper.getView(R.id.tv_evaluate_state);
        CustomRatingBar cb_evaluate = helper.getView(R.id.cb_evaluate);
        // Restores this item's stored level so a recycled row does not show the previous item's
        // stars.
        cb_evaluate.setCountSelected(item.getSlevel());
        showSlevelText(item.getSlevel(), tv_evaluate_state);
        // The listener captures this row's item, so a star change updates that bean and its label
        // together.
        cb_evaluate.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                item.setSlevel(countSelected);
                showSlevelText(countSelected, tv_evaluate_state);
            }
        });
        EditText et_edit_evaluate = helper.getView(R.id.et_edit_evaluate);
        // The watcher is stored in the EditText's tag under the EditText's own id. Removing it
        // before setText stops the new text from being written into whichever item this recycled
        // view showed before.
        Object oldWatcher = et_edit_evaluate.getTag(R.id.et_edit_evaluate);
        if (oldWatcher instanceof TextWatcher) {
            et_edit_evaluate.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A null evaluateContent clears the field, since TextView treats null text as empty.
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
        // Saves this watcher so the next bind of this view can remove it.
        et_edit_evaluate.setTag(R.id.et_edit_evaluate, watcher);


        //评价图片
        ImageView iv_add_img = helper.getView(R.id.iv_add_img);
        List<EvaluateImgDataBean> imgList = item.getImgList();
        RecyclerView rv_evaluate_img = helper.getView(R.id.rv_evaluate_img);
        // A new layout manager and image adapter are made on every bind, built with the
        // application context rather than the row's context.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(false);
        rv_evaluate_img.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the horizontal strip does not join the outer list's
        // scrolling.
        rv_evaluate_img.setNestedScrollingEnabled(false);
        final EvaluateImgRcyAdapter imgRcyAdapter = new EvaluateImgRcyAdapter(new ArrayList<>());
        rv_evaluate_img.setAdapter(imgRcyAdapter);
        // For a null or empty list, the strip stays empty, the add button shows and no delete
        // listener is set.
        if (imgList != null && imgList.size() > 0) {
            // The limit is 9: with 8 images the add button shows, and with 9 or more it is hidden.
            if (imgList.size() >= 9) {
                iv_add_img.setVisibility(View.GONE);
            } else {
                iv_add_img.setVisibility(View.VISIBLE);
            }
            imgRcyAdapter.setNewData(imgList);
            // The row's position is captured at bind time and sent with each delete, so the view
            // knows which product the image belongs to.
            final int parentPosition = helper.getLayoutPosition();
            imgRcyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            // position indexes the image strip, not the outer list.
                            EvaluateImgDataBean imgBean = (EvaluateImgDataBean) adapter.getData().get(position);
                            EvaluateDeleteImgMsgBean.Fid fid = new EvaluateDeleteImgMsgBean.Fid();
                            fid.setFid(imgBean.getImgId());
                            List<EvaluateDeleteImgMsgBean.Fid> fids = new ArrayList<>();
                            fids.add(fid);
                            // The presenter makes no request here; it hands the adapter and
                            // positions straight back to the view's deleteImg.
                            presenter.deleteImg(fids, (EvaluateImgRcyAdapter) adapter, position, parentPosition);
                            break;
                    }
                    return false;
                }
            });
        } else {
            iv_add_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps ratings 1 to 5 to labels running from very poor to very good. Any other value, such as
     * 0, leaves the TextView's current text in place, which on a recycled row may be the previous
     * item's label.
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
