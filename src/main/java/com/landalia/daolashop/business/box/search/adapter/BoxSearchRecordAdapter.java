/*
 * Shows saved box search records in a RecyclerView, inflating one item_rcy_search row per record
 * and putting only the record's name into that row's tvSearch text view.
 */
package com.landalia.daolashop.business.box.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;

import java.util.List;

public class BoxSearchRecordAdapter extends BaseQuickAdapter<BoxSearchRecordBean, BaseViewHolder> {
    public BoxSearchRecordAdapter(List<BoxSearchRecordBean> data) {
        super(R.layout.item_rcy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxSearchRecordBean boxSearchRecordBean) {
        helper.setText(R.id.tvSearch, boxSearchRecordBean.getName());
    }

}
