/*
 * Shows the order center: five tab layouts above a ViewPager of five OrderListFragments, each
 * built with its index as a string. Tab clicks, page swipes and an EvaluateMoreEventBean event all
 * go through initFragment, which marks the chosen tab and moves the pager, keeping both in step.
 * The first tab comes from the "selectTab" intent extra. EventBus registration and the addActivity
 * entry made in initBaseView are undone in onDestroy.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.eventbean.EvaluateMoreEventBean;
import com.landalia.daolashop.common.adapter.MyPageAdapter;
import com.landalia.daolashop.customview.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.vpOrderList)
    ViewPager vpOrderList;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llPayWait)
    LinearLayout llPayWait;
    @BindView(R.id.llReceived)
    LinearLayout llReceived;
    @BindView(R.id.llEvaluated)
    LinearLayout llEvaluated;
    @BindView(R.id.llCompleted)
    LinearLayout llCompleted;


    /**
     * Simple class name, passed to removeActivity in onDestroy to drop the entry added by
     * addActivity.
     */
    private String TAG = getClass().getSimpleName();
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(OrderListActivity.this);
        // Needed for onEvaluateMoreEvent to receive events. It must stay paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleBar.setTitle("订单中心");
        titleBar.setLeftVisibility(true);
        // onClick handles the left action through its R.id.tv_barleft case, which finishes the
        // activity.
        titleBar.setLeftAction(this);

        llAll.setOnClickListener(this);
        llPayWait.setOnClickListener(this);
        llReceived.setOnClickListener(this);
        llEvaluated.setOnClickListener(this);
        llCompleted.setOnClickListener(this);

        vpOrderList.addOnPageChangeListener(this);

        List<BaseFragment> fragments = new ArrayList<>();
        // Page indexes 0 to 4 line up with the tab order in initFragment's layout array, from
        // llAll to llCompleted.
        for (int i = 0; i < 5; i++) {
            OrderListFragment orderListFragment = new OrderListFragment(String.valueOf(i));
            fragments.add(orderListFragment);
        }
        MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        // Keeps two pages on each side of the current one alive, so most switches among the five
        // pages reuse existing fragments.
        vpOrderList.setOffscreenPageLimit(2);
        vpOrderList.setAdapter(adapter);

        // The extra must lie in 0..4 because initFragment indexes the five-element tab array with
        // it. Without the extra, tab 0 is shown.
        initFragment(getIntent().getIntExtra("selectTab", 0));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only the first child of each tab layout has its selected state changed. For example,
     * position 2 selects llReceived's first child, deselects the other four and smooth-scrolls to
     * page 2. When called from a click, setCurrentItem can fire onPageSelected, which repeats this
     * for the same position.
     */
    private void initFragment(int position) {
        LinearLayout[] layouts = new LinearLayout[]{llAll, llPayWait, llReceived, llEvaluated, llCompleted};
        layouts[position].getChildAt(0).setSelected(true);
        for (int whichPage = 0; whichPage < layouts.length; whichPage++) {
            if (whichPage != position) {
                layouts[whichPage].getChildAt(0).setSelected(false);
            }
        }
        vpOrderList.setCurrentItem(position, true);
    }

    /**
     * Maps each tab layout to its page index.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAll:
                initFragment(0);
                break;
            case R.id.llPayWait:
                initFragment(1);
                break;
            case R.id.llReceived:
                initFragment(2);
                break;
            case R.id.llEvaluated:
                initFragment(3);
                break;
            case R.id.llCompleted:
                initFragment(4);
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views, and it switches to tab 3 (llEvaluated).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateMoreEvent(EvaluateMoreEventBean eventBean) {
        initFragment(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }
}
