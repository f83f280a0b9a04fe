/*
 * Shows a box product's detail page and its comment page as two swipeable pages in a ViewPager.
 * The product id and shop id come from the launching intent and go to both fragments in one shared
 * Bundle. The detail fragment reports the product title back through getTitle, and the activity
 * forwards it to the comment fragment. The activity passes itself to addActivity when its views
 * are set up and calls removeActivity with its simple class name when destroyed. selectTab lets
 * other code switch pages with animation.
 */
package com.landalia.daolashop.business.box.detail.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.common.adapter.MyPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BoxProductDetailActivity extends BaseActivity implements BoxProDetailFragment.OnGetDetailListener {

    @BindView(R.id.vp_box_detail)
    ViewPager vpBoxDetail;

    private String proId;
    private String spId;

    private String TAG = getClass().getSimpleName();
    private BoxProCommentFragment boxProCommentFragment;

    @Override
    public int getLayoutId() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices skip it and keep
        // the normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        return R.layout.activity_detail_product_box;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);

        // With no extras, both ids stay null and are still put into the Bundle as null values.
        if (getIntent() != null) {
            proId = getIntent().getStringExtra("proId");
            spId = getIntent().getStringExtra("spId");
        }

        List<BaseFragment> list = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        bundle.putString("spId", spId);

        BoxProDetailFragment detailFragment = new BoxProDetailFragment();
        if (detailFragment != null) {
            // Registers this activity so the detail fragment can deliver the title to getTitle.
            detailFragment.setOnGetDetailListener(this);
            detailFragment.setArguments(bundle);
        }

        boxProCommentFragment = new BoxProCommentFragment();
        if (boxProCommentFragment != null) {
            boxProCommentFragment.setArguments(bundle);
        }

        // Add order fixes the page index: 0 is the detail fragment and 1 is the comment fragment,
        // which is what selectTab's index refers to.
        list.add(detailFragment);
        list.add(boxProCommentFragment);

        MyPageAdapter detailPageAdapter = new MyPageAdapter(getSupportFragmentManager(), list);
        vpBoxDetail.setAdapter(detailPageAdapter);

    }

    /**
     * i is a page index as set up in initBaseView; the true argument makes the ViewPager scroll
     * smoothly instead of jumping.
     */
    public void selectTab(int i) {
        vpBoxDetail.setCurrentItem(i, true);
    }

    @Override
    public void getTitle(String title) {
        // Guards against a title arriving before initBaseView has created the comment fragment.
        if (boxProCommentFragment != null) {
            boxProCommentFragment.setCommentTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TAG holds the runtime simple class name, e.g. "BoxProductDetailActivity".
        removeActivity(TAG);
    }


}
