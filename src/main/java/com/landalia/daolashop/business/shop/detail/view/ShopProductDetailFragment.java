/*
 * Shows one product's detail page: a loading state while the presenter fetches the product, then
 * the banner, names, prices, spec row and description images, plus a bottom bar for choosing a
 * quantity and adding to the cart. The presenter reports back through the view-contract methods,
 * and the spec popup reports back through the handler's SPEC and ADDCART messages. A spec choice
 * re-renders from the cached detail bean rather than fetching again. The scroll listener switches
 * between two top bars and fades the first one in. Cart, share and add-to-cart actions check the
 * saved session id first, and a flying-image animation plays after each add.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.IShopProductDetailContract;
import com.landalia.daolashop.business.shop.detail.adapter.ProductDetailRcyAdapter;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailDataBean;
import com.landalia.daolashop.business.shop.detail.presenter.ShopProductDetailPresenter;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.ObservableScrollView;
import com.landalia.daolashop.customview.popwindow.ProductSpecPopupwindow;
import com.landalia.daolashop.util.DisplayUtil;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.umeng.UMUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is silenced because the class has a constructor with arguments; if the system re-creates
 * the fragment it uses the empty constructor, so proId keeps "" and cadId stays null.
 */
@SuppressLint("ValidFragment")
public class ShopProductDetailFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener, IShopProductDetailContract.IShopProductDetailView, View.OnClickListener {
    @BindView(R.id.iv_detail_return)
    ImageView ivDetailReturn;
    @BindView(R.id.ll_detail_top_one)
    LinearLayout llDetailTopOne;
    @BindView(R.id.ll_detail_top_two)
    LinearLayout llDetailTopTwo;
    @BindView(R.id.iv_detail_return_two)
    ImageView ivDetailReturnTwo;
    @BindView(R.id.iv_detail_share_two)// 分享的图标
    ImageView ivDetailShareTwo;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.ll_detail_top)
    LinearLayout llDetailTop;
    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.ll_detail_tab_solid)
    LinearLayout llDetailTabSolid;

    @BindView(R.id.convenientBannerDetail)
    ConvenientBanner convenientBannerDetail;//商品轮播图
    @BindView(R.id.tv_detail_product_name_main)
    TextView tvDetailProductNameMain;//商品名称
    @BindView(R.id.tv_detail_product_name_second)
    TextView tvDetailProductNameSecond;//商品副标题
    @BindView(R.id.tv_detail_product_price)
    TextView tvDetailProductPrice;//岛啦价
    @BindView(R.id.tv_detail_product_price_market)
    TextView tvDetailProductPriceMarket;//市场价
    @BindView(R.id.tv_cart_num_detail)
    TextView tvCartNumDetail;//商品购物车数量
    @BindView(R.id.tv_detail)
    TextView tvDetail;//tab商品
    @BindView(R.id.tv_detail_solid)
    TextView tvDetailSolid;
    @BindView(R.id.tv_comment)
    TextView tvComment;//tab评价
    @BindView(R.id.tv_comment_solid)
    TextView tvCommentSolid;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;//商品详情图片列表
    @BindView(R.id.tv_detail_spec)
    TextView tvDetailSpec;//商品规格
    @BindView(R.id.ll_detail_spec)
    LinearLayout llDetailSpec;
    @BindView(R.id.iv_detail_share)
    ImageView ivDetailShare;//分享
    @BindView(R.id.iv_detail_shop_cart)
    ImageView ivDetailShopCart;//购物车图标
    @BindView(R.id.iv_detail_shop_cart_two)
    ImageView ivDetailShopCartTwo;//购物车图标2
    @BindView(R.id.rl_detail_shop_cart)
    RelativeLayout rlDetailShopCart; //购物车数量背景背景所在位置
    @BindView(R.id.rl_detail_shop_cart_two)
    RelativeLayout rlDetailShopCartTwo;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;//购物车数量
    @BindView(R.id.tvCartNum_two)
    TextView tvCartNumTwo;//购物车数量的外层布局数值
    @BindView(R.id.ll_add_cart)
    LinearLayout llAddCart;//底部购物车
    @BindView(R.id.iv_add_cart_detail)
    ImageView ivAddCartDetail;//规格加
    @BindView(R.id.iv_reduce_cart_detail)
    ImageView ivReduceCartDetail;//规格减
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;//加入购物车
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.sv_detail)
    ObservableScrollView svDetail;

    private ProductDetailRcyAdapter adapter;
    /**
     * Distance in pixels the page must scroll before the second top bar replaces the first;
     * recalculated on every scroll callback.
     */
    private int scrollHeight;//计算的滑动的高度
    /**
     * Created in getProductDetail only when the detail has at least one spec entry; until then the
     * spec row's click does nothing.
     */
    private ProductSpecPopupwindow specPopupwindow;//商品规格选择弹框
    private int progress;
    private ShopProductDetailBean shopProductDetailBean;
    /**
     * Spec entry currently displayed; add-to-cart and the quantity buttons do nothing while it is
     * null.
     */
    private ShopProductDetailDataBean detailDataBean;
    /**
     * Starts as the id passed in; the SPEC message replaces it so the next render picks the spec
     * the user chose.
     */
    private String proId = "";
    private OnGetDetailListener onGetDetailListener;
    /**
     * Position in the detail bean's spec list whose proId matches proId; it keeps its old value
     * when nothing matches.
     */
    private int index = 0;
    /**
     * Message codes the spec popup sends to the handler below, one for a spec change and one for
     * an add-to-cart request.
     */
    private static final int SPEC = 1000;//获取规格定位
    private static final int ADDCART = 2000;//加入购物车
    /**
     * Quantity sent with the next add-to-cart call; it is kept between 1 and 999 by the plus and
     * minus buttons and reset to 1 after a successful add.
     */
    private int cartNum = 1;//货品数量
    /**
     * True while the page is scrolled past scrollHeight, which selects the cart container in the
     * second top bar as the one to pulse after the add-to-cart animation.
     */
    private boolean isScrollTwo;
    private static final int PROGRESS = 35;
    private ShopProductDetailPresenter presenter;
    private String cadId;
    /**
     * Built for each add-to-cart animation and read by that animation's update listener to turn a
     * distance along the curve into coordinates.
     */
    private PathMeasure mPathMeasure;
    /**
     * Reused x and y output buffer that getPosTan fills on each animation frame.
     */
    private float[] mCurrentPosition = new float[2];

    public ShopProductDetailFragment() {
    }

    public ShopProductDetailFragment(String proId, String cadId) {
        this.proId = proId;
        this.cadId = cadId;
    }

    /**
     * Must be set before the detail arrives, because getProductDetail calls the listener's
     * getTitle without a null check.
     */
    public void setOnGetDetailListener(OnGetDetailListener onGetDetailListener) {
        this.onGetDetailListener = onGetDetailListener;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_detail_product_shop;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ShopProductDetailPresenter(this);
        }
    }

    @Override
    protected void initView() {
        // Subscribes to cart-count events for onDeleteCartEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        tvDetailProductPriceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间横线
        tvDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
        tvDetail.getPaint().setAntiAlias(true);//抗锯齿
        tvDetailSolid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
        svDetail.setScrollViewListener(this);
        ivDetailReturn.setOnClickListener(this);
        ivDetailReturnTwo.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvDetailSolid.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvCommentSolid.setOnClickListener(this);
        llDetailSpec.setOnClickListener(this);
        ivDetailShopCart.setOnClickListener(this);
        ivDetailShopCartTwo.setOnClickListener(this);
        ivDetailShare.setOnClickListener(this);
        ivDetailShareTwo.setOnClickListener(this);
        ivAddCartDetail.setOnClickListener(this);
        ivReduceCartDetail.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        // Mutating first gives this bar its own drawable state, so setting alpha to 0 does not
        // change other views that share the same background resource.
        llDetailTopOne.getBackground().mutate().setAlpha(0);//顶部背景透明
        //商品详情
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets the outer scroll view handle all scrolling, so the image list scrolls as one block
        // with the page.
        rvDetail.setNestedScrollingEnabled(false);
        adapter = new ProductDetailRcyAdapter(new ArrayList<>());
        rvDetail.setAdapter(adapter);
        // Content and bottom bar stay hidden behind the loading view until getProductDetail or
        // getProductDetailFail is called; presenter must already exist from initPresenter.
        showLoading("");
        svDetail.setVisibility(View.GONE);
        llAddCart.setVisibility(View.GONE);
        presenter.getProductDetail(proId, cadId); //获取商品详情信息
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Paired views in the two top bars and the two tab rows lead to the same action, so either
        // one behaves the same whichever bar is visible.
        switch (v.getId()) {
            //返回---上部1
            case R.id.iv_detail_return_two:
                finishActivity();
                break;
            //TAB左部1
            case R.id.tv_detail:
                ((ShopProductDetailActivity) getActivity()).selectTab(0);
                break;
            //TAB右部1
            case R.id.tv_comment:
                ((ShopProductDetailActivity) getActivity()).selectTab(1);
                break;
            //商品规格
            case R.id.ll_detail_spec:
                //展示popwindow的背景
                if (specPopupwindow != null) {
                    // The popup is anchored to the bottom bar at screen bottom and given the
                    // current quantity, so a count set with the bottom plus or minus buttons
                    // carries into it.
                    specPopupwindow.showAtLocation(llAddCart, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    specPopupwindow.setCartNum(cartNum);
                    // Window is dimmed to half alpha while the popup is open, and the dismiss
                    // listener sets it back to fully opaque.
                    backgroundAlpha(0.5f);//透明度
                    //弹窗消失
                    specPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(1f); //透明度 0到1
                        }
                    });
                }
                break;
            //返回---上部2
            case R.id.iv_detail_return:
                finishActivity();
                break;
            //购物车图标上部2
            case R.id.iv_detail_shop_cart:
                goShopCart();
                break;
            //购物车图标上部1
            case R.id.iv_detail_shop_cart_two:
                goShopCart();
                break;
            //分享图标上部1
            case R.id.iv_detail_share:
                goShare();
                break;
            //分享图标上部2
            case R.id.iv_detail_share_two:
                goShare();
                break;
            //TAB左部2
            case R.id.tv_detail_solid:
                ((ShopProductDetailActivity) getActivity()).selectTab(0);
                break;
            //TAB右部2
            case R.id.tv_comment_solid:
                ((ShopProductDetailActivity) getActivity()).selectTab(1);
                break;
            //规格底部减号
            case R.id.iv_reduce_cart_detail:
                addDeletelogic("-");
                break;
            //规格底部加号
            case R.id.iv_add_cart_detail:
                addDeletelogic("+");
                break;
            //加入购物车
            case R.id.tv_add_cart:
                // A non-empty saved session id counts as logged in; without one the user goes to
                // the login screen and nothing is added.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    addCart();
                    // The animation starts at once and does not wait for the add-to-cart request
                    // to succeed.
                    addCartAnimation(ivCart);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 加入购物车动画
     */
    private void addCartAnimation(ImageView iv) {
        //获取商品图片
        final ImageView goods = new ImageView(getContext());
        // Copies the drawable shown in ivCart, which initBanner loads with the product's first
        // image, so the flying view shows the product.
        goods.setImageDrawable(iv.getDrawable());
        // The flying view is a round background with the product image centred inside it; the
        // image side is the round drawable's intrinsic width times the fixed factor.
        float roundWidth = getResources().getDrawable(R.drawable.round).getIntrinsicWidth();//圆图的宽
        float goodsWidth = 0.63448274f * roundWidth;//商品图片缩小一点
        LinearLayout.LayoutParams goodsparams = new LinearLayout.LayoutParams((int) goodsWidth, (int) goodsWidth);
        LinearLayout goodsLayout = new LinearLayout(getContext());
        goodsLayout.setBackgroundResource(R.drawable.round);
        goodsLayout.setGravity(Gravity.CENTER);
        goodsLayout.addView(goods, goodsparams);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added to the FrameLayout fl so it can be moved freely with translations above the other
        // content.
        fl.addView(goodsLayout, layoutparams);
        int screenHeight = DisplayUtil.getScreenHeight(getContext());//屏幕的高
        DisplayUtil.getWindowsWidth(getContext());//屏幕的宽
        int[] parentLocation = new int[2];
        // Window coordinates of fl are subtracted from the start and end points so that the
        // translations are relative to fl.
        fl.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        startLoc[0] = 0;
        // The start point is the left edge at half the screen height; for a 1920-pixel-high screen
        // that is (0, 960) in window coordinates.
        startLoc[1] = screenHeight / 2;
        int[] endLoc = new int[2];
        ivDetailShopCart.getLocationInWindow(endLoc);
        float startX = startLoc[0] - parentLocation[0] + goodsLayout.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goodsLayout.getHeight() / 2;
        // Target is taken from the first top bar's cart icon, offset left by half the icon width
        // and up and left by half the image size.
        float toX = endLoc[0] - parentLocation[0] - ivDetailShopCart.getWidth() / 2 - goodsWidth / 2;
        float toY = endLoc[1] - parentLocation[1] - goodsWidth / 2;
        Path path = new Path();
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, 0, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        mPathMeasure = new PathMeasure(path, false); //如果是true，path会形成一个闭环
        //属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取对应的坐标）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1200);
        // With an accelerating interpolator the view starts slowly and speeds up toward the cart.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//mCurrentPosition此时就是中间距离点的坐标值
                goodsLayout.setTranslationX(mCurrentPosition[0]);
                goodsLayout.setTranslationY(mCurrentPosition[1]);
            }
        });
        // Both scale animators share the 1200 ms duration of the path animator, so the view
        // shrinks to a fifth of its size just as it reaches the cart.
        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(goodsLayout, "scaleX", 1.0f, 0.2f);
        mAnimatorScaleX.setDuration(1200);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(goodsLayout, "scaleY", 1.0f, 0.2f);
        mAnimatorScaleY.setDuration(1200);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(valueAnimator).with(mAnimatorScaleX).with(mAnimatorScaleY);
        animSet.start();
        // The listener is attached after start, which still works because the end callback fires
        // only when the 1200 ms run finishes.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // fl is checked because the fragment's views may be gone by the time the animation
                // ends.
                if (fl != null) {
                    fl.removeView(goodsLayout);
                }

                //buy number animation
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);//动画时长
                scaleAnimation.setRepeatCount(1);//重复一次
                //恢复到之前状态
                scaleAnimation.setFillAfter(false);
                // Pulses whichever cart container the current scroll position shows, as tracked by
                // isScrollTwo.
                if (isScrollTwo) {
                    if (rlDetailShopCartTwo != null) {
                        rlDetailShopCartTwo.startAnimation(scaleAnimation);
                    }
                } else {
                    if (rlDetailShopCart != null) {
                        rlDetailShopCart.startAnimation(scaleAnimation);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * 购物车界面
     */
    private void goShopCart() {
        // The cart screen needs a login, so the same session-id test decides between the cart and
        // the login screen.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            //登录跳购物车,不登录跳登录页面
            startActivity(new Intent(getActivity(), ShopCartActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 分享准备
     */
    private void goShare() {
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            // The loading view stays up until the presenter answers; a successful result arrives
            // in shareProduct.
            showLoading("");
            presenter.shareProduct(SharedPreferencesHelp.getInstance().getJessionid(), cadId, proId);
        } else {
            ToastUtil.getInstance().showMessage("请登录后再进行分享操作");
        }
    }

    /**
     * 点击规格中的 ‘+’ '-'
     */
    private void addDeletelogic(String tag) {
        // Works from the quantity text rather than cartNum, so whatever is on screen is the base;
        // blank text counts as 0.
        if (detailDataBean != null) {
            String count = tvCartNumDetail.getText().toString();
            if (count.equals("")) {
                count = "0";
            }
            int number = Integer.parseInt(count);
            switch (tag) {
                case "+":
                    // Upper bound 999: from 999, plus shows a toast and the number stays at 999.
                    if (number < 999) {
                        number++;
                    } else {
                        ToastUtil.getInstance().showMessage("商品数量超过上限，请调整数量");
                    }
                    break;
                case "-":
                    // Lower bound 1: from 1, minus shows a toast and the number stays at 1; a
                    // blank field becomes 0 and stays 0 on minus.
                    if (number > 1) {
                        number--;
                    } else {
                        ToastUtil.getInstance().showMessage("亲，不能再少啦");
                    }
                    break;
            }
            // Both the text and cartNum are written back, so the next add-to-cart request sends
            // this number.
            tvCartNumDetail.setText(String.valueOf(number));
            cartNum = number;
        }
    }

    //弹窗显示背景色
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, and adds the dim-behind flag on every call,
        // including the call that restores alpha to 1.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(layoutParams);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * scrollview的listener监听
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Heights are read on every callback, so the threshold follows any change in layout size.
        int topHeight2 = llDetailTopTwo.getMeasuredHeight();//高度
        int topHeight = llDetailTop.getMeasuredHeight();
        scrollHeight = topHeight - topHeight2;//可滑动的高度
        // Maps scroll distance to a 0 to 255 alpha: with a 600-pixel top area and a 150-pixel
        // second bar, scrollHeight is 450, the ratio is about 0.567, and y = 225 gives alpha 127.
        float alphaRatio = 255f / scrollHeight;//透明度
        //处理banner图在滑动的状态
        if (y >= scrollHeight) {
            isScrollTwo = true;
            llDetailTopTwo.setVisibility(View.VISIBLE);//上面的一组显示
            llDetailTabSolid.setVisibility(View.VISIBLE);//下面的一组显示
            llDetailTopOne.getBackground().mutate().setAlpha(255);//顶部背景不透明
        } else {
            isScrollTwo = false;
            llDetailTopTwo.setVisibility(View.GONE);
            llDetailTabSolid.setVisibility(View.GONE);
            // At y = 0 the bar is reset to fully transparent; between 0 and the threshold its
            // alpha follows the scroll.
            if (y != 0) {
                int alpha = (int) (y * alphaRatio);//透明度的变换
                llDetailTopOne.getBackground().setAlpha(alpha);
            } else {
                llDetailTopOne.getBackground().mutate().setAlpha(0);
            }
        }

    }

    /**
     * 获取商品详情信息
     */
    @Override
    public void getProductDetail(ShopProductDetailBean detailBean) {
        // Also called from the handler with the cached bean after a spec change, so every step
        // here must be repeatable.
        if (detailBean != null) {
            svDetail.setVisibility(View.VISIBLE);//详情显示
            llAddCart.setVisibility(View.VISIBLE);//底部
            shopProductDetailBean = detailBean;
            // Cart counts are shown only for a logged-in user; otherwise both badges are hidden.
            if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                tvCartNum.setVisibility(View.VISIBLE);//商品数量可见
                tvCartNumTwo.setVisibility(View.VISIBLE);
                tvCartNum.setText("" + detailBean.getCount());//赋值购物车数量
                tvCartNumTwo.setText("" + detailBean.getCount());
            } else {
                tvCartNum.setVisibility(View.GONE);//商品数量隐藏
                tvCartNumTwo.setVisibility(View.GONE);
            }
            //商品规格集合
            if (detailBean.getData() != null && detailBean.getData().size() > 0) {
                // The loop runs to the end, so if several entries share proId the last one wins;
                // with no match index keeps its previous value, which starts at 0.
                for (int i = 0; i < detailBean.getData().size(); i++) {
                    if (proId.equals(detailBean.getData().get(i).getProId())) {
                        index = i;
                    }
                }
                // A new popup is built on each render and given the handler and the selected
                // index, so its SPEC and ADDCART messages come back to this fragment.
                specPopupwindow = new ProductSpecPopupwindow(getContext(), handler, detailBean.getData(), index);
                detailDataBean = detailBean.getData().get(index);
                //商品轮播图
                initBanner(detailDataBean);
                //商品名称
                tvDetailProductNameMain.setText(detailDataBean.getGoiName());
                tvDetailTitle.setText(detailDataBean.getGoiName());
                // Sends the name to the host through the listener, besides showing it in this
                // fragment's own top-bar title.
                onGetDetailListener.getTitle(detailDataBean.getGoiName());
                //商品副标题
                tvDetailProductNameSecond.setText(detailDataBean.getDname());
                //岛啦价
                tvDetailProductPrice.setText(detailDataBean.getLandaliaPrice());
                //市场价
                tvDetailProductPriceMarket.setText(detailDataBean.getMarketPrice());
                //处理规格
                if (!TextUtils.isEmpty(detailDataBean.getSpecInfo())) {
                    llDetailSpec.setVisibility(View.VISIBLE);
                    tvDetailSpec.setText(detailDataBean.getSpecInfo());
                } else {
                    llDetailSpec.setVisibility(View.GONE);
                }
                // The description image list is replaced, so after a spec change only the new
                // spec's images are shown.
                adapter.setNewData(detailDataBean.getDescImgurl());
            }
        }
    }

    /**
     * 获取商品详情-失败
     */
    @Override
    public void getProductDetailFail(String info) {
        // Any failure to load details shows the message and closes the whole screen.
        ToastUtil.getInstance().showMessage(info);
        finishActivity();
    }


    /**
     * 商品轮播图
     */
    private void initBanner(ShopProductDetailDataBean detailDataBean) {
        List<String> listBanners = new ArrayList<>();
        // listBanners is never null; without images it stays empty and the banner gets no pages.
        if (detailDataBean.getImageList() != null && detailDataBean.getImageList().size() > 0) {
            for (int i = 0; i < detailDataBean.getImageList().size(); i++) {
                // Loads the first image into the hidden ivCart on each pass, giving the
                // add-to-cart animation its picture; only the URL at index 0 is used here.
                GlideImageLoader.getInstance().showGlideCircleImage(detailDataBean.getImageList().get(0), getResources().getDrawable(R.drawable.round), ivCart);
                listBanners.add(detailDataBean.getImageList().get(i));
            }
        }
        convenientBannerDetail.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WebImageHolderView();
            }
        }, listBanners).startTurning(3000).setManualPageable(true);

        //设置指示器的方向
        if (listBanners != null && listBanners.size() == 1) {
            convenientBannerDetail.setPointViewVisible(false).setCanLoop(false);
        } else {
            convenientBannerDetail.setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.shape_bg_round_orange, R.drawable.shape_bg_round_white_stroke_gray})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }


    /**
     * Builds one page view per banner slot, stretching each image to fill the page and showing a
     * placeholder while Glide loads it.
     */
    private class WebImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideImageLoader.getInstance().showGlideCommonImage(data, getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageView);
        }
    }

    /**
     * handler 规格和商品ID
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 规格的id
                case SPEC:
                    Bundle bSpec = msg.getData();
                    // The chosen spec's product id replaces proId, and re-rendering the cached
                    // bean then selects it as the new index.
                    proId = bSpec.getString("productId");
                    getProductDetail(shopProductDetailBean);
                    break;
                //加入购物车 数量
                case ADDCART:
                    Bundle bAddCart = msg.getData();
                    // Takes the quantity chosen in the popup and sends it through the same login
                    // check and add path as the bottom button.
                    cartNum = bAddCart.getInt("cartNum");
                    if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                        addCart();
                        addCartAnimation(ivCart);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    public void addShopCart(AddDeleteCartDataBean dataBean) {
        if (dataBean != null) {
            tvCartNum.setText(dataBean.getCount());
            tvCartNumTwo.setText(dataBean.getCount());
            // After a successful add, the counter goes back to 1 both in cartNum and on screen.
            cartNum = 1;
            tvCartNumDetail.setText(String.valueOf(cartNum));
        }
    }

    /**
     * 购物车数量的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCartEvent(AddDeleteCartDataBean dataBean) {
        if (dataBean != null) {
            tvCartNum.setText(dataBean.getCount());
            tvCartNumTwo.setText(dataBean.getCount());
        }
    }

    @Override
    public void shareProduct(ShareProductDataBean dataBean) {
        if (dataBean != null) {
            // Passes the server's titles, picture and link to the share helper, and does nothing
            // when the result is null.
            new UMUtil().shareProduct(getActivity(), dataBean.getDtitle(), dataBean.getMtitle(), dataBean.getPic(), dataBean.getUrl());
        }
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        // Sends the cart, product and quantity ids from the shown spec entry, not from the fields
        // passed into the constructor.
        if (detailDataBean != null) {
            String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
            presenter.addShopCart(jsessionid, detailDataBean.getCadId(), detailDataBean.getProId(), cartNum + "");
        }

    }

    @Override
    public void finishActivity() {
        // Closes the host activity, not just this fragment, so both back buttons and a load
        // failure leave the whole screen.
        getActivity().finish();
    }


    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    /**
     * 商品title回调接口
     */
    interface OnGetDetailListener {
        void getTitle(String title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, which matches the register in initView, so no cart events
        // reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
