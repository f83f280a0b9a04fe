/*
 * Shows the detail page of a box product inside BoxProductDetailActivity. initView registers with
 * EventBus, wires the click handlers and asks BoxProDetailPresenter for the product, and the
 * answer arrives in getProductDetail, which fills the banner, name, prices, spec row and
 * description image list. The quantity stepper, the spec popup (which reports back through the
 * Handler) and the add-cart button all feed cartNum into addCart. addCart sends one BoxProduct to
 * the presenter while a flying-image animation travels toward the cart icon. proId and spId come
 * from the fragment arguments, and proId can change later when another spec is picked. Scrolling
 * swaps between two top bars and fades the first bar's background, and onDestroy unregisters from
 * EventBus.
 */
package com.landalia.daolashop.business.box.detail.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.landalia.daolashop.business.box.detail.IBoxProductDetailContract;
import com.landalia.daolashop.business.box.detail.presenter.BoxProDetailPresenter;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.main.view.fragment.box.BoxCartActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.adapter.ProductDetailRcyAdapter;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductDetailDataBean;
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
 * @desc：盲盒详情
 */
public class BoxProDetailFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener, IBoxProductDetailContract.IBoxProDetailView, View.OnClickListener {
    @BindView(R.id.iv_detail_return_two_box)
    ImageView ivDetailReturnTwoBox;
    @BindView(R.id.iv_detail_shop_cart_two_box)
    ImageView ivDetailShopCartTwoBox;
    @BindView(R.id.iv_detail_share_two_box)
    ImageView ivDetailShareTwoBox;
    @BindView(R.id.ll_detail_top_two_box)
    LinearLayout llDetailTopTwoBox;
    @BindView(R.id.tv_detail_box)
    TextView tvDetailBox;
    @BindView(R.id.tv_detail_solid_box)
    TextView tvDetailSolidBox;
    @BindView(R.id.tv_comment_box)
    TextView tvCommentBox;
    @BindView(R.id.tv_comment_solid_box)
    TextView tvCommentSolidBox;
    @BindView(R.id.ll_detail_tab_box)
    LinearLayout llDetailTabBox;
    @BindView(R.id.ll_detail_tab_solid_box)
    LinearLayout llDetailTabSolidBox;
    @BindView(R.id.tvCartNum_two_box)
    TextView tvCartNumTwoBox;
    @BindView(R.id.rl_detail_shop_cart_two_box)
    RelativeLayout rlDetailShopCartTwoBox;
    @BindView(R.id.iv_detail_return_box)
    ImageView ivDetailReturnBox;
    @BindView(R.id.iv_detail_shop_cart_box)
    ImageView ivDetailShopCartBox;
    @BindView(R.id.iv_detail_share_box)
    ImageView ivDetailShareBox;
    @BindView(R.id.tvCartNum_box)
    TextView tvCartNumBox;
    @BindView(R.id.rl_detail_shop_cart_box)
    RelativeLayout rlDetailShopCartBox;
    @BindView(R.id.tv_detail_title_box)
    TextView tvDetailTitleBox;
    @BindView(R.id.ll_detail_top_box)
    LinearLayout llDetailTopBox;
    @BindView(R.id.convenientBannerDetailBox)
    ConvenientBanner convenientBannerDetailBox;
    @BindView(R.id.tv_detail_product_name_main_box)
    TextView tvDetailProductNameMainBox;
    @BindView(R.id.tv_detail_product_name_second_box)
    TextView tvDetailProductNameSecondBox;
    @BindView(R.id.tv_detail_product_price_box)
    TextView tvDetailProductPriceBox;
    @BindView(R.id.tv_detail_product_price_market_box)
    TextView tvDetailProductPriceMarketBox;
    @BindView(R.id.tv_detail_spec_box)
    TextView tvDetailSpecBox;
    @BindView(R.id.ll_detail_spec_box)
    LinearLayout llDetailSpecBox;
    @BindView(R.id.rv_detail_box)
    RecyclerView rvDetailBox;
    @BindView(R.id.ll_detail_top_one_box)
    LinearLayout llDetailTopOneBox;
    @BindView(R.id.sv_detail_box)
    ObservableScrollView svDetailBox;
    @BindView(R.id.iv_reduce_cart_detail_box)
    ImageView ivReduceCartDetailBox;
    @BindView(R.id.tv_cart_num_detail_box)
    TextView tvCartNumDetailBox;
    @BindView(R.id.iv_add_cart_detail_box)
    ImageView ivAddCartDetailBox;
    @BindView(R.id.tv_add_cart_box)
    TextView tvAddCartBox;
    @BindView(R.id.ll_add_cart)
    LinearLayout llAddCart;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Scroll distance in pixels at which the header switches to the second top bar; recomputed on
     * every scroll event from the two bars' measured heights.
     */
    private int scrollHeight;
    /**
     * Rebuilt each time detail data arrives and null until then, so a click on the spec row does
     * nothing before the first load.
     */
    private ProductSpecPopupwindow specPopupwindow;
    /**
     * Id of the product entry currently shown; starts empty, is set from the arguments and
     * replaced by a SPEC message, and decides which entry of the detail list is displayed.
     */
    private String proId = "";
    /**
     * Taken from the arguments and sent unchanged with the detail, share and add-cart requests.
     */
    private String spId;
    /**
     * Message.what codes handled by the Handler given to ProductSpecPopupwindow: SPEC switches the
     * shown entry and ADDCART adds to the cart with the popup's quantity.
     */
    private static final int SPEC = 1000;
    private static final int ADDCART = 2000;
    private static final int PROGRESS = 35;
    /**
     * Last full detail response, kept so a SPEC message can redraw the page from it without a new
     * request.
     */
    private ShopProductDetailBean shopProductDetailBean;
    private BoxProDetailPresenter presenter;
    /**
     * Entry of the response currently shown; addCart and addDeletelogic do nothing while it is
     * null.
     */
    private ShopProductDetailDataBean detailDataBean;
    /**
     * Position of the shown entry in the response list; keeps its previous value when no entry
     * matches proId.
     */
    private int index = 0;
    /**
     * Quantity to add; the stepper keeps it within 1 to 999, and a successful add resets it to 1.
     */
    private int cartNum = 1;
    /**
     * True once the scroll reaches scrollHeight; after the fly-in it chooses which bar's cart icon
     * gets the shake animation.
     */
    private boolean isScrollTwo;
    private ProductDetailRcyAdapter adapter;
    /**
     * Curve measure for the running cart animation plus the point buffer that getPosTan fills on
     * every frame.
     */
    private PathMeasure mPathMeasure;
    private float[] mCurrentPosition = new float[2];
    /**
     * Receives the product name each time detail data is shown.
     */
    private OnGetDetailListener onGetDetailListener;

