/*
 * Fills each nearby-place row with its name and address, and shows the out-of-range note only for
 * places whose inPolygons flag is false.
 */
package com.landalia.daolashop.business.box.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;

import java.util.List;

/**
 * Description:附近地址列表，名称一行、地址一行，不在配送范围内的地址显示提示
 */
public class MoreLocationAdapter extends BaseQuickAdapter<PoiInfoBean, BaseViewHolder> {

    public MoreLocationAdapter(List<PoiInfoBean> data) {
        super(R.layout.item_rcy_more_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfoBean item) {
        // Rows are recycled, so the note's visibility is set for every item rather than only for
        // out-of-range ones.
        helper.setText(R.id.tvLocationName, item.getName())
                .setText(R.id.tvLocationAddress, item.getAddress())
                .setVisible(R.id.tvLocationOutRange, !item.isInPolygons());
    }
}
