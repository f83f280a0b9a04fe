/*
 * Shows one image, loaded from a URL by the shared GlideImageLoader. A tap on the surrounding
 * layout closes the hosting activity. The URL given to the constructor is read back from the
 * arguments in onCreate, so a fragment that was rebuilt through the empty constructor still gets
 * it.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.util.GlideImageLoader;

/**
 * Lint is suppressed because the image URL comes in through a non-default constructor, which also
 * puts it in the arguments.
 */
@SuppressLint("ValidFragment")
public class CheckBigImageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imageBig)
    ImageView imageBig;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    private String img;

    /**
     * The system uses this constructor when it recreates the fragment; img is then filled only
     * from the arguments in onCreate.
     */
    public CheckBigImageFragment() {
    }

    public CheckBigImageFragment(String img) {
        this.img = img;
        // The URL also goes in the arguments, which a fragment that the system recreates keeps.
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the field with the value from the arguments, which is null if "img" was
            // never stored.
            img = getArguments().getString("img");
        }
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
        // Passes the URL and the drawable R.drawable.wait to GlideImageLoader, which fills
        // imageBig.
        GlideImageLoader.getInstance()
                .showGlideCommonImage(img, getContext().getResources().getDrawable(R.drawable.wait), imageBig);
        llImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llImage:
                // A tap anywhere on the image area closes the whole gallery, not just this page.
                getActivity().finish();
                break;
        }
    }
}
