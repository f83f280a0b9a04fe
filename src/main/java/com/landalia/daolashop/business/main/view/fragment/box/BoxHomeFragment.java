/*
 * Shows one store's home screen. It has a banner carousel, a hot block and a new block (each one
 * wide picture plus five tiles) and a sectioned two-column product grid below, all filled from one
 * BoxHomeDataBean. The presenter loads that bean for the current lat and lng in initPresenter, on
 * pull-to-refresh, and after an address event arrives over EventBus. getBoxHomeData stores it in
 * dataBean, saves its spId and redraws the header and the grid, and dialogDisMiss ends the loading
 * state. Taps and long presses read dataBean at the moment of the gesture to open the detail, list
 * or search screens, or an add-to-cart dialog through LongClickUtil.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.box.address.IBoxHomeContract;
import com.landalia.daolashop.business.box.address.adapter.BoxHomeAdapter;
import com.landalia.daolashop.business.box.address.model.BoxHomeDataBean;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;
import com.landalia.daolashop.business.box.address.presenter.BoxHomePresenter;
import com.landalia.daolashop.business.box.address.view.SelectBoxLocationActivity;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.search.view.BoxSearchRecordActivity;
import com.landalia.daolashop.business.box.sort.view.BoxListActivity;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.GridSpacingManyTypeDecoration;
import com.landalia.daolashop.customview.adapter.help.SectionedSpanSizeLookup;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.customview.popwindow.otherpopwin.BoxPopWindow;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.LongClickUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view, as the click listener, as the pull-refresh listener and as the
 * long-press dialog callback at once, so every listener in the screen routes back into this one
 * object and its dataBean.
 */
