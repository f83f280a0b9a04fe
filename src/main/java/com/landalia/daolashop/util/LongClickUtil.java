/*
 * Builds the goods-detail popup used on a long press, with one layout for both shop and box items.
 * Each method loads the image, sets the name and a ￥-prefixed price, and labels the action button.
 * When a callback is given, the button reports "addCard" and the image reports "gotoDetail",
 * together with the dialog and the item's identifiers. The caller decides what each tap does,
 * including dismissing the dialog. With no callback the popup only shows details.
 */
package com.landalia.daolashop.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;

public class LongClickUtil {

    public void longShopClick(Context context, String imageUrl, String goodsName, String goodsPrice,
                              String cadId, String proId, String proCount, IClickShopEvent clickEvent){
        // No parent is given; the view is handed to the dialog builder below and then filled in
        // place.
        View viewDetail = LayoutInflater.from(context).inflate(R.layout.dialog_goods_detail,null);

        // Final so the anonymous listeners can capture it and pass it to the callback.
        final MyCusTomDialog cusTomDialog = new MyCusTomDialog().builderCustomView(context,viewDetail);

        ImageView imageGoodsDetail = (ImageView) viewDetail.findViewById(R.id.imageGoodsDetail);

        // The wait drawable is the placeholder shown while the image loads.
        GlideImageLoader.getInstance().showGlideCommonImage(imageUrl, context.getResources().getDrawable(R.drawable.wait),imageGoodsDetail);

        TextView tvGoodsName = (TextView) viewDetail.findViewById(R.id.tvGoodsName);
        tvGoodsName.setText(goodsName);
        TextView tvGoodsPrice = (TextView) viewDetail.findViewById(R.id.tvGoodsPrice);
        // The price is shown exactly as passed, with no number formatting.
        tvGoodsPrice.setText("￥"+goodsPrice);
        TextView tvAddCard = (TextView) viewDetail.findViewById(R.id.tvAddCard);
        tvAddCard.setText("快速加入购物车");
        // With a null callback no listeners are set, so taps on the button and the image do
        // nothing.
        if(clickEvent!=null){
            tvAddCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parameters are captured without final, so they must stay unassigned in
                    // this method to remain effectively final.
                    clickEvent.clickShopEvent(cusTomDialog, cadId, proId,proCount,"addCard");

                }
            });
            imageGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickEvent.clickShopEvent(cusTomDialog, cadId, proId,proCount,"gotoDetail");
                }
            });
        }


    }
    /**
     * Same popup as longShopClick, but the callback receives from and the raw goodsPrice instead
     * of a cart id and a count.
     */
    public void longBoxClick(Context context, String imageUrl, String goodsName, String goodsPrice,
                              String from,String proId, IClickBoxEvent clickEvent){
        View viewDetail = LayoutInflater.from(context).inflate(R.layout.dialog_goods_detail,null);

        final MyCusTomDialog cusTomDialog = new MyCusTomDialog().builderCustomView(context,viewDetail);

        ImageView imageGoodsDetail = (ImageView) viewDetail.findViewById(R.id.imageGoodsDetail);

        GlideImageLoader.getInstance().showGlideCommonImage(imageUrl, context.getResources().getDrawable(R.drawable.wait),imageGoodsDetail);

        TextView tvGoodsName = (TextView) viewDetail.findViewById(R.id.tvGoodsName);
        tvGoodsName.setText(goodsName);
        TextView tvGoodsPrice = (TextView) viewDetail.findViewById(R.id.tvGoodsPrice);
        tvGoodsPrice.setText("￥"+goodsPrice);
        TextView tvAddCard = (TextView) viewDetail.findViewById(R.id.tvAddCard);
        tvAddCard.setText("快速加入购物车");
        if(clickEvent!=null){
            tvAddCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodsPrice is passed without the ￥ prefix that is used in the display.
                    clickEvent.clickBoxEvent(cusTomDialog, from, proId,goodsPrice,"addCard");

                }
            });
            imageGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickEvent.clickBoxEvent(cusTomDialog, from, proId,goodsPrice,"gotoDetail");
                }
            });
        }


    }

    /**
     * clickFunction is "addCard" or "gotoDetail", as sent by longShopClick.
     */
    public interface IClickShopEvent{
        void clickShopEvent(MyCusTomDialog cusTomDialog, String cadId, String proId, String proCount, String clickFunction);
    }
    /**
     * clickFunction is "addCard" or "gotoDetail"; goodsPrice is the unprefixed value given to
     * longBoxClick.
     */
    public interface IClickBoxEvent{
        void clickBoxEvent(MyCusTomDialog cusTomDialog, String from, String proId, String goodsPrice, String clickFunction);
    }
}
