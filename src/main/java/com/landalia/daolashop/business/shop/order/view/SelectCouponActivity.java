/*
 * Lists the coupons passed in the intent and returns the chosen one over EventBus. The "type"
 * extra selects one of two parallel branches: "shop" uses ReadyOrderDataBean coupons with
 * SelectCouponRcyAdapter, and "box" uses BoxReadyOrderDataBean coupons with
 * BoxSelectCouponRcyAdapter; any other value leaves the list without an adapter. Tapping a coupon
 * posts that bean, and the "no coupon" button posts a new, empty bean of the matching type; both
 * then finish.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.box.order.adapter.BoxSelectCouponRcyAdapter;
import com.landalia.daolashop.business.box.order.model.BoxReadyOrderDataBean;
import com.landalia.daolashop.business.shop.order.adapter.SelectCouponRcyAdapter;
import com.landalia.daolashop.business.shop.order.model.ReadyOrderDataBean;
import com.landalia.daolashop.customview.CustomTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe (选择优惠券列表)
 */
public class SelectCouponActivity extends BaseActivity {
    private String                                                       TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar                                                       titleBar;
    @BindView(R.id.rv_select_coupon)
    RecyclerView                                                         rvSelectCoupon;
    @BindView(R.id.tv_no_select_coupon)
    TextView                                                             tvNoSelectCoupon;
    private List<ReadyOrderDataBean.UsedCouponListBean>                  couponList;
    private List<BoxReadyOrderDataBean.UsedCouponListBean>               boxCouponList;
    private SelectCouponRcyAdapter                                       adapter;
    /**
     * Stays "shop" or "box" after initBaseView, and onClick checks it again to choose which empty
     * coupon type to post.
     */
    private String type;
    private BoxSelectCouponRcyAdapter boxAdapter;
    private ReadyOrderDataBean.UsedCouponListBean usedCouponBean;
    private BoxReadyOrderDataBean.UsedCouponListBean boxUsedCouponBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_select;
    }
    
    /**
     * No presenter: all data arrives through the intent extras.
     */
    @Override
    public void initPresenter() {
    
    }
    
    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("使用优惠券");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvNoSelectCoupon.setOnClickListener(this);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            if ("shop".equals(type)) {
                // Both "couponList" and "usedCouponBean" are read as serialized extras and cast to
                // the shop bean types.
                couponList = (List<ReadyOrderDataBean.UsedCouponListBean>) getIntent().getSerializableExtra("couponList");
                usedCouponBean = (ReadyOrderDataBean.UsedCouponListBean) getIntent().getSerializableExtra("usedCouponBean");
                for (int i = 0; i < couponList.size(); i++) {
                    // Rows equal to the coupon already in use are marked selected; with no coupon
                    // in use, no row is marked.
                    if (usedCouponBean != null) {
                        if (usedCouponBean.equals(couponList.get(i))) {
                            couponList.get(i).setSelect(true);
                        }
                    }
                }
                rvSelectCoupon.setLayoutManager(new LinearLayoutManager(this));
                adapter = new SelectCouponRcyAdapter(couponList);
                rvSelectCoupon.setAdapter(adapter);

                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                        switch (view.getId()) {
                            case R.id.ll_coupon:
                                // The adapter data is cast to the shop coupon type, which matches
                                // the list this adapter was built from.
                                ReadyOrderDataBean.UsedCouponListBean dataBean = (ReadyOrderDataBean.UsedCouponListBean) adapter.getData().get(i);
                                // The bean is posted before finishing, so subscribers have it when
                                // this screen closes.
                                EventBus.getDefault().post(dataBean);
                                dataBean.setSelect(true);
                                adapter.notifyItemChanged(i, dataBean);
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            } else if ("box".equals(type)){
                // The box branch reads the same extra keys as the shop branch but casts them to
                // the BoxReadyOrderDataBean types.
                boxCouponList = (List<BoxReadyOrderDataBean.UsedCouponListBean>) getIntent().getSerializableExtra("couponList");
                boxUsedCouponBean = (BoxReadyOrderDataBean.UsedCouponListBean) getIntent().getSerializableExtra("usedCouponBean");
                for (int i = 0; i < boxCouponList.size(); i++) {
                    if (boxUsedCouponBean != null) {
                        if (boxUsedCouponBean.equals(boxCouponList.get(i))) {
                            boxCouponList.get(i).setSelect(true);
                        }
                    }
                }
                rvSelectCoupon.setLayoutManager(new LinearLayoutManager(this));
                boxAdapter = new BoxSelectCouponRcyAdapter(boxCouponList);
                rvSelectCoupon.setAdapter(boxAdapter);

                boxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                        switch (view.getId()) {
                            case R.id.ll_coupon:
                                // The cast matches boxCouponList, which boxAdapter was built from.
                                BoxReadyOrderDataBean.UsedCouponListBean dataBean = (BoxReadyOrderDataBean.UsedCouponListBean) adapter.getData().get(i);
                                EventBus.getDefault().post(dataBean);
                                dataBean.setSelect(true);
                                adapter.notifyItemChanged(i, dataBean);
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            }

        }
    }
    
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_barleft:// 返回
                finish();
                break;
            // The posted coupon is a newly built bean of the same class as the real coupons, so it
            // goes to the same subscribers; with any other type nothing is posted, but the screen
            // still closes.
            case R.id.tv_no_select_coupon:// 不使用优惠券
                if ("shop".equals(type)) {
                    ReadyOrderDataBean.UsedCouponListBean dataBean = new ReadyOrderDataBean.UsedCouponListBean();
                    EventBus.getDefault().post(dataBean);
                } else if ("box".equals(type)) {
                    BoxReadyOrderDataBean.UsedCouponListBean dataBean = new BoxReadyOrderDataBean.UsedCouponListBean();
                    EventBus.getDefault().post(dataBean);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initBaseView; removal goes by the simple class name held in
        // TAG.
        removeActivity(TAG);
    }
}