public class BoxHomeFragment extends BaseFragment implements View.OnClickListener, IBoxHomeContract.IBoxHomeView, SuperSwipeRefreshLayout.OnPullRefreshListener, LongClickUtil.IClickBoxEvent {
    @BindView(R.id.tvBoxAddress)
    TextView tvBoxAddress;
    @BindView(R.id.tvSearchBox)
    TextView tvSearchBox;
    @BindView(R.id.tvMoreBox)
    TextView tvMoreBox;
    @BindView(R.id.headView)
    View headView;
    @BindView(R.id.rcyBoxHome)
    RecyclerView rcyBoxHome;
    @BindView(R.id.swipeBoxHome)
    SuperSwipeRefreshLayout swipeBoxHome;
    /**
     * Created once in initPresenter and reused for every home load and add-to-cart request; it
     * receives this fragment so it can call back getBoxHomeData and dialogDisMiss.
     */
    private IBoxHomeContract.IBoxHomePresenter presenter;
    /**
     * Null until boxAddress fills it from a PoiInfoBean event; every load passes whatever lng and
     * lat hold at that moment.
     */
    private String lng;
    private String lat;
    /**
     * Latest home payload. It is null until the first getBoxHomeData, which is why the tap
     * handlers and navigation helpers test it before reading spId or goods.
     */
    private BoxHomeDataBean dataBean;
    /**
     * Built in initHeadView before the span lookup, because the lookup is created from it.
     */
    private BoxHomeAdapter boxAdapter;
    /**
     * Name and price labels for the five hot tiles, filled by index 0 to 4 of the hot goods list.
     */
    private TextView tvBoxHotNameOne, tvBoxHotPriceOne, tvBoxHotNameTwo, tvBoxHotPriceTwo,
            tvBoxHotNameThree, tvBoxHotPriceThree, tvBoxHotNameFour, tvBoxHotPriceFour,
            tvBoxHotNameFive, tvBoxHotPriceFive;
    /**
     * Name and price labels for the five new tiles, matched to index 0 to 4 of the new goods list.
     */
    private TextView tvBoxNewNameOne, tvBoxNewPriceOne, tvBoxNewNameTwo, tvBoxNewPriceTwo,
            tvBoxNewNameThree, tvBoxNewPriceThree, tvBoxNewNameFour, tvBoxNewPriceFour,
            tvBoxNewNameFive, tvBoxNewPriceFive;
    /**
     * These three views belong to the pull-refresh header made in createHeaderView, not to
     * headView.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private ImageView imageBoxLongOne;
    private ImageView imageBoxHotOne;
    private ImageView imageBoxHotTwo;
    private ImageView imageBoxHotThree;
    private ImageView imageBoxHotFour;
    private LinearLayout llBoxHotFour;
    private ImageView imageBoxHotFive;
    private LinearLayout llBoxHotFive;
    private ConvenientBanner convenientBannerBox;
    private ImageView imageBoxLongTwo;
    private ImageView imageBoxNewOne;
    private ImageView imageBoxNewTwo;
    private ImageView imageBoxNewThree;
    private ImageView imageBoxNewFour;
    private ImageView imageBoxNewFive;
    private LinearLayout llBoxNewOne;
    private LinearLayout llBoxNewTwo;
    private LinearLayout llBoxNewFour;
    private LinearLayout llBoxNewFive;
    //定义一个标志，防止多次点击弹出多个PopWindow
    private boolean clickedMore=true;
    //商品更多分类弹出来的PopWindow
    private BoxPopWindow boxPopWindow=null;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_box;
    }

    @Override
    public void initPresenter() {
        // The null check keeps a single presenter if initPresenter runs again; each call still
        // starts a fresh load.
        if (presenter==null){
            presenter=new BoxHomePresenter(this);
        }
        // The loading shown here is closed by dismissLoading in dialogDisMiss.
        showLoading("");
        presenter.setBoxHomeData(lat,lng);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // more than once; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initHeadView();
    }

    /**
     * Looks up and wires every header view, then sets up the grid, its adapter and the
     * pull-refresh header. For some tiles the click target is the image and for others the
     * enclosing LinearLayout, so onClick and setLongClickEvent must refer to the same view for
     * each slot.
     */
    private void initHeadView() {
        tvBoxAddress.setOnClickListener(this);
        tvSearchBox.setOnClickListener(this);
        tvMoreBox.setOnClickListener(this);
        //相关的广告轮播栏
        convenientBannerBox= (ConvenientBanner) headView.findViewById(R.id.convenientBannerBox);
        //长条商品图片
        imageBoxLongOne = (ImageView) headView.findViewById(R.id.imageBoxLongOne);
        imageBoxLongOne.setOnClickListener(this);
        //热门商品图片
        imageBoxHotOne = (ImageView) headView.findViewById(R.id.imageBoxHotOne);
        imageBoxHotOne.setOnClickListener(this);
        imageBoxHotTwo = (ImageView) headView.findViewById(R.id.imageBoxHotTwo);
        imageBoxHotTwo.setOnClickListener(this);
        imageBoxHotThree = (ImageView) headView.findViewById(R.id.imageBoxHotThree);
        imageBoxHotThree.setOnClickListener(this);
        imageBoxHotFour = (ImageView) headView.findViewById(R.id.imageBoxHotFour);
        // For the fourth and fifth hot tiles the listeners go on the wrapping LinearLayout, so
        // onClick matches llBoxHotFour and llBoxHotFive, not the image ids.
        llBoxHotFour = (LinearLayout) headView.findViewById(R.id.llBoxHotFour);
        llBoxHotFour.setOnClickListener(this);
        imageBoxHotFive = (ImageView) headView.findViewById(R.id.imageBoxHotFive);
        llBoxHotFive = (LinearLayout) headView.findViewById(R.id.llBoxHotFive);
        llBoxHotFive.setOnClickListener(this);
        //热门商品的图片描述信息
        tvBoxHotNameOne = (TextView) headView.findViewById(R.id.tvBoxHotNameOne);
        tvBoxHotPriceOne = (TextView) headView.findViewById(R.id.tvBoxHotPriceOne);
        tvBoxHotNameTwo = (TextView) headView.findViewById(R.id.tvBoxHotNameTwo);
        tvBoxHotPriceTwo = (TextView) headView.findViewById(R.id.tvBoxHotPriceTwo);
        tvBoxHotNameThree = (TextView) headView.findViewById(R.id.tvBoxHotNameThree);
        tvBoxHotPriceThree = (TextView) headView.findViewById(R.id.tvBoxHotPriceThree);
        tvBoxHotNameFour = (TextView) headView.findViewById(R.id.tvBoxHotNameFour);
        tvBoxHotPriceFour = (TextView) headView.findViewById(R.id.tvBoxHotPriceFour);
        tvBoxHotNameFive = (TextView) headView.findViewById(R.id.tvBoxHotNameFive);
        tvBoxHotPriceFive = (TextView) headView.findViewById(R.id.tvBoxHotPriceFive);
        //新品上架的图片信息
        imageBoxLongTwo = (ImageView) headView.findViewById(R.id.imageBoxLongTwo);
        imageBoxLongTwo.setOnClickListener(this);
        //新品商品图片
        imageBoxNewOne = (ImageView) headView.findViewById(R.id.imageBoxNewOne);
        // Among the new tiles only slot three listens on its image; slots one, two, four and five
        // listen on their LinearLayout.
        llBoxNewOne = (LinearLayout) headView.findViewById(R.id.llBoxNewOne);
        llBoxNewOne.setOnClickListener(this);
        imageBoxNewTwo = (ImageView) headView.findViewById(R.id.imageBoxNewTwo);
        llBoxNewTwo = (LinearLayout) headView.findViewById(R.id.llBoxNewTwo);
        llBoxNewTwo.setOnClickListener(this);
        imageBoxNewThree = (ImageView) headView.findViewById(R.id.imageBoxNewThree);
        imageBoxNewThree.setOnClickListener(this);
        imageBoxNewFour = (ImageView) headView.findViewById(R.id.imageBoxNewFour);
        llBoxNewFour = (LinearLayout) headView.findViewById(R.id.llBoxNewFour);
        llBoxNewFour.setOnClickListener(this);
        imageBoxNewFive = (ImageView) headView.findViewById(R.id.imageBoxNewFive);
        llBoxNewFive = (LinearLayout) headView.findViewById(R.id.llBoxNewFive);
        llBoxNewFive.setOnClickListener(this);
        //新品商品的图片描述信息
        tvBoxNewNameOne = (TextView) headView.findViewById(R.id.tvBoxNewNameOne);
        tvBoxNewPriceOne = (TextView) headView.findViewById(R.id.tvBoxNewPriceOne);
        tvBoxNewNameTwo = (TextView) headView.findViewById(R.id.tvBoxNewNameTwo);
        tvBoxNewPriceTwo = (TextView) headView.findViewById(R.id.tvBoxNewPriceTwo);
        tvBoxNewNameThree = (TextView) headView.findViewById(R.id.tvBoxNewNameThree);
        tvBoxNewPriceThree = (TextView) headView.findViewById(R.id.tvBoxNewPriceThree);
        tvBoxNewNameFour = (TextView) headView.findViewById(R.id.tvBoxNewNameFour);
        tvBoxNewPriceFour = (TextView) headView.findViewById(R.id.tvBoxNewPriceFour);
        tvBoxNewNameFive = (TextView) headView.findViewById(R.id.tvBoxNewNameFive);
        tvBoxNewPriceFive = (TextView) headView.findViewById(R.id.tvBoxNewPriceFive);
        //首页中的商品具体列表信息
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        boxAdapter = new BoxHomeAdapter(getActivity());
        // Spacing of dp_5 is applied for a two-column grid, matching the manager's span count; a
        // change to one needs the same change to the other.
        rcyBoxHome.addItemDecoration(new GridSpacingManyTypeDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true,false));
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(boxAdapter, manager));
        rcyBoxHome.setLayoutManager(manager);
        // With nested scrolling off, the list does not hand its scroll deltas to an enclosing
        // nested-scrolling parent.
        rcyBoxHome.setNestedScrollingEnabled(false);
        swipeBoxHome.setOnPullRefreshListener(this);
        swipeBoxHome.setHeaderView(createHeaderView());//自定义下拉刷新头部
        swipeBoxHome.setTargetScrollWithLayout(true);
        rcyBoxHome.setAdapter(boxAdapter);
        //设置分类商品的点击事件
        boxAdapter.setOnItemClickListener(new BoxHomeAdapter.IOnItemClickListener() {
            @Override
            public void setOnItemClick(int position,String proId,String goodType,String titleName) {
                Log.e("eeeeee",position+"");
                if (TextUtils.isEmpty(proId)){
                    //当proId为空时，进行点击精选包，根据不同goodType进入不同的位置
                    gotoBoxListActivity(titleName,"noHasPopWindow","0",goodType);
                }else {
                    //如果proId不为空，说明是商品正常的点击事件，直接进入商品详情
                    gotoBoxProductDetailActivity(proId);
                }
            }
        });
        //设置长按事件
        boxAdapter.setOnItemLongClickListener(new BoxHomeAdapter.IOnItemLongClickListener() {
            @Override
            public void setOnItemLongClick(String imageUrl,String proId, String goodsName, String goodsPrice) {
                // Long presses in the grid use the same dialog path as the header tiles, with from
                // fixed to "1".
                showGoodsDetail(imageUrl,proId,goodsName,goodsPrice,"1");
            }
        });
    }
    /**
     * Creates a new LongClickUtil for each press and passes this fragment as the callback, so the
     * dialog's buttons return to clickBoxEvent with the same from, proId and price.
     */
    private void showGoodsDetail(String imageUrl,String proId,String goodsName,String goodsPrice,String from){
        LongClickUtil longClickUtil=new LongClickUtil();
        longClickUtil.longBoxClick(getActivity(),imageUrl,goodsName,goodsPrice,from,proId,this);
    }
    @Override
    public void clickBoxEvent(MyCusTomDialog cusTomDialog, String from, String proId, String goodsPrice,String jumpType) {
        switch (jumpType){
            case "addCard":
                if (cusTomDialog!=null){
                    // The dialog is closed before the cart request or the login screen. The
                    // "gotoDetail" path leaves it to the dialog itself.
                    cusTomDialog.dismiss();
                }
                //只获取商家信息以令这些商品可以合并加入同一商家的购物车
                //声明购物车传递过去的商品列表
                List<BoxProduct> products=new ArrayList<>();
                BoxProduct product=new BoxProduct();
                product.setProId(proId);
                //从home中加入购物车或者列表中对应的价格
                product.setPrice(goodsPrice);
                product.setpCount("1");
                // The spId comes from preferences, which getBoxHomeData overwrites on every load,
                // so the item goes to the store last shown.
                product.setSpId(SharedPreferencesHelp.getInstance().getSpId());
                products.add(product);
                // An empty stored session id opens LoginActivity instead of calling the presenter;
                // the built item is not kept, so the user must long-press again after logging in.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    //显示加载进度
                    showLoading("");
                    presenter.addBoxCart("1",products);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case "gotoDetail":
                //点击进入商品详情
                gotoBoxProductDetailActivity(proId);
                break;
        }
    }

    /**
     * 创建下拉刷新头部
     * @return
     */
    private View createHeaderView() {
        // Inflated without a parent and handed to the swipe layout. It starts with the down arrow
        // visible and the spinner hidden. onPullEnable turns the arrow, onRefresh swaps the arrow
        // for the spinner, and dialogDisMiss hides the spinner again.
        View headerView = LayoutInflater.from(swipeBoxHome.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }


    @Override
    public void getBoxHomeData(BoxHomeDataBean dataBean) {
        this.dataBean=dataBean;
        SharedPreferencesHelp.getInstance().setSpId(dataBean.getSpId());//保存商家id
        setBannersAndViewData(dataBean);
        setRcyData(dataBean);
    }

    /**
     * 设置底部的分类商品数据
     * @param dataBean
     */
    private void setRcyData(BoxHomeDataBean dataBean) {
        // The menu list is cast to a raw ArrayList for the adapter, so the bean has to return an
        // ArrayList instance here.
        boxAdapter.setData((ArrayList) dataBean.getLastMenuOfStore());
    }

    /**
     * 设置中间的几个精选位置的数据
     * @param dataBean
     */
    private void setBannersAndViewData(final BoxHomeDataBean dataBean) {
        // The popup is created once. A payload with a null or empty menu list leaves it null until
        // a later payload brings menu entries.
        if (boxPopWindow==null&&dataBean.getMenuList()!=null&&dataBean.getMenuList().size()!=0){
            boxPopWindow =new BoxPopWindow(getActivity(), dataBean.getMenuList());
        }
        //监听BoxPopWindow消失的事件
        if (boxPopWindow!=null) {
            // The listener is set again on every payload. Any dismissal resets clickedMore, so the
            // next tap on the more button opens the popup instead of trying to close it.
            boxPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    clickedMore=true;
                }
            });
        }
        // An empty or null store name shows a fixed fallback label in the address button.
        if (!TextUtils.isEmpty(dataBean.getSpName())) {
            tvBoxAddress.setText(dataBean.getSpName());
        }else {
            tvBoxAddress.setText("UP智谷");
        }
        // Collects the carousel image urls in order. A null or empty carousel gives an empty list,
        // which is still handed to the banner.
        List<String> listBanners=new ArrayList<>();
        if (dataBean!=null&&dataBean.getTopCarouselPic()!=null&&dataBean.getTopCarouselPic().size()!=0){
            for (int i=0;i<dataBean.getTopCarouselPic().size();i++){
                listBanners.add(dataBean.getTopCarouselPic().get(i).getImageurl());
            }
        }
        // Each page gets its own WebImageHolderView. Pages turn every 3000 ms, and swiping by hand
        // is allowed until the check below.
        convenientBannerBox.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WebImageHolderView();
            }
        }, listBanners).startTurning(3000).setManualPageable(true);
        // With exactly one picture the dots are hidden, swiping and turning stop, and no click
        // listener is set in this call. Zero or two or more pictures take the else branch.
        if (listBanners!= null&&listBanners.size()==1) {
            convenientBannerBox.setPointViewVisible(false);
            convenientBannerBox.setManualPageable(false);
            convenientBannerBox.stopTurning();
        } else {
            convenientBannerBox.setPointViewVisible(true).setPageIndicator(new int[]{R.drawable.shape_bg_round_white_stroke_gray, R.drawable.shape_bg_round_orange}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The page position indexes getTopCarouselPic directly, which works because
                    // listBanners was built from that list in the same order.
                    gotoBoxProductDetailActivity(dataBean.getTopCarouselPic().get(position).getProId());
                }
            });
        }

        //长条商品
        if (dataBean.getHotProducts()!=null&&dataBean.getHotProducts().getGoodList()!=null){
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getPath(),getActivity().getResources().getDrawable(R.drawable.wait_crosswise),imageBoxLongOne);
            //热门商品
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getGoodList().get(0).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxHotOne);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getGoodList().get(1).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxHotTwo);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getGoodList().get(2).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxHotThree);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getGoodList().get(3).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxHotFour);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getHotProducts().getGoodList().get(4).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxHotFive);
            // The price is shown as the yuan sign followed by the raw string, so "12.50" appears
            // as "￥12.50" with no formatting.
            tvBoxHotNameOne.setText(dataBean.getHotProducts().getGoodList().get(0).getGoiName());
            tvBoxHotPriceOne.setText("￥"+dataBean.getHotProducts().getGoodList().get(0).getLandaliaPrice());
            tvBoxHotNameTwo.setText(dataBean.getHotProducts().getGoodList().get(1).getGoiName());
            tvBoxHotPriceTwo.setText("￥"+dataBean.getHotProducts().getGoodList().get(1).getLandaliaPrice());
            tvBoxHotNameThree.setText(dataBean.getHotProducts().getGoodList().get(2).getGoiName());
            tvBoxHotPriceThree.setText("￥"+dataBean.getHotProducts().getGoodList().get(2).getLandaliaPrice());
            tvBoxHotNameFour.setText(dataBean.getHotProducts().getGoodList().get(3).getGoiName());
            tvBoxHotPriceFour.setText("￥"+dataBean.getHotProducts().getGoodList().get(3).getLandaliaPrice());
            tvBoxHotNameFive.setText(dataBean.getHotProducts().getGoodList().get(4).getGoiName());
            tvBoxHotPriceFive.setText("￥"+dataBean.getHotProducts().getGoodList().get(4).getLandaliaPrice());
        }
        //新品上架
        if (dataBean.getNewProducts()!=null&&dataBean.getNewProducts().getGoodList()!=null){
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getPath(),getActivity().getResources().getDrawable(R.drawable.wait_crosswise),imageBoxLongTwo);
            //新品商品
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getGoodList().get(0).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxNewOne);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getGoodList().get(1).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxNewTwo);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getGoodList().get(2).getImageurl(), getActivity().getResources().getDrawable(R.drawable.wait),imageBoxNewThree);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getGoodList().get(3).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxNewFour);
            GlideImageLoader.getInstance().showGlideCommonImage(dataBean.getNewProducts().getGoodList().get(4).getImageurl(),getActivity().getResources().getDrawable(R.drawable.wait),imageBoxNewFive);
            tvBoxNewNameOne.setText(dataBean.getNewProducts().getGoodList().get(0).getGoiName());
            tvBoxNewPriceOne.setText("￥"+dataBean.getNewProducts().getGoodList().get(0).getLandaliaPrice());
            tvBoxNewNameTwo.setText(dataBean.getNewProducts().getGoodList().get(1).getGoiName());
            tvBoxNewPriceTwo.setText("￥"+dataBean.getNewProducts().getGoodList().get(1).getLandaliaPrice());
            tvBoxNewNameThree.setText(dataBean.getNewProducts().getGoodList().get(2).getGoiName());
            tvBoxNewPriceThree.setText("￥"+dataBean.getNewProducts().getGoodList().get(2).getLandaliaPrice());
            tvBoxNewNameFour.setText(dataBean.getNewProducts().getGoodList().get(3).getGoiName());
            tvBoxNewPriceFour.setText("￥"+dataBean.getNewProducts().getGoodList().get(3).getLandaliaPrice());
            tvBoxNewNameFive.setText(dataBean.getNewProducts().getGoodList().get(4).getGoiName());
            tvBoxNewPriceFive.setText("￥"+dataBean.getNewProducts().getGoodList().get(4).getLandaliaPrice());
        }
        //设置长按事件
        setLongClickEvent();
    }

    /**
     * Each listener reads dataBean when the press happens, not when it is set, so after a refresh
     * the dialog shows the newest goods. The dialog gets getGoiListImgUrl, not the getImageurl
     * shown on the tile. It is attached to the same view per slot as onClick: the image for hot
     * one to three and new three, and the layout elsewhere.
     */
    private void setLongClickEvent() {
        imageBoxHotOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getHotProducts().getGoodList().get(0).getGoiListImgUrl(),dataBean.getHotProducts().getGoodList().get(0).getProId(),dataBean.getHotProducts().getGoodList().get(0).getGoiName(),dataBean.getHotProducts().getGoodList().get(0).getLandaliaPrice(),"1");
                // Returning true consumes the long press, so no click follows when the finger lifts.
                return true;
            }
        });
        imageBoxHotTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getHotProducts().getGoodList().get(1).getGoiListImgUrl(),dataBean.getHotProducts().getGoodList().get(1).getProId(),dataBean.getHotProducts().getGoodList().get(1).getGoiName(),dataBean.getHotProducts().getGoodList().get(1).getLandaliaPrice(),"1");
                return true;
            }
        });
        imageBoxHotThree.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getHotProducts().getGoodList().get(2).getGoiListImgUrl(),dataBean.getHotProducts().getGoodList().get(2).getProId(),dataBean.getHotProducts().getGoodList().get(2).getGoiName(),dataBean.getHotProducts().getGoodList().get(2).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxHotFour.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getHotProducts().getGoodList().get(3).getGoiListImgUrl(),dataBean.getHotProducts().getGoodList().get(3).getProId(),dataBean.getHotProducts().getGoodList().get(3).getGoiName(),dataBean.getHotProducts().getGoodList().get(3).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxHotFive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getHotProducts().getGoodList().get(4).getGoiListImgUrl(),dataBean.getHotProducts().getGoodList().get(4).getProId(),dataBean.getHotProducts().getGoodList().get(4).getGoiName(),dataBean.getHotProducts().getGoodList().get(4).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxNewOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getNewProducts().getGoodList().get(0).getGoiListImgUrl(),dataBean.getNewProducts().getGoodList().get(0).getProId(),dataBean.getNewProducts().getGoodList().get(0).getGoiName(),dataBean.getNewProducts().getGoodList().get(0).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxNewTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getNewProducts().getGoodList().get(1).getGoiListImgUrl(),dataBean.getNewProducts().getGoodList().get(1).getProId(),dataBean.getNewProducts().getGoodList().get(1).getGoiName(),dataBean.getNewProducts().getGoodList().get(1).getLandaliaPrice(),"1");
                return true;
            }
        });
        imageBoxNewThree.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getNewProducts().getGoodList().get(2).getGoiListImgUrl(),dataBean.getNewProducts().getGoodList().get(2).getProId(),dataBean.getNewProducts().getGoodList().get(2).getGoiName(),dataBean.getNewProducts().getGoodList().get(2).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxNewFour.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getNewProducts().getGoodList().get(3).getGoiListImgUrl(),dataBean.getNewProducts().getGoodList().get(3).getProId(),dataBean.getNewProducts().getGoodList().get(3).getGoiName(),dataBean.getNewProducts().getGoodList().get(3).getLandaliaPrice(),"1");
                return true;
            }
        });
        llBoxNewFive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showGoodsDetail(dataBean.getNewProducts().getGoodList().get(4).getGoiListImgUrl(),dataBean.getNewProducts().getGoodList().get(4).getProId(),dataBean.getNewProducts().getGoodList().get(4).getGoiName(),dataBean.getNewProducts().getGoodList().get(4).getLandaliaPrice(),"1");
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Each tile case checks dataBean, so taps before the first load do
        // nothing. The address button needs no data, and the search and more paths run their own
        // checks.
        switch (v.getId()) {
            case R.id.tvBoxAddress:
                startActivity(new Intent(getActivity(), SelectBoxLocationActivity.class));
                break;
            case R.id.tvMoreBox://进入商品分类主页面
                gotoBoxListActivity("","hasPopWindow","0","");
                break;
            case R.id.tvSearchBox://进入商品搜索页面
                gotoBoxSearchResultActivity();
                break;
            //长条商品,点击进入对应的列表页面
            case R.id.imageBoxLongOne:
                if (dataBean!=null){
                    // The hot wide picture opens the list with the block's dname as title and
                    // pageType "1"; the new wide picture below passes "0".
                    gotoBoxListActivity(dataBean.getHotProducts().getDname(),"noHasPopWindow","1","");
                }
                break;
            //热门商品,在热门商品的goiList里,进入对应的商品详情页面
            case R.id.imageBoxHotOne:
                if (dataBean!=null){
                    // The slot index here must match the tile's index in the hot goods list used
                    // in setBannersAndViewData and setLongClickEvent.
                    gotoBoxProductDetailActivity(dataBean.getHotProducts().getGoodList().get(0).getProId());
                }
                break;
            case R.id.imageBoxHotTwo:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getHotProducts().getGoodList().get(1).getProId());
                }
                break;
            case R.id.imageBoxHotThree:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getHotProducts().getGoodList().get(2).getProId());
                }
                break;
            case R.id.llBoxHotFour:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getHotProducts().getGoodList().get(3).getProId());
                }
                break;
            case R.id.llBoxHotFive:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getHotProducts().getGoodList().get(4).getProId());
                }
                break;
            //新品上架中的中间位置,长条商品,点击进入对应的新品热销列表
            case R.id.imageBoxLongTwo:
                if (dataBean!=null){
                    gotoBoxListActivity(dataBean.getNewProducts().getDname(),"noHasPopWindow","0","");
                }
                break;
            //新品商品,在新品的goiList里,进入对应的商品详情页面
            case R.id.llBoxNewOne:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getNewProducts().getGoodList().get(0).getProId());
                }
                break;
            case R.id.llBoxNewTwo:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getNewProducts().getGoodList().get(1).getProId());
                }
                break;
            case R.id.imageBoxNewThree:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getNewProducts().getGoodList().get(2).getProId());
                }
                break;
            case R.id.llBoxNewFour:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getNewProducts().getGoodList().get(3).getProId());
                }
                break;
            case R.id.llBoxNewFive:
                if (dataBean!=null){
                    gotoBoxProductDetailActivity(dataBean.getNewProducts().getGoodList().get(4).getProId());
                }
                break;
        }
    }

    /**
     * 根据proId进入商品详情,proId一般都不为空
     * @param proId
     */
    private void gotoBoxProductDetailActivity(String proId) {
        // Without a loaded payload or with an empty spId, nothing opens and nothing is shown; the
        // Intent built above is then dropped.
        Intent intent=new Intent(getActivity(), BoxProductDetailActivity.class);
        //首先加上非空判断
        if (dataBean==null||TextUtils.isEmpty(dataBean.getSpId())){
            return;
        }
        intent.putExtra("spId",dataBean.getSpId());
        intent.putExtra("proId",proId);
        startActivity(intent);
    }

    /**
     * 进入商品搜索页面
     */
    private void gotoBoxSearchResultActivity() {
        // Opens search scoped to the store's spId, under the same rule: no navigation until a
        // payload with a spId is loaded.
        Intent intent=new Intent(getActivity(), BoxSearchRecordActivity.class);
        //首先加上非空判断
        if (dataBean==null||TextUtils.isEmpty(dataBean.getSpId())){
            return;
        }
        intent.putExtra("spId",dataBean.getSpId());
        startActivity(intent);
    }

    /**
     * 进入商品列表,hasPopWindow时先弹出分类PopWindow,再由选中的分类进入列表
     * @param titleName
     * @param boxListType
     * @param pageType
     * @param goodType
     */
    private void gotoBoxListActivity(String titleName,String boxListType,String pageType,String goodType) {
        // "hasPopWindow" toggles the category popup under the more button. A pick starts
        // BoxListActivity with the chosen goodType and titleName instead of the ones passed in,
        // while pageType comes from the call. "noHasPopWindow" opens the list at once with the
        // given values. Any other boxListType does nothing.
        switch (boxListType){
            case "hasPopWindow":
                //首先加上非空判断
                if (dataBean==null||dataBean.getLastMenuOfStore()==null||dataBean.getLastMenuOfStore().size()==0){
                    return;
                }
                if (clickedMore){
                    boxPopWindow.showAsDropDown(tvMoreBox);
                    // The callback is registered again on every open. Its goodType and titleName
                    // parameters hide the method's own, so the popup's choice wins.
                    boxPopWindow.registerSelectCallBack(new BoxPopWindow.ISendDataToView_Popup() {
                        @Override
                        public void sendDataToView(String goodType,String titleName) {
                            Intent intent=new Intent(getActivity(), BoxListActivity.class);
                            intent.putExtra("titleName",titleName);
                            intent.putExtra("goodType",goodType);
                            intent.putExtra("pageType",pageType);
                            intent.putExtra("spId",dataBean.getSpId());
                            startActivity(intent);
                        }
                    });
                    // Marks the popup as open so that the next tap on more goes to the closing
                    // branch.
                    clickedMore=false;
                }else {
                    if (boxPopWindow!=null&&boxPopWindow.isShowing()){
                        boxPopWindow.dismiss();
                    }
                    // Reset even when the popup is no longer showing, so one extra tap is enough
                    // to get back into the opening branch.
                    clickedMore=true;
                }

                break;
            case "noHasPopWindow":
                // Uses the same four extras as the popup path: titleName, goodType, pageType and
                // spId.
                Intent intent=new Intent(getActivity(), BoxListActivity.class);
                intent.putExtra("titleName",titleName);
                intent.putExtra("goodType",goodType);
                intent.putExtra("pageType",pageType);
                intent.putExtra("spId",dataBean.getSpId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Also called from boxAddress, so the header switches to the refreshing text and spinner
        // even when the user did not pull.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        //显示加载进度
        showLoading("");
        // Reloads with the current lat and lng; the result comes back through getBoxHomeData,
        // which redraws everything.
        presenter.setBoxHomeData(lat,lng);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // When enable is true the pull has passed the trigger point, so the text becomes the
        // release prompt and the arrow turns 180 degrees to point up; otherwise it shows the pull
        // prompt with the arrow down.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void dialogDisMiss() {
        // Ends both indicators, the spinner and swipe animation from onRefresh and the loading
        // from showLoading. The header text stays on refreshing until the next onPullEnable resets
        // it.
        progressBar.setVisibility(View.GONE);
        if (swipeBoxHome!=null){
            swipeBoxHome.setRefreshing(false);
        }
        dismissLoading();
    }

    /**
     * 接收EventBus发送过来的地址信息，更新经纬度并刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void boxAddress(PoiInfoBean event) {
        if (event!=null){
            lat=String.valueOf(event.getLocation().latitude);
            lng=String.valueOf(event.getLocation().longitude);
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so no address event reaches the fragment after
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One holder per banner page, built by the creator passed to setPages. createView makes the
     * ImageView and keeps it in the field, so UpdateUI can load that page's url into it.
     */
    private class WebImageHolderView implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //用代码创建轮播的ImageView
            imageView = new ImageView(context);
            // FIT_XY stretches each picture to fill the banner and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Uses the crosswise placeholder, the same one as the wide product pictures, while the
            // url loads.
            GlideImageLoader.getInstance().showGlideCommonImage(data,getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageView);
        }
    }


}
