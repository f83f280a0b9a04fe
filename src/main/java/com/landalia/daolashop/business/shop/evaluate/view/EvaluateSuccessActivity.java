/*
 * Shows the thank-you page after a review and sends the user onward. The coupon count from the
 * intent decides the message text. Every exit posts an EventBus event before finishing. The back
 * key, the title bar's back button and the coupon link post FinishEventBean, while the
 * more-reviews link opens the order list on tab 3 and posts EvaluateMoreEventBean.
 */
package com.landalia.daolashop.business.shop.evaluate.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.EvaluateMoreEventBean;
import com.landalia.daolashop.business.eventbean.FinishEventBean;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.landalia.daolashop.customview.CustomTitleBar;

import org.greenrobot.eventbus.EventBus;

public class EvaluateSuccessActivity extends BaseActivity {
    /**
     * This key is passed to removeActivity on destroy and pairs with addActivity in initBaseView.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_evaluate_success)
    TextView tvEvaluateSuccess;
    @BindView(R.id.tv_evaluate_success_coupon)
    TextView tvEvaluateSuccessCoupon;
    @BindView(R.id.tv_evaluate_success_more)
    TextView tvEvaluateSuccessMore;
    private String couponNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_evaluate;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("评价完成");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvEvaluateSuccessCoupon.setOnClickListener(this);
        tvEvaluateSuccessMore.setOnClickListener(this);
        if (getIntent() != null) {
            couponNum = getIntent().getStringExtra("couponNum");
            // Only the exact string "0" gives the plain thanks. Any other value is shown as the
            // count, so "2" reads as two coupons added.
            if ("0".equals(couponNum)) {
                tvEvaluateSuccess.setText("感谢您的评价");
            } else {
                tvEvaluateSuccess.setText("感谢您的评价\n" + couponNum + "张优惠券已放入您的口袋");
            }

        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_barleft://返回键
                back();
                break;
            case R.id.tv_evaluate_success_coupon://点击查看我的优惠券
                // Opens the coupon page, then posts FinishEventBean so any listening pages close
                // before this one finishes.
                intent = new Intent(this,CouponActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new FinishEventBean());
                finish();
                break;
            case R.id.tv_evaluate_success_more://查看更多评论
                intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("selectTab", 3);//新开的订单列表直接打开"待评价"
                startActivity(intent);
                // This path posts EvaluateMoreEventBean instead of FinishEventBean; an order list
                // that is already open switches to the same tab.
                EventBus.getDefault().post(new EvaluateMoreEventBean());
                finish();
                break;
        }
    }
    private void back() {
        // Posts the finish event before closing so that pages subscribed to it close with this
        // one.
        EventBus.getDefault().post(new FinishEventBean());
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() so the finish event is posted, and it is not passed on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this page from the tracked activities, matching addActivity in initBaseView.
        removeActivity(TAG);
    }
}