    public void setOnGetDetailListener(OnGetDetailListener onGetDetailListener) {
        this.onGetDetailListener = onGetDetailListener;
    }

    /**
     * Callback through which the host learns the name of the shown product.
     */
    interface OnGetDetailListener {
        void getTitle(String title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments proId stays empty and spId stays null, and both are sent that way in
        // later requests.
        if (getArguments() != null) {
            proId = getArguments().getString("proId");
            spId = getArguments().getString("spId");
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_detail_pro_box;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only when none exists, so repeated calls keep the same instance.
        if (null == presenter) {
            presenter = new BoxProDetailPresenter(this);
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onDeleteCartEvent receives cart count
        // changes while the fragment lives.
        EventBus.getDefault().register(this);
        // Strikes through the market price and underlines both detail tab texts.
        tvDetailProductPriceMarketBox.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvDetailBox.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDetailBox.getPaint().setAntiAlias(true);
        tvDetailSolidBox.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        svDetailBox.setScrollViewListener(this);
        ivDetailReturnBox.setOnClickListener(this);
        ivDetailReturnTwoBox.setOnClickListener(this);
        tvDetailBox.setOnClickListener(this);
        tvDetailSolidBox.setOnClickListener(this);
        tvCommentBox.setOnClickListener(this);
        tvCommentSolidBox.setOnClickListener(this);
        llDetailSpecBox.setOnClickListener(this);
        tvAddCartBox.setOnClickListener(this);
        ivDetailShopCartBox.setOnClickListener(this);
        ivDetailShopCartTwoBox.setOnClickListener(this);
        ivDetailShareBox.setOnClickListener(this);
        ivDetailShareTwoBox.setOnClickListener(this);
        ivAddCartDetailBox.setOnClickListener(this);
        ivReduceCartDetailBox.setOnClickListener(this);
        // The first top bar starts fully transparent and onScrollChanged raises its alpha while
        // scrolling; mutate gives this view its own drawable state, so the alpha does not spread
        // to other users of the same drawable.
        llDetailTopOneBox.getBackground().mutate().setAlpha(0);

        rvDetailBox.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list sits inside the scroll view, so its own nested scrolling is off and the outer
        // view scrolls everything.
        rvDetailBox.setNestedScrollingEnabled(false);
        // Starts empty; getProductDetail fills it with the description images.
        adapter = new ProductDetailRcyAdapter(new ArrayList<>());
        rvDetailBox.setAdapter(adapter);

        // Content and the add-cart bar stay hidden behind a loading indicator until
        // getProductDetail shows them; on failure the activity closes instead.
        showLoading("");
        svDetailBox.setVisibility(View.GONE);
        llAddCart.setVisibility(View.GONE);
        presenter.getProductDetail(proId, spId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both top bars carry the same buttons, so each pair of ids shares one case.
            case R.id.iv_detail_return_two_box:
            case R.id.iv_detail_return_box:
                finishActivity();
                break;
            case R.id.iv_detail_shop_cart_two_box:
            case R.id.iv_detail_shop_cart_box:
                goBoxCart();
                break;
            case R.id.iv_detail_share_two_box:
            case R.id.iv_detail_share_box:
                goShare();
                break;
            // Tab switching is handed to the host activity, so the host must be a
            // BoxProductDetailActivity or the cast throws.
            case R.id.tv_detail_solid_box:
            case R.id.tv_detail_box:
                ((BoxProductDetailActivity) getActivity()).selectTab(0);
                break;
            case R.id.tv_comment_solid_box:
            case R.id.tv_comment_box:
                ((BoxProductDetailActivity) getActivity()).selectTab(1);
                break;
            case R.id.iv_reduce_cart_detail_box:
                addDeletelogic("-");
                break;
            case R.id.iv_add_cart_detail_box:
                addDeletelogic("+");
                break;
            case R.id.tv_add_cart_box:
                //未登录跳转登录界面
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    // A non-empty id from SharedPreferencesHelp counts as logged in; the request
                    // and the fly-in animation start together, and the animation does not wait for
                    // the answer.
                    addCart();
                    addCartAnimation(ivCart);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_detail_spec_box:
                // The popup is shown with the current quantity, and the window is dimmed to half
                // opacity until the popup is dismissed.
                if (specPopupwindow != null) {
                    specPopupwindow.showAtLocation(llAddCart, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    specPopupwindow.setCartNum(cartNum);
                    backgroundAlpha(0.5f);//0.0-1.0
                    specPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        //在dismiss中恢复透明度
                        public void onDismiss() {
                            backgroundAlpha(1f);
                        }
                    });
                }
                break;
        }
    }

    /**
     * @desc: 添加购物车动画
     */
    private void addCartAnimation(ImageView iv) {
        // 创建执行动画的商品对象并设置其图片
        final ImageView goods = new ImageView(getContext());
        // The flying image copies the drawable of ivCart, which initBanner loads with the first
        // banner image.
        goods.setImageDrawable(iv.getDrawable());

        float roundWidth = getResources().getDrawable(R.drawable.round).getIntrinsicWidth();
        // The image is a fixed fraction of the round drawable's intrinsic width; a 100 px drawable
        // gives goodsWidth of about 63.4, and the cast makes the image 63 px square.
        float goodsWidth = 0.63448274f * roundWidth;
        LinearLayout.LayoutParams goodsparams = new LinearLayout.LayoutParams((int) goodsWidth, (int) goodsWidth);
        // 给执行动画的商品添加到父布局（动画执行的载体）中
        final LinearLayout goodsLayout = new LinearLayout(getContext());
        goodsLayout.setBackgroundResource(R.drawable.round);
        goodsLayout.setGravity(Gravity.CENTER);
        goodsLayout.addView(goods, goodsparams);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Added to fl, the frame that carries the animation; the path animator's end callback
        // removes it again.
        fl.addView(goodsLayout, layoutparams);

        //商品起始点
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        // 获得父布局的起始坐标点
        int[] parentLocation = new int[2];
        // Start and end points are shifted by fl's window position, because translation is
        // measured in fl's coordinates.
        fl.getLocationInWindow(parentLocation);
        //商品起始点
        int startLoc[] = new int[2];
        // The start point is the left edge, halfway down the screen.
        startLoc[0] = 0;
        startLoc[1] = screenHeight / 2;
        //获取购物车图片的位置
        int endLoc[] = new int[2];
        // The target is always the first bar's cart icon, even while the second bar is visible.
        ivDetailShopCartBox.getLocationInWindow(endLoc);

        float startX = startLoc[0] - parentLocation[0] + goodsLayout.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goodsLayout.getHeight() / 2;

        // The end x moves left by half the icon width and half the image width; with the icon at
        // window x 900, 60 px wide, fl at 0 and goodsWidth 63, toX is 900 - 30 - 31.5 = 838.5.
        float toX = endLoc[0] - parentLocation[0] - ivDetailShopCartBox.getWidth() / 2 - goodsWidth / 2f;
        float toY = endLoc[1] - parentLocation[1] - goodsWidth / 2f;

        // 计算位移
        Path path = new Path();
        path.moveTo(startX, startY);
        // 使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, 0, toX, toY);
        // The control point sits midway in x and at y 0, so the image arcs up toward the top of fl
        // before it drops onto the cart.
        mPathMeasure = new PathMeasure(path, false);
        // 属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Animates a distance along the curve from 0 to its length over 1200 ms; the accelerating
        // interpolator makes the image speed up as it nears the cart.
        valueAnimator.setDuration(1200);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                float value = (Float) animation.getAnimatedValue();
                //当我们调用PathMeasure的getPosTan(distance, pos, tan)的时候，
                // 我们拿到distance此刻的坐标位置和当前的正切值。再将详细分析三个参数的含义：
                //distance：这个参数表示距离Path的起始位置的距离，也就是我们小球移动的路程长度
                //pos：float数组类型，当调用getPosTan(distance, pos, tan)的时候，用来存储小球此刻的坐标。
                //tan： float数组类型，当调用getPosTan(distance, pos, tan)的时候，用来存储小球此刻的正切值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // getPosTan has written the point at that distance into mCurrentPosition, and
                // using it as the translation puts the image's top-left corner on the curve.
                goodsLayout.setTranslationX(mCurrentPosition[0]);
                goodsLayout.setTranslationY(mCurrentPosition[1]);
            }
        });

