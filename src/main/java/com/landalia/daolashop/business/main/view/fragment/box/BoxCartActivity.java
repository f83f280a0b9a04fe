/*
 * Hosts the box cart screen as its own activity: its layout has one container, into which a cart
 * fragment is added with isDetail set to true so the fragment shows its back action.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;

public class BoxCartActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart_box;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        // A fragment already in the container, as after the activity is recreated, is kept, so a
        // second cart fragment is not stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_box_cart) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BoxCartFragment mBoxcartFragment = new BoxCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDetail", true);
        mBoxcartFragment.setArguments(bundle);
        ft.add(R.id.fl_box_cart, mBoxcartFragment).commit();
        ft.show(mBoxcartFragment);
    }
}
