/*
 * Hosts a product's pages in a ViewPager: a ShopProductDetailFragment at position 0 and a
 * ShopProductCommentFragment at 1, both built from the intent extras "proId" and "cadId". The
 * activity listens for the detail fragment's title and passes it to the comment fragment's header,
 * and the fragments call selectTab to switch pages. It registers itself with addActivity during
 * setup and removes its simple class name on destroy.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.common.adapter.MyPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopProductDetailActivity extends BaseActivity implements ShopProductDetailFragment
        .OnGetDetailListener {
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.vp_shop_detail)
    ViewPager vpShopDetail;
    //商品id
    private String proId;
    private String cadId;
    private ShopProductCommentFragment shopProductCommentFragment;

    @Override
    public int getLayoutId() {
        // On API 19 and later, ORs the translucent status flag into the current window flags,
        // keeping the flags already set.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams
                    .flags);
        }
        return R.layout.activity_detail_product_shop;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initBaseView() {
        addActivity(this);

        if (getIntent() != null) {
            // Missing extras leave the ids null; both fragments are still created with those
            // values.
            proId = getIntent().getStringExtra("proId");
            cadId = getIntent().getStringExtra("cadId");
        }

        List<BaseFragment> fragments = new ArrayList<>();
        ShopProductDetailFragment shopProductDetailFragment = new ShopProductDetailFragment(proId,cadId);
        if (shopProductDetailFragment != null) {
            // The detail fragment calls getTitle through this listener, which forwards the title
            // to the comment fragment.
            shopProductDetailFragment.setOnGetDetailListener(this);
        }
        shopProductCommentFragment = new ShopProductCommentFragment(proId,cadId);
        fragments.add(shopProductDetailFragment);
        fragments.add(shopProductCommentFragment);
        // The order of the list sets the page indexes that selectTab uses: 0 for details, 1 for
        // comments.
        MyPageAdapter detailPageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        vpShopDetail.setAdapter(detailPageAdapter);
    }

    public void selectTab(int index) {
        // Switches pages with a smooth scroll, unlike the gallery, which jumps without animation.
        vpShopDetail.setCurrentItem(index, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }

    @Override
    public void getTitle(String title) {
        // The field is null only until initBaseView has created the comment fragment.
        if (shopProductCommentFragment != null) {
            shopProductCommentFragment.setCommentTitle(title);
        }
    }
}
