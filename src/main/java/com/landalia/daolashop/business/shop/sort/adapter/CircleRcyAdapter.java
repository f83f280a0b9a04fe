/*
 * Binds ShopSortDataBean.SondirBean items as circular images into a CircleRecyclerView, choosing
 * each row layout from the recycler's layout manager and the given ItemViewMode. The recycler and
 * mode references are kept only for that layout choice in onCreateViewHolder. Images load through
 * GlideImageLoader, and taps are passed by position to the IOnItemClickListener set through
 * setOnItemClickListener.
 */
package com.landalia.daolashop.business.shop.sort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.sort.model.ShopSortDataBean;
import com.landalia.daolashop.customview.circlercy.CircleRecyclerView;
import com.landalia.daolashop.customview.circlercy.CircularHorizontalBTTMode;
import com.landalia.daolashop.customview.circlercy.CircularViewMode;
import com.landalia.daolashop.customview.circlercy.CircularViewRTLMode;
import com.landalia.daolashop.customview.circlercy.ItemViewMode;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class CircleRcyAdapter extends RecyclerView.Adapter<CircleRcyAdapter.ViewHolder>{

    private List<ShopSortDataBean.SondirBean> list;
    private Context context;
    private CircleRecyclerView mCircleRecyclerView;
    private ItemViewMode mItemViewMode;
    /**
     * When false, getItemCount reports Integer.MAX_VALUE instead of the list size.
     */
    private boolean mIsNotLoop;
    private IOnItemClickListener listener;

    public CircleRcyAdapter(Context context, boolean mIsNotLoop, List<ShopSortDataBean.SondirBean> list, CircleRecyclerView mCircleRecyclerView, ItemViewMode mItemViewMode) {
        this.context = context;
        this.mIsNotLoop = mIsNotLoop;
        this.list = list;
        this.mCircleRecyclerView = mCircleRecyclerView;
        this.mItemViewMode = mItemViewMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder h = null;
        // Horizontal scrolling always uses item_h whatever the mode; vertical scrolling picks by
        // mode class, with item_v for any mode not named here.
        if (mCircleRecyclerView.getLayoutManager().canScrollHorizontally()) {
            h = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h, parent, false));
        } else if (mCircleRecyclerView.getLayoutManager().canScrollVertically()) {
            if (mItemViewMode instanceof CircularViewMode) {
                h = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c_v, parent, false));
            } else if (mItemViewMode instanceof CircularViewRTLMode) {
                h = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_c_rtl_v, parent, false));
            } else if (mItemViewMode instanceof CircularHorizontalBTTMode) {
                h = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_btt, parent, false));
            } else {
                h = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_v, parent, false));
            }
        }

        return h;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageRcy;
        public ViewHolder(View itemView) {
            super(itemView);
            imageRcy = (ImageView) itemView.findViewById(R.id.item_img);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty URL clears the image, so a recycled holder does not keep the previous row's
        // picture.
        if(TextUtils.isEmpty(list.get(position).getImgurl())){
            holder.imageRcy.setImageDrawable(null);
        }else {
            GlideImageLoader.getInstance().showGlideCircleImage(list.get(position).getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.wait_round), holder.imageRcy);
        }
        // The click handler is set only if a listener was registered before this bind; rows bound
        // earlier get none. The position is the one captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setOnItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // In loop mode the count is Integer.MAX_VALUE rather than the list size.
        return mIsNotLoop ? list.size() : Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(IOnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface IOnItemClickListener{
        void setOnItemClick(int position);
    }

}