        //动画缩小
        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(goodsLayout, "scaleX", 1f, 0.2f);
        // Both scale animators also run 1200 ms, so the image shrinks to a fifth of its size while
        // it travels.
        mAnimatorScaleX.setDuration(1200);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(goodsLayout, "scaleY", 1F, 0.2f);
        mAnimatorScaleY.setDuration(1200);

        AnimatorSet animSet = new AnimatorSet();
        // Runs the path animator and both scales together.
        animSet.play(valueAnimator).with(mAnimatorScaleX).with(mAnimatorScaleY);
        animSet.start();
        // The end callback is on the path animator, so the image is removed and the cart shakes
        // when the travel finishes.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The null checks let the end callback skip views that are no longer set.
                if (null != fl) {
                    fl.removeView(goodsLayout);
                }
                //购物车晃动效果
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Scales the cart box about its centre to 1.3 times over 1000 ms and plays once
                // more because of the repeat count; it returns to normal size afterwards.
                scaleAnimation.setDuration(1000);
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setFillAfter(false);
                // Shakes the cart in whichever bar is visible, as tracked by isScrollTwo.
                if (isScrollTwo) {
                    if (null != rlDetailShopCartTwoBox) {
                        rlDetailShopCartTwoBox.startAnimation(scaleAnimation);
                    }
                } else {
                    if (null != rlDetailShopCartBox) {
                        rlDetailShopCartBox.startAnimation(scaleAnimation);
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
     * @desc:去购物车
     */
    private void goBoxCart() {
        // Opens the box cart when logged in and the login screen otherwise.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            startActivity(new Intent(getActivity(), BoxCartActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * @desc:去分享
     */
    private void goShare() {
        // Shows loading and asks the presenter for share data, which arrives in shareProduct;
        // without a login only a toast appears.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            showLoading("");
            presenter.shareProduct(SharedPreferencesHelp.getInstance().getJessionid(), spId, proId);
        } else {
            ToastUtil.getInstance().showMessage("请登录后再进行分享操作");
        }
    }

    /**
     * @desc:增减数量
     */
    private void addDeletelogic(String tag) {
        // Reads the quantity from the text view, not from cartNum, and counts empty text as 0. The
        // number then steps within 1 to 999, and at a limit a toast appears and it stays put: 999
        // with "+" stays 999, 1 with "-" stays 1, and empty text with "-" stays 0.
        if (detailDataBean != null) {
            String count = tvCartNumDetailBox.getText().toString();
            if (count.equals("")) {
                count = "0";
            }
            int number = Integer.parseInt(count);
            switch (tag) {
                case "+":
                    if (number < 999) {
                        number++;
                    } else {
                        ToastUtil.getInstance().showMessage("商品数量超过上限，请调整数量");
                    }
                    break;
                case "-":
                    if (number > 1) {
                        number--;
                    } else {
                        ToastUtil.getInstance().showMessage("亲，不能再少啦");
                    }
                    break;
            }
            // Writes the result to both the text and cartNum, so the popup and addCart use the
            // same value.
            tvCartNumDetailBox.setText(String.valueOf(number));
            cartNum = number;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 dims it while the spec popup is open
        // and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0级黑
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void getProductDetail(ShopProductDetailBean bean) {
        // A null bean is ignored, and the content and add-cart bar stay hidden. The Handler calls
        // this again with the stored bean when a spec is picked, so the page redraws without a new
        // request.
        if (null != bean) {
            svDetailBox.setVisibility(View.VISIBLE);
            llAddCart.setVisibility(View.VISIBLE);
            shopProductDetailBean = bean;
            // The cart badges show the response count only when logged in.
            if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                tvCartNumBox.setVisibility(View.VISIBLE);
                tvCartNumTwoBox.setVisibility(View.VISIBLE);
                tvCartNumBox.setText("" + bean.getCount());
                tvCartNumTwoBox.setText("" + bean.getCount());
            } else {
                tvCartNumBox.setVisibility(View.GONE);
                tvCartNumTwoBox.setVisibility(View.GONE);
            }
            // Only a non-empty data list fills the page; each call rebuilds the popup with the
            // full list, the chosen index and this fragment's handler.
            if (bean.getData() != null && bean.getData().size() > 0) {
                //默认选中规格
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Picks the last entry whose proId matches; when none matches, index keeps its
                    // previous value, which starts at 0.
                    if (proId.equals(bean.getData().get(i).getProId())) {
                        index = i;
                    }
                }
                //获取规格数据
                specPopupwindow = new ProductSpecPopupwindow(getContext(), handler, bean.getData(), index);
                //获取详情数据
                detailDataBean = bean.getData().get(index);
                //初始化轮播图
                initBanner(detailDataBean);
                //初始化信息
                tvDetailProductNameMainBox.setText(detailDataBean.getGoiName());
                tvDetailTitleBox.setText(detailDataBean.getGoiName());
                // The listener is called with no null check, so it must be set before detail data
                // arrives.
                onGetDetailListener.getTitle(detailDataBean.getGoiName());
                tvDetailProductNameSecondBox.setText(detailDataBean.getDname());
                // Prices are shown as the strings the response carries.
                tvDetailProductPriceBox.setText(detailDataBean.getLandaliaPrice());
                tvDetailProductPriceMarketBox.setText(detailDataBean.getMarketPrice());
                // The spec row is hidden when the entry has no spec text.
                if (!TextUtils.isEmpty(detailDataBean.getSpecInfo())) {
                    llDetailSpecBox.setVisibility(View.VISIBLE);
                    tvDetailSpecBox.setText(detailDataBean.getSpecInfo());
                } else {
                    llDetailSpecBox.setVisibility(View.GONE);
                }

                // Replaces the description images with those of the chosen entry.
                adapter.setNewData(detailDataBean.getDescImgurl());
            }
        }
    }

    @Override
    public void getProductDetailFail(String info) {
        // Shows the message and closes the host activity.
        ToastUtil.getInstance().showMessage(info);
        finishActivity();
    }

    /**
     * @desc: 轮播图
     */
    private void initBanner(ShopProductDetailDataBean detailDataBean) {
        List<String> listBanners = new ArrayList<>();
        // The first image also goes, cropped to a circle, into ivCart, which supplies the flying
        // image for the cart animation.
        if (detailDataBean.getImageList() != null && detailDataBean.getImageList().size() > 0) {
            GlideImageLoader.getInstance().showGlideCircleImage(detailDataBean.getImageList().get(0), getResources().getDrawable(R.drawable.round), ivCart);
            for (int i = 0; i < detailDataBean.getImageList().size(); i++) {
                listBanners.add(detailDataBean.getImageList().get(i));
            }
        }

        // Pages turn on their own every 3000 ms and can also be swiped.
        convenientBannerDetailBox.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WebImageHolderView();
            }
        }, listBanners).startTurning(3000).setManualPageable(true);
        // A single image hides the dots and turns off looping; an empty list, like several images,
        // keeps the dot indicator.
        if (null != listBanners && listBanners.size() == 1) {
            convenientBannerDetailBox.setPointViewVisible(false).setCanLoop(false);
        } else {
            //设置圆圈指示器
            convenientBannerDetailBox
                    .setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.shape_bg_round_orange, R.drawable.shape_bg_round_white_stroke_gray})//设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    /**
     * @desc:显示轮播图Holder
     */
    private class WebImageHolderView implements Holder<String> {
        /**
         * UpdateUI loads into the view made by createView, so createView must run first for each
         * holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); //设置ImageView对象布局
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Shows a placeholder drawable while the page's image URL loads.
            GlideImageLoader.getInstance().showGlideCommonImage(data, getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageView);
        }
    }

    /**
     * Handler 事件
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SPEC takes proId from the message's productId and redraws from the stored response.
            // ADDCART takes the popup's quantity and follows the same login check as the add-cart
            // button.
            switch (msg.what) {
                case SPEC:
                    Bundle detailBundle = msg.getData();
                    proId = detailBundle.getString("productId");
                    // The stored response is non-null here, because the popup that sends SPEC is
                    // only built from it.
                    getProductDetail(shopProductDetailBean);
                    break;
                case ADDCART:
                    Bundle cartBundle = msg.getData();
                    cartNum = cartBundle.getInt("cartNum");
                    //未登录跳转登录界面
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

    /**
     * @desc:添加购物车
     */
    private void addCart() {
        //购物车加商品
        if (detailDataBean != null) {
            // Sends one BoxProduct with the shown entry's proId and price, the current quantity as
            // text and spId.
            String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();

            List<BoxProduct> products = new ArrayList<>();
            BoxProduct product = new BoxProduct();
            product.setProId(detailDataBean.getProId());
            product.setPrice(detailDataBean.getLandaliaPrice());

            product.setpCount("" + cartNum);
            product.setSpId(spId);
            products.add(product);
            presenter.addBoxCart(jsessionid, "1", products);
        }
    }

    @Override
    public void addBoxCart(AddDeleteCartDataBean dataBean) {
        // Updates both cart badges from the returned count and resets the stepper to 1.
        if (null != dataBean) {
            tvCartNumBox.setText(dataBean.getCount());
            tvCartNumTwoBox.setText(dataBean.getCount());
            //恢复购买数量为1
            cartNum = 1;
            tvCartNumDetailBox.setText(String.valueOf(cartNum));
        }
    }

    /**
     * Delivered on the main thread, so it can update the badge views directly whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCartEvent(AddDeleteCartDataBean dataBean) {
        if (null != dataBean) {
            tvCartNumBox.setText(dataBean.getCount());
            tvCartNumTwoBox.setText(dataBean.getCount());
        }
    }

    @Override
    public void shareProduct(ShareProductDataBean dataBean) {
        // Passes the response's title fields, picture and link to UMUtil to open sharing.
        if (null != dataBean) {
            UMUtil umUtil = new UMUtil();
            umUtil.shareProduct(getActivity(), dataBean.getDtitle(), dataBean.getMtitle(), dataBean.getPic(), dataBean.getUrl());
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The threshold is the first bar's height minus the second's, and below it the first bar's
        // alpha grows linearly with y. Heights 300 and 150 give scrollHeight 150 and 255/150 = 1.7
        // alpha per pixel, so y = 60 gives alpha 102.
        int topHeight2 = llDetailTopTwoBox.getMeasuredHeight();
        int topHeight = llDetailTopBox.getMeasuredHeight();
        scrollHeight = topHeight - topHeight2;
        float alphaPerPixel = (float) 0xff / scrollHeight;
        // At or past the threshold the second bar and the solid tab row appear over a fully opaque
        // first bar.
        if (y >= scrollHeight) {
            isScrollTwo = true;
            //恒定显示的top
            llDetailTopTwoBox.setVisibility(View.VISIBLE);
            llDetailTabSolidBox.setVisibility(View.VISIBLE);
            llDetailTopOneBox.getBackground().mutate().setAlpha(0xff);
        } else {
            isScrollTwo = false;
            llDetailTopTwoBox.setVisibility(View.GONE);
            llDetailTabSolidBox.setVisibility(View.GONE);
            // At y = 0 the first bar's alpha goes back to 0.
            if (y != 0) {
                int alpha = (int) (y * alphaPerPixel);
                llDetailTopOneBox.getBackground().setAlpha(alpha);
            } else {
                llDetailTopOneBox.getBackground().mutate().setAlpha(0);
            }
        }
    }

    @Override
    public void finishActivity() {
        // Closes the host activity; the back buttons and a failed load both end here.
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Hides the loading indicator shown by initView and goShare.
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
