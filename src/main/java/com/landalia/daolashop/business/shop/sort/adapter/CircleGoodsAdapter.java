/*
 * Supplies CursorWheelLayout with one view per ShopSortDataBean, each showing the item's image URL
 * as a circular image.
 */
package com.landalia.daolashop.business.shop.sort.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.sort.model.ShopSortDataBean;
import com.landalia.daolashop.customview.turntable.CursorWheelLayout;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class CircleGoodsAdapter implements CursorWheelLayout.CycleWheelAdapter {

    private List<ShopSortDataBean> list ;

    public CircleGoodsAdapter(List<ShopSortDataBean> list) {
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the wheel then asks for no views.
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(View parent, int position) {
        ShopSortDataBean item = getItem(position);
        // Each call inflates a fresh view from the application context with no parent, and the
        // wait_round drawable shows until the image loads.
        View root = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.item_wheel_menu, null, false);

        ImageView imageWheel = (ImageView) root.findViewById(R.id.imageRcy);
        GlideImageLoader.getInstance().showGlideCircleImage(item.getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait_round), imageWheel);

        return root;
    }

    @Override
    public ShopSortDataBean getItem(int position) {
        return list.get(position);
    }
}
