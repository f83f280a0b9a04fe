/*
 * Shows a bottom sheet for choosing a product spec: the current spec's image, price and label, one
 * button per spec in a FlowLayout, and a quantity kept between 1 and 999. The constructor inflates
 * the layout and wires the close, minus, plus and add-to-cart buttons, then calls showSpec and
 * setCartNum to fill the views. Results go back only through the caller's Handler: choosing a
 * different spec posts what 1000 with that spec's product id, and add-to-cart posts what 2000 with
 * the quantity and then dismisses. index and cartNum are the state that the listeners read and
 * change.
 */
package com.landalia.daolashop.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailDataBean;
import com.landalia.daolashop.customview.FlowLayout;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.ToastUtil;

import java.util.List;

/**
 * 商品规格选择（底部弹出）：当前规格的图片和价格、每个规格一个按钮、1..999 的数量加减、"加入购物车"。
 * 选另一个规格时给 handler 发 what=1000（Bundle "productId"）；加入购物车发 what=2000（Bundle "cartNum"）并关闭。
 */
public class ProductSpecPopupwindow extends PopupWindow {
    /**
     * Message codes sent to the handler; the receiver must switch on the same values.
     */
    private static final int SPEC = 1000;
    private static final int ADDCART = 2000;
    private static final int MAX_NUM = 999;

    private final Context context;
    private final Handler handler;
    private final List<ShopProductDetailDataBean> specs;
    /**
     * Position in specs of the current spec; showSpec reads it with get, so it must be a valid
     * index whenever specs is non-empty.
     */
    private int index;
    /**
     * Quantity sent with the add-to-cart message; it starts at 1 and is changed through
     * setCartNum.
     */
    private int cartNum = 1;
    private ImageView ivImage;
    private TextView tvPrice;
    private TextView tvSpec;
    private TextView tvNum;
    private FlowLayout flSpec;

    public ProductSpecPopupwindow(Context context, Handler handler, List<ShopProductDetailDataBean> specs, int index) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.specs = specs;
        this.index = index;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_product_spec, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the window or the back key dismiss
        // it; the transparent background gives the window a drawable without covering the layout's
        // own look.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        ivImage = (ImageView) view.findViewById(R.id.iv_spec_image);
        tvPrice = (TextView) view.findViewById(R.id.tv_spec_price);
        tvSpec = (TextView) view.findViewById(R.id.tv_spec_selected);
        tvNum = (TextView) view.findViewById(R.id.tv_spec_num);
        flSpec = (FlowLayout) view.findViewById(R.id.fl_spec_list);
        view.findViewById(R.id.tv_spec_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_spec_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a toast is shown instead of going lower, so the user sees why nothing
                // changed even though setCartNum would clamp anyway.
                if (cartNum <= 1) {
                    ToastUtil.getInstance().showMessage("亲，不能再少啦");
                } else {
                    setCartNum(cartNum - 1);
                }
            }
        });
        view.findViewById(R.id.tv_spec_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 999 a toast is shown instead of going higher.
                if (cartNum >= MAX_NUM) {
                    ToastUtil.getInstance().showMessage("商品数量超过上限，请调整数量");
                } else {
                    setCartNum(cartNum + 1);
                }
            }
        });
        view.findViewById(R.id.tv_spec_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity travels in the Bundle under "cartNum", so the receiver reads
                // getData().getInt("cartNum").
                Message msg = Message.obtain();
                msg.what = ADDCART;
                Bundle bundle = new Bundle();
                bundle.putInt("cartNum", cartNum);
                msg.setData(bundle);
                ProductSpecPopupwindow.this.handler.sendMessage(msg);
                // The window closes only after the message is queued.
                dismiss();
            }
        });
        // Fills the views for the starting spec and shows the starting quantity of 1.
        showSpec();
        setCartNum(cartNum);
    }

    /** 数量，1..999 */
    public void setCartNum(int num) {
        // Clamps into 1..999, so callers may pass any int: 0 or a negative value gives 1, and 1500
        // gives 999.
        cartNum = Math.max(1, Math.min(MAX_NUM, num));
        tvNum.setText(String.valueOf(cartNum));
    }

    private void showSpec() {
        // With no specs the views keep their layout defaults and no buttons are added.
        if (specs == null || specs.isEmpty()) {
            return;
        }
        ShopProductDetailDataBean bean = specs.get(index);
        String image = bean.getCartImg();
        // Falls back to the first image in the list when the cart image is empty; if both are
        // missing, the loader gets the empty value along with the wait placeholder.
        if (TextUtils.isEmpty(image) && bean.getImageList() != null && !bean.getImageList().isEmpty()) {
            image = bean.getImageList().get(0);
        }
        GlideImageLoader.getInstance().showGlideCommonImage(image, context.getResources().getDrawable(R.drawable.wait), ivImage);
        tvPrice.setText("￥" + bean.getLandaliaPrice());
        tvSpec.setText("已选：" + (bean.getSpecInfo() == null ? "" : bean.getSpecInfo()));

        // Buttons are rebuilt on every call so the selected state follows index; without
        // removeAllViews each call would append another full set.
        flSpec.removeAllViews();
        for (int i = 0; i < specs.size(); i++) {
            final int position = i;
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_spec_button, flSpec, false);
            tv.setText(specs.get(i).getSpecInfo());
            tv.setSelected(i == index);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the spec that is already selected does nothing and sends no message.
                    if (position == index) {
                        return;
                    }
                    // index changes before showSpec so the redraw marks the new button as
                    // selected; the rebuild replaces this button with a fresh one.
                    index = position;
                    showSpec();
                    Message msg = Message.obtain();
                    msg.what = SPEC;
                    Bundle bundle = new Bundle();
                    // The receiver reads the chosen spec's product id from the Bundle under
                    // "productId".
                    bundle.putString("productId", specs.get(position).getProId());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            });
            flSpec.addView(tv);
        }
    }
}
