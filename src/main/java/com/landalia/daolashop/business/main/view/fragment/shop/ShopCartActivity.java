/*
 * Hosts a shopping cart fragment: the layout supplies a container, and initBaseView adds one cart
 * fragment to it.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.support.v4.app.FragmentTransaction;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;

public class ShopCartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart_shop;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Each call of initBaseView adds a new fragment instance to the container.
        ShopCartFragment shopCartFragment  = new ShopCartFragment(true);
        fragmentTransaction.add(R.id.fl_shop_cart, shopCartFragment).commit();
        fragmentTransaction.show(shopCartFragment);
    }
}
