/*
 * Binds box menu entries to menu rows and animates selection changes. An item with a positionFirst
 * of zero or more is animated as selected: its name slides right and grows to 1.4 times, then
 * turns deep gray, while its icon grows to 1.25 times from its bottom-right corner. Otherwise an
 * item with a positionLast of zero or more animates back: the name returns to translation 0 and
 * scale 1 and turns hint gray, and the icon shrinks to scale 1. Items that match neither keep
 * their current look. The adapter only reads these flags, and every bind of a flagged item starts
 * its animation again.
 */
package com.landalia.daolashop.business.box.sort.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class BoxMenuListAdapter extends BaseQuickAdapter<BoxListDataBean.MenuList, BaseViewHolder> {
    public BoxMenuListAdapter(List<BoxListDataBean.MenuList> data) {
        super(R.layout.item_rcy_shop_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxListDataBean.MenuList item) {
        final TextView tvDname = helper.getView(R.id.tvDname);
        helper.setText(R.id.tvDname, item.getName());
        ImageView imageDn = helper.getView(R.id.imageDn);
        ImageView imageDnSelect = helper.getView(R.id.imageDnSelect);
        RelativeLayout rlRcy = helper.getView(R.id.rlRcy);
        // Both widths come from the current layout, so they are 0 before the row is measured; for
        // a 400 px row and a 100 px label, widthR is 200 and the label slides 100 px right.
        int widthR = (rlRcy.getWidth()) / 2;
        int widthT = tvDname.getWidth();
        GlideImageLoader.getInstance().showGlideCommonImage(item.getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_bg_round_white),
                imageDn);

        // The -1 check is already covered by the zero-or-more check, so any non-negative
        // positionFirst counts as selected.
        if (item.getPositionFirst() != -1 && item.getPositionFirst() >= 0) {//选中
            final ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(tvDname, "translationX", 0, widthR - widthT);
            ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(tvDname, "scaleX", 1.0f, 1.4f);
            ObjectAnimator animatorT3 = ObjectAnimator.ofFloat(tvDname, "scaleY", 1.0f, 1.4f);
            // The white shadow is set at the start and again at the end of the slide, together
            // with the deep gray text color.
            tvDname.setShadowLayer(6, 0.5f, 0.5f, MyApplication.getInstance().getResources().getColor(R.color.white));
            animatorT1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvDname.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_gray_deep));
                tvDname.setShadowLayer(6, 0.5f, 0.5f, MyApplication.getInstance().getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
            ObjectAnimator animatorI3 = null;
            imageDnSelect.setVisibility(View.GONE);
            imageDn.setVisibility(View.VISIBLE);
            // An icon translation opposite to the label's shift is built only when selectPosition
            // is non-empty.
            if (!TextUtils.isEmpty(item.getSelectPosition())) {
                animatorI3 = ObjectAnimator.ofFloat(imageDn, "translationX", 0, -(widthR - widthT));
            }
            ObjectAnimator animatorI1 = ObjectAnimator.ofFloat(imageDn, "scaleX", 1.0f, 1.25f);
            ObjectAnimator animatorI2 = ObjectAnimator.ofFloat(imageDn, "scaleY", 1.0f, 1.25f);
            // Pivoting at the icon's width and height makes it grow toward the top-left, keeping
            // its bottom-right corner fixed.
            imageDn.setPivotX(imageDn.getWidth());
            Log.e("eeeeee", imageDn.getWidth() + "");
            imageDn.setPivotY(imageDn.getHeight());
            Log.e("eeeeee", imageDn.getHeight() + "");
            starAnimation(animatorT1, animatorT2, animatorT3, animatorI1, animatorI2, animatorI3);
        } else if (item.getPositionLast() != -2 && item.getPositionLast() >= 0) {//未选中
            // Starting from the current translation lets a label that is still mid-slide return
            // from where it is rather than jumping.
            float curTranslationX = tvDname.getTranslationX();
            ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(tvDname, "translationX", curTranslationX, 0);
            ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(tvDname, "scaleX", 1.4f, 1.0f);
            ObjectAnimator animatorT3 = ObjectAnimator.ofFloat(tvDname, "scaleY", 1.4f, 1.0f);
            animatorT1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvDname.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_gray_hint));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            imageDnSelect.setVisibility(View.GONE);
            imageDn.setVisibility(View.VISIBLE);

            ObjectAnimator animatorI1 = ObjectAnimator.ofFloat(imageDn, "scaleX", 1.25f, 1.0f);
            ObjectAnimator animatorI2 = ObjectAnimator.ofFloat(imageDn, "scaleY", 1.25f, 1.0f);
            starAnimation(animatorT1, animatorT2, animatorT3, animatorI1, animatorI2, null);

        }
    }

    /**
     * Starts the label's translation and scaling together with the icon's scaling as one set; the
     * set's 200 ms duration and accelerate-decelerate easing override each animator's own.
     */
    private void starAnimation(ObjectAnimator animatorT1, ObjectAnimator animatorT2, ObjectAnimator animatorT3, ObjectAnimator animatorI1, ObjectAnimator animatorI2, ObjectAnimator animatorI3) {
        AnimatorSet set = new AnimatorSet();
        set.play(animatorT1).with(animatorT2).with(animatorT3).with(animatorI1).with(animatorI2);
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
}
