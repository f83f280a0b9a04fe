/*
 * Renders saved addresses for picking during checkout, with the edit controls hidden and the row's
 * selected state taken from the item.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;

import java.util.List;

public class SelectAddressRcyAdapter extends BaseQuickAdapter<AddressManagerDataBean, BaseViewHolder> {


    public SelectAddressRcyAdapter(List<AddressManagerDataBean> data) {
        super(R.layout.item_rcy_address_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManagerDataBean item) {
        helper.setText(R.id.addressName, item.getAdUser())
                .setText(R.id.addressPhone, item.getAdMobile())
                .setText(R.id.addressDetail, item.getAdProvince() + item.getAdCity() + item.getAdArea() + item.getAdDetail())
                .addOnClickListener(R.id.ll_address);
        // This reuses the address-manager row layout, so the edit area is hidden on every bind.
        helper.setVisible(R.id.ll_edit_address, false);

        LinearLayout ll_address = helper.getView(R.id.ll_address);

        // Both branches set the state, so a reused row never keeps the selection of the address it
        // last showed.
        if (item.isSelect()) {
            ll_address.setSelected(true);
        } else {
            ll_address.setSelected(false);
        }

    }
}
