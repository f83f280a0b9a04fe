/*
 * Binds each address record to one row of item_rcy_address_manager through BaseQuickAdapter, which
 * calls convert once per shown row. Name, phone and one joined address line are filled in. The
 * edit and default controls are registered as child click targets for a listener set elsewhere,
 * and the marker is switched on the record's adDefault value.
 */
package com.landalia.daolashop.business.personal.personalmaterial.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressManagerDataBean,BaseViewHolder> {
    public AddressManagerAdapter(List<AddressManagerDataBean> data) {
        super(R.layout.item_rcy_address_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressManagerDataBean dataBean) {
        holder.setText(R.id.addressName,dataBean.getAdUser())
                .setText(R.id.addressPhone,dataBean.getAdMobile())
                .setText(R.id.addressDetail,dataBean.getAdProvince()+dataBean.getAdCity()+dataBean.getAdArea()+dataBean.getAdDetail())
                .addOnClickListener(R.id.tvEdit)
                .addOnClickListener(R.id.llDefalt);

        ImageView imageDefault = holder.getView(R.id.imageDefault);
        TextView address_default = holder.getView(R.id.address_default);
        // Only the exact string "0" picks the xuanzhong drawable and rcy_detail_address text. Any
        // other value, null included, picks the other pair, since "0".equals(null) is false.
        if("0".equals(dataBean.getAdDefault())){
            imageDefault.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.xuanzhong));
            address_default.setText(MyApplication.getInstance().getResources().getString(R.string.rcy_detail_address));
        }else {
            imageDefault.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.weixuanzhong));
            address_default.setText(MyApplication.getInstance().getResources().getString(R.string.set_rcy_detail_address));
        }
    }
}
