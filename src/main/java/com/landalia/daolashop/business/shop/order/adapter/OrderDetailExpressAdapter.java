/*
 * Renders each logistics entry of an order detail as one row showing the station text with its
 * remark and the time it was accepted.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.business.shop.order.model.OrderDetailDataBean;

import java.util.List;

public class OrderDetailExpressAdapter extends BaseQuickAdapter<OrderDetailDataBean.LogisticsInfoBean, BaseViewHolder> {
    public OrderDetailExpressAdapter(List<OrderDetailDataBean.LogisticsInfoBean> data) {
        super(R.layout.item_rcy_detail_express, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailDataBean.LogisticsInfoBean item) {
        // A null remark becomes "", so "Shenzhen" with no remark shows as "Shenzhen " with a
        // trailing space.
        helper.setText(R.id.tvAcceptStation, item.getAcceptStation() + " " + (item.getRemark() == null ? "" : item.getRemark())).
                setText(R.id.tvAcceptTime, item.getAcceptTime());
    }
}
