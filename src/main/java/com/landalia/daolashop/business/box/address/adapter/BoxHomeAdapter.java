/*
 * Turns the home menu list into a sectioned RecyclerView: one section per menu, each a header with
 * the menu image and name followed by one row per product, with no footers. The sectioned base
 * class asks here for section and row counts and calls the create and bind hooks with a section
 * index and a position inside that section. Taps and long presses go to optional listeners set by
 * the host. setData replaces the whole list and redraws everything.
 */
package com.landalia.daolashop.business.box.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.business.box.address.model.BoxHomeDataBean;
import com.landalia.daolashop.customview.adapter.SectionedRecyclerViewAdapter;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.ArrayList;

/**
 * Description:盒子首页分类商品，每个分类一段：段头是分类图片和名称，下面是该分类的商品
 */
public class BoxHomeAdapter extends SectionedRecyclerViewAdapter<BoxHomeAdapter.HeaderHolder, BoxHomeAdapter.GoodsHolder, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty so the counts work before setData, and never becomes null because setData turns
     * null into an empty list.
     */
    private ArrayList<BoxHomeDataBean.LastMenuOfStoreBean> list = new ArrayList<>();
    private IOnItemClickListener onItemClickListener;
    private IOnItemLongClickListener onItemLongClickListener;

    public BoxHomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<BoxHomeDataBean.LastMenuOfStoreBean> list) {
        // The passed list is kept, not copied, so later changes to it by the caller show up after
        // the next redraw.
        this.list = list == null ? new ArrayList<BoxHomeDataBean.LastMenuOfStoreBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(IOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 段头点击时proId为空，商品点击时proId为商品id
     */
    public interface IOnItemClickListener {
        /**
         * position is the section index for a header tap and the index inside the section for a
         * goods tap, never an overall adapter position.
         */
        void setOnItemClick(int position, String proId, String goodType, String titleName);
    }

    public interface IOnItemLongClickListener {
        /**
         * A long press hands over the product's list image, which differs from the imageurl shown
         * in the row.
         */
        void setOnItemLongClick(String imageUrl, String proId, String goodsName, String goodsPrice);
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A menu with a null goods list counts as zero rows and shows only its header; menus with
        // 3, null and 2 goods give 3 headers and 5 goods rows.
        return list.get(section).getGoodList() == null ? 0 : list.get(section).getGoodList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Footers are off for every section.
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_box_home_section_head, parent, false));
    }

    @Override
    protected GoodsHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_rcy_shop_home, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null because hasFooterInSection is false for every section.
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        final BoxHomeDataBean.LastMenuOfStoreBean bean = list.get(section);
        holder.tvSectionName.setText(bean.getDname());
        // The crosswise wait image stands in until the header image has loaded.
        GlideImageLoader.getInstance().showGlideCommonImage(bean.getPath(),
                context.getResources().getDrawable(R.drawable.wait_crosswise), holder.imageSectionHead);
        // The listener is set again on every bind because holders are recycled across sections;
        // the final section parameter makes each tap report the section that was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The empty proId marks this as a header tap for the listener.
                    onItemClickListener.setOnItemClick(section, "", bean.getGoodType(), bean.getDname());
                }
            }
        });
    }

    @Override
    protected void onBindItemViewHolder(GoodsHolder holder, final int section, final int position) {
        // goodType comes from the section's menu, not from the product, so every row in a section
        // reports the same type.
        final String goodType = list.get(section).getGoodType();
        final BoxHomeDataBean.LastMenuOfStoreBean.GoodListBeanXX goods = list.get(section).getGoodList().get(position);
        holder.tvGoodsName.setText(goods.getGoiName());
        // The price text is shown as received with 元 appended, so "9.9" becomes "9.9元".
        holder.tvGoodsPrice.setText(goods.getLandaliaPrice() + "元");
        GlideImageLoader.getInstance().showGlideCommonImage(goods.getImageurl(),
                context.getResources().getDrawable(R.drawable.wait), holder.imageGoods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClick(position, goods.getProId(), goodType, goods.getGoiName());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.setOnItemLongClick(goods.getGoiListImgUrl(), goods.getProId(), goods.getGoiName(), goods.getLandaliaPrice());
                }
                // Returning true consumes the long press, so it does not also fire the click
                // listener.
                return true;
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    /**
     * The views are looked up once per holder, so binding does not search the view tree again.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView imageSectionHead;
        TextView tvSectionName;

        HeaderHolder(View itemView) {
            super(itemView);
            imageSectionHead = itemView.findViewById(R.id.imageSectionHead);
            tvSectionName = itemView.findViewById(R.id.tvSectionName);
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView imageGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        GoodsHolder(View itemView) {
            super(itemView);
            imageGoods = itemView.findViewById(R.id.imageGoods);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
        }
    }
}
