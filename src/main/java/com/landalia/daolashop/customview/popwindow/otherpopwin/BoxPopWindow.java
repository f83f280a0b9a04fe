/*
 * Drop-down window that shows menu entries as a four-column grid, each with an image and a name.
 * The constructor sets up the RecyclerView with an inner adapter over the given list. A tap on an
 * entry passes its goodType and dname to the callback set by registerSelectCallBack and then
 * dismisses the window. A touch outside or the back key also dismisses it.
 */
package com.landalia.daolashop.customview.popwindow.otherpopwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.business.box.address.model.BoxHomeDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

/**
 * 盒子首页 "更多" 下拉的分类网格（图片 + 名称）。点一项回调 sendDataToView(goodType, dname) 并关闭；点外面关闭。
 */
public class BoxPopWindow extends PopupWindow {

    public interface ISendDataToView_Popup {
        void sendDataToView(String goodType, String titleName);
    }

    /**
     * Optional; when no callback is registered, a tap only dismisses the window.
     */
    private ISendDataToView_Popup selectCallBack;

    public BoxPopWindow(Context context, List<BoxHomeDataBean.MenuListBean> menus) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_box_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        RecyclerView rvMenu = (RecyclerView) view.findViewById(R.id.rv_box_pop_menu);
        // Four columns per row.
        rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        rvMenu.setAdapter(new MenuAdapter(context, menus));
    }

    public void registerSelectCallBack(ISendDataToView_Popup callBack) {
        this.selectCallBack = callBack;
    }

    /**
     * Non-static so the click handler can read selectCallBack and call the outer dismiss.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuHolder> {
        private final Context context;
        private final List<BoxHomeDataBean.MenuListBean> menus;

        MenuAdapter(Context context, List<BoxHomeDataBean.MenuListBean> menus) {
            this.context = context;
            this.menus = menus;
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_box_pop_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int position) {
            // bean is final so the listener created on each bind uses this position's entry;
            // rebinding a recycled holder replaces the listener.
            final BoxHomeDataBean.MenuListBean bean = menus.get(position);
            holder.tvName.setText(bean.getDname());
            // The wait drawable is the placeholder while the image loads.
            GlideImageLoader.getInstance().showGlideCommonImage(bean.getImageurl(),
                    context.getResources().getDrawable(R.drawable.wait), holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCallBack != null) {
                        selectCallBack.sendDataToView(bean.getGoodType(), bean.getDname());
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of failing.
            return menus == null ? 0 : menus.size();
        }
    }

    /**
     * Holds the two child views so each bind does not look them up again.
     */
    private static class MenuHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;

        MenuHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_box_pop_menu);
            tvName = (TextView) itemView.findViewById(R.id.tv_box_pop_menu);
        }
    }
}
