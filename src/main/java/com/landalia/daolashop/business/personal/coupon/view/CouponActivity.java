/*
 * Shows the user's coupons as three swipeable pages with a row of three tabs above them, and keeps
 * the tabs and the pager in step. A tab click and a page swipe both end in initCouponTypeShow,
 * which marks the matching tab's first child as selected and moves the pager to that page. Each
 * page is a CouponFragment built with its index (0, 1, 2) as its use type. The activity registers
 * itself with addActivity during setup and removes itself by TAG in onDestroy.
 */
package com.landalia.daolashop.business.personal.coupon.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.common.adapter.MyPageAdapter;
import com.landalia.daolashop.customview.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
*我的优惠券
*
*/
public class CouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Holds the simple class name; it is the key passed to removeActivity in onDestroy, pairing
     * with addActivity(this) in initBaseView.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.ll_coupon_usable)
    LinearLayout llCouponUsable;
    @BindView(R.id.ll_coupon_used)
    LinearLayout llCouponUsed;
    @BindView(R.id.ll_coupon_past)
    LinearLayout llCouponPast;
    @BindView(R.id.vp_conpon)
    ViewPager vpConpon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }
    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("优惠券");
        titleBar.setLeftVisibility(true);
        // The left action is this activity's onClick; its tv_barleft case there calls finish().
        titleBar.setLeftAction(this);
        initData();
    }

    private void initData() {
        initCouponTypeShow(0);
        llCouponUsable.setOnClickListener(this);
        llCouponUsed.setOnClickListener(this);
        llCouponPast.setOnClickListener(this);
        vpConpon.addOnPageChangeListener(this);
        List<BaseFragment> fragments = new ArrayList<>();
        // The loop index becomes each fragment's useType, so pages 0, 1 and 2 line up with the
        // usable, used and past tabs in initCouponTypeShow and onClick.
        for (int i = 0; i < 3; i++) {
            fragments.add(new CouponFragment(i));
        }
        MyPageAdapter couponPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 with three pages keeps every page within reach of the current one, so all
        // three fragments' views stay alive across swipes.
        vpConpon.setOffscreenPageLimit(2);
        vpConpon.setAdapter(couponPageAdapter);
    }

    /**
     * i must be 0 to 2, or the array lookup throws; for example, i = 1 selects the used tab,
     * clears usable and past, then smoothly scrolls to page 1.
     */
    private void initCouponTypeShow(int i){
        LinearLayout[] linearlayout = new LinearLayout[]{
                llCouponUsable, llCouponUsed, llCouponPast};
        linearlayout[i].getChildAt(0).setSelected(true);
        for (int j = 0; j < linearlayout.length; j++) {
           if(j != i){
               linearlayout[j].getChildAt(0).setSelected(false);
           }
        }
        // When a tab is clicked, this scroll fires onPageSelected, which calls this method again
        // with the same index and applies the same selection.
        vpConpon.setCurrentItem(i,true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initCouponTypeShow(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * super.onClick runs first so the base class still sees every click before the tab and back
     * cases here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_coupon_usable:
                initCouponTypeShow(0);
                break;
            case R.id.ll_coupon_used:
                initCouponTypeShow(1);
                break;
            case R.id.ll_coupon_past:
                initCouponTypeShow(2);
                break;
            case R.id.tv_barleft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
