/*
 * Binds ShopListDataBean.MenuList entries to menu rows and animates each row between a resting and
 * a selected look as it is bound. The item's positionFirst and positionLast values pick the case:
 * a non-negative positionFirst plays the select animation, a negative positionFirst with a
 * non-negative positionLast plays the return animation, and both negative leave the row as it is.
 * Both animations run through starAnimation, which plays the text and icon animators together.
 */
package com.landalia.daolashop.business.shop.sort.adapter;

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
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;
import com.landalia.daolashop.util.GlideImageLoader;

import java.util.List;

public class ShopMenuListAdapter extends BaseQuickAdapter<ShopListDataBean.MenuList, BaseViewHolder> {
    public ShopMenuListAdapter(List<ShopListDataBean.MenuList> data) {
        super(R.layout.item_rcy_shop_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListDataBean.MenuList item) {

        final TextView tvDname = helper.getView(R.id.tvDname);

        helper.setText(R.id.tvDname, item.getDname());
        ImageView imageDn = helper.getView(R.id.imageDn);
        final ImageView imageDnSelect = helper.getView(R.id.imageDnSelect);
        RelativeLayout rlRcy = helper.getView(R.id.rlRcy);

        // Widths come from the current layout; views that have not been laid out yet report 0, and
        // the text then moves by 0.
        int widthR = rlRcy.getWidth()/2;//总宽的一半（横向平移距离）
        int widthT = tvDname.getWidth();//左侧文字的宽

        GlideImageLoader.getInstance().showGlideCommonImage(item.getImgurl(), MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_bg_round_white), imageDn);

        // The -1 and -2 comparisons are covered by the negative checks, so the branches depend
        // only on the signs of positionFirst and positionLast.
        if(-1 == item.getPositionFirst() || item.getPositionFirst() < 0){
            if(-2 == item.getPositionLast() || item.getPositionLast() < 0){

            }else{
                // Starting from the current translation brings the text back to 0 from wherever it
                // was left, while it shrinks from 1.4x to normal size.
                float curTranslationX = tvDname.getTranslationX();

                ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(tvDname, "translationX", curTranslationX, 0);
                ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(tvDname, "scaleX", 1.4f, 1.0f);
                ObjectAnimator animatorT3 = ObjectAnimator.ofFloat(tvDname, "scaleY", 1.4f, 1.0f);

                animatorT1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The hint gray color is applied only once the move back finishes.
                        tvDname.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_gray_hint));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // Both branches show imageDn and hide imageDnSelect before animating.
                imageDnSelect.setVisibility(View.GONE);
                imageDn.setVisibility(View.VISIBLE);
                // The icon shrinks from 1.25x back to normal size alongside the text.
                ObjectAnimator animatorI1 = ObjectAnimator.ofFloat(imageDn, "scaleX", 1.25f, 1.0f);
                ObjectAnimator animatorI2 = ObjectAnimator.ofFloat(imageDn, "scaleY", 1.25f, 1.0f);

                starAnimation(animatorT1, animatorT2, animatorT3, animatorI1, animatorI2, null);
            }
        }else{

            // Moves the text right by widthR - widthT: with rlRcy 400 px wide and the text 80 px
            // wide, that is 200 - 80 = 120 px, while it grows to 1.4x.
            ObjectAnimator animatorT1 = ObjectAnimator.ofFloat(tvDname, "translationX", 0, widthR-widthT);
            ObjectAnimator animatorT2 = ObjectAnimator.ofFloat(tvDname, "scaleX", 1.0f, 1.4f);
            ObjectAnimator animatorT3 = ObjectAnimator.ofFloat(tvDname, "scaleY", 1.0f, 1.4f);

            // The white shadow is set before the move and set again at the end together with the
            // deep gray color.
            tvDname.setShadowLayer(6f,0.5f,0.5f, MyApplication.getInstance().getResources().getColor(R.color.white));
            animatorT1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    tvDname.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.text_gray_deep));
                    tvDname.setShadowLayer(6f,0.5f,0.5f, MyApplication.getInstance().getResources().getColor(R.color.white));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            ObjectAnimator animatorI3 = null;
            imageDnSelect.setVisibility(View.GONE);
            imageDn.setVisibility(View.VISIBLE);

            // The icon moves left by the same distance only when selectPosition is non-empty;
            // otherwise animatorI3 stays null.
            if(!TextUtils.isEmpty(item.getSelectPosition())){
                animatorI3 = ObjectAnimator.ofFloat(imageDn, "translationX", 0, -(widthR-widthT));
            }

            ObjectAnimator animatorI1 = ObjectAnimator.ofFloat(imageDn, "scaleX", 1.0f, 1.25f);
            ObjectAnimator animatorI2 = ObjectAnimator.ofFloat(imageDn, "scaleY", 1.0f, 1.25f);

            // Putting the pivot at the icon's bottom-right corner makes the 1.25x growth extend up
            // and to the left from that corner.
            imageDn.setPivotX(imageDn.getWidth());
            Log.e("eeeeee", ""+imageDn.getWidth());
            imageDn.setPivotY(imageDn.getHeight());
            Log.e("eeeeee", ""+imageDn.getHeight());
            starAnimation(animatorT1, animatorT2, animatorT3, animatorI1, animatorI2, animatorI3);
        }

    }

    /**
     * Runs animatorT1 together with animatorT2, animatorT3, animatorI1 and animatorI2 for 200 ms
     * with an accelerate-decelerate curve.
     */
    private void starAnimation(ObjectAnimator animatorT1, ObjectAnimator animatorT2, ObjectAnimator animatorT3, ObjectAnimator animatorI1, ObjectAnimator animatorI2, ObjectAnimator animatorI3) {
        AnimatorSet set = new AnimatorSet();

        set.play(animatorT1).with(animatorT2).with(animatorT3).with(animatorI1).with(animatorI2);
        set.setDuration(200);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }


}
