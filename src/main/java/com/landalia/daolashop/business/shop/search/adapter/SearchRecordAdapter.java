/*
 * Binds each stored search record to a row of the item_rcy_search layout, showing only the
 * record's name in the tvSearch text view; the base adapter holds the list passed to the
 * constructor.
 */
package com.landalia.daolashop.business.shop.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;

import java.util.List;

/**
 * 搜索记录适配器
 */

public class SearchRecordAdapter extends BaseQuickAdapter<SearchRecordBean, BaseViewHolder> {
    public SearchRecordAdapter(List<SearchRecordBean> data) {
        super(R.layout.item_rcy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecordBean item) {
        helper.setText(R.id.tvSearch, item.getName());
    }
}
