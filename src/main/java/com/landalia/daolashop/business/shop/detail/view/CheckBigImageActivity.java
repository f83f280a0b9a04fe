/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the intent extra "imgList",
 * starting at the extra "index". initBaseView builds one CheckBigImageFragment per URL and gives
 * them, in list order, to a MyPageAdapter on the ViewPager. It then jumps to the start page
 * without animation. The activity registers itself with addActivity during setup and removes its
 * simple class name on destroy. The translucent window flags are added inside getLayoutId.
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

public class CheckBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> imgList;

    @Override
    public int getLayoutId() {
        // initState runs here, so the window flags are added whenever the base class asks for the
        // layout id.
        initState();
        return R.layout.activity_big_check;
    }

    private void initState() {
        // Translucent status and navigation bars exist from API 19 on, so older devices skip both
        // flags.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initBaseView() {
        addActivity(this);
        if (getIntent() != null) {
            imgList = getIntent().getStringArrayListExtra("imgList");
            viewPager.addOnPageChangeListener(this);
            List<BaseFragment> fragments = new ArrayList<>();
            if (imgList != null) {
                for (int i = 0; i < imgList.size(); i++) {
                    CheckBigImageFragment imageFragment = new CheckBigImageFragment(imgList.get(i));
                    fragments.add(imageFragment);
                }
            }
            MyPageAdapter adapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
            // Keeps up to two pages on each side of the current one alive, so nearby images stay
            // loaded while the user swipes.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);

            // A missing "index" opens the first image; the value is not range-checked here.
            int index = getIntent().getIntExtra("index", 0);
            // Skips jumping when there are no images, because there is no page to select.
            if (imgList != null && !imgList.isEmpty()) {
                initFragment(index);
            }
        }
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

    private void initFragment(int position) {
        viewPager.setCurrentItem(position, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal goes by the simple class name, while addActivity received the instance itself.
        removeActivity(TAG);
    }
}
