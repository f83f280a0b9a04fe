/*
 * Renders one row per order in the order list. The string state code chooses the status label and
 * whether the action button is shown and what it says, and the order type chooses the shop label.
 * Clicks on the action button go to the adapter's child-click listener, so the caller decides what
 * each state's action does.
 */
package com.landalia.daolashop.business.shop.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.shop.order.model.OrderListDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListDataBean.OrderListBean, BaseViewHolder> {
    public OrderListAdapter(List<OrderListDataBean.OrderListBean> data) {
        super(R.layout.item_order_rcy_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean.OrderListBean item) {
        TextView tvScState = helper.getView(R.id.tvScState);

        TextView tvGotoStatue = helper.getView(R.id.tvGotoStatue);
        // The state is matched as a string, so "0" and 0 are different; codes 4 and 5 and any
        // other value fall to default.
        switch (item.getScState()) {
            case "0":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.wait_pay_order));
                // The action button is visible only for states "0" (pay), "2" (confirm receipt)
                // and "3" (evaluate); every other branch hides it.
                tvGotoStatue.setVisibility(View.VISIBLE);
                tvGotoStatue.setText(MyApplication.getInstance().getResources().getString(R.string.goto_pay));
                break;
            case "1":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.wait_send_order));
                // Hiding the button explicitly matters because row views are reused, and a row
                // that showed an earlier order would otherwise keep its button.
                tvGotoStatue.setVisibility(View.GONE);


                break;
            case "2":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.wait_get_order));
                tvGotoStatue.setVisibility(View.VISIBLE);
                tvGotoStatue.setText(MyApplication.getInstance().getResources().getString(R.string.sure_get_order));
                break;
            case "3":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.to_be_evaluated));
                tvGotoStatue.setVisibility(View.VISIBLE);
                tvGotoStatue.setText(MyApplication.getInstance().getResources().getString(R.string.goto_judge));
                break;
            // States "6" and "7" show the same label and no action.
            case "6":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.have_judge_order));
                tvGotoStatue.setVisibility(View.GONE);
                break;
            case "7":
                tvScState.setText(MyApplication.getInstance().getResources().getString(R.string.have_judge_order));
                tvGotoStatue.setVisibility(View.GONE);
                break;
            default:
                // An unknown state clears the label so that no text carries over from a recycled
                // row.
                tvScState.setText("");
                tvGotoStatue.setVisibility(View.GONE);
                break;
        }

        // Only order type "0" gets the first shop label; any other value, null included, gets the
        // second.
        helper.setText(R.id.tvShopOrSuda, "0".equals(item.getOrderType()) ? "到啦商城" : "到啦速达").
                setText(R.id.tvCreateTime, item.getCreatetime()).setText(R.id.tvProName, item.getProName())
                .setText(R.id.tvQuantity, "共" + item.getTotalQuantity() + "件商品")
                .setText(R.id.tvPrice, "￥" + item.getTotalPrice())
        .addOnClickListener(R.id.tvGotoStatue);
        ImageView imageShopOrSuda = helper.getView(R.id.imageShopOrSuda);
        // The wait drawable is the placeholder handed to the shared Glide loader along with the
        // image URL.
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImageurl(),MyApplication.getInstance().getResources().getDrawable(R.drawable.wait),imageShopOrSuda);
    }
}
