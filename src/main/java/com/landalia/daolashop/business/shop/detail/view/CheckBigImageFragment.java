package com.landalia.daolashop.business.shop.detail.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.util.GlideImageLoader;

/**
 * Lint is suppressed because the image URL comes in through a non-default constructor. The no-arg
 * constructor leaves img null.
 */
@SuppressLint("ValidFragment")
public class CheckBigImageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imageBig)
    ImageView imageBig;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    private String img;

    public CheckBigImageFragment() {
    }

    public CheckBigImageFragment(String img) {
        this.img = img;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_check_image;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Shows the wait drawable while the image loads.
        GlideImageLoader.getInstance()
                .showGlideCommonImage(img, getContext().getResources().getDrawable(R.drawable.wait), imageBig);
        llImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the image container closes the whole viewer activity.
            case R.id.llImage:
                getActivity().finish();
                break;
        }
    }
}
