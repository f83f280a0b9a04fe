/*
 * Drives the shop home screen: a header with a banner carousel, two horizontal goods rows, two
 * article cards and four sign images, above a two-column grid of footprint items that supports
 * pull-to-refresh and paged load-more. The presenter is asked for the whole home data in
 * initPresenter and onRefresh, and the result arrives in getShopHomeData, which fills the header
 * and replaces the grid with the first page. Later pages go through onLoadMoreRequested to the
 * presenter and come back in getShopHomeFootPrint or getShopHomeFootPrintFail, with the page,
 * totalPage and isPullDownStatus fields shared between those calls. The data callbacks use the
 * header views and adapters that initHeadView creates. Click handlers read the stored dataBean to
 * choose the next screen.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.IShopHomeContract;
import com.landalia.daolashop.business.main.adapter.ShopHomeAdapter;
import com.landalia.daolashop.business.main.adapter.ShopHomeGoodsAdapter;
import com.landalia.daolashop.business.main.model.GoodsCommonBean;
import com.landalia.daolashop.business.main.model.ShopHomeDataBean;
import com.landalia.daolashop.business.main.presenter.ShopHomePresenter;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.message.view.MessageCentreActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.business.shop.search.view.ShopSearchRecordActivity;
import com.landalia.daolashop.business.shop.sort.model.FootPrintBean;
import com.landalia.daolashop.business.shop.sort.model.ShopHomeFootPrintDataBean;
import com.landalia.daolashop.business.shop.sort.view.ShopListActivity;
import com.landalia.daolashop.business.shop.sort.view.TurntableGoodsActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.GridSpacingItemDecoration;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.DisplayUtil;
import com.landalia.daolashop.util.GlideImageLoader;
import com.landalia.daolashop.util.LongClickUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the click and pull-to-refresh listener, the grid's load-more
 * listener and the callback for the long-press goods dialog.
 */
public class ShopHomeFragment extends BaseFragment implements IShopHomeContract.IShopHomeView, View.OnClickListener, SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,LongClickUtil.IClickShopEvent {
    @BindView(R.id.tvMoreShop)
    TextView tvMoreShop;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.imageMessage)
    ImageView imageMessage;
    @BindView(R.id.rcyShopHome)
    RecyclerView rcyShopHome;
    @BindView(R.id.swipeShopHome)
    SuperSwipeRefreshLayout swipeShopHome;

    //首页控件
    private ConvenientBanner convenientBannerShop;
    /**
     * Header widgets, looked up in initHeadView and filled by setBannersAndViewData once home data
     * arrives.
     */
    private TextView tvTopicOneName;
    private TextView tvTopicTwoName;
    private ImageView imageShopOne;
    private ImageView imageShopTwo;
    private ImageView imageShopThree;
    private ImageView imageShopFour;
    private TextView tvShopMoreA;
    private TextView tvShopMoreB;
    private ImageView imageHtmlOne;
    private TextView tvHtmlOne;
    private ImageView imageHtmlTwo;
    private TextView tvHtmlTwo;
    /**
     * Adapter of the footprint grid; the inflated header view is added to it as its header, so the
     * whole screen scrolls as one list.
     */
    private ShopHomeAdapter homeAdapter;
    /**
     * Adapters of the two horizontal goods rows, filled from the activity content's goodsOne and
     * goodsTwo lists.
     */
    private ShopHomeGoodsAdapter goodsAdapterOne;
    private ShopHomeGoodsAdapter goodsAdapterTwo;
    /**
     * Widgets of the pull-to-refresh header built in createHeaderView; onPullEnable and onRefresh
     * change them as the pull progresses, and dialogDisMiss hides the spinner again.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    /**
     * The page number of the footprint list last requested, or the one before it when that next
     * page failed. It is 1 after the home data or a refresh.
     */
    private int page = 1;
    /**
     * onRefresh and onLoadMoreRequested only act while this is false; getShopHomeFootPrint sets it
     * back to false.
     */
    private boolean isRefreshing = false;//判断用户是否在刷新
    /**
     * True after a refresh and at start; the next footprint response with 0 or 1 total pages uses
     * it to close load-more, then clears it.
     */
    private boolean isPullDownStatus = true;
    private int AUTO_LOAD_MORE_SIZE = 1;
    /**
     * Page count from the last footprint response; it stays 0 until one arrives and keeps its old
     * value when a response is null.
     */
    private int totalPage = 0;
    /**
     * Last home data received, read later by the click handlers; it is null until the first load,
     * which is why those handlers check it.
     */
    private ShopHomeDataBean dataBean;

    /**
     * Created once and reused; every data request and the add-to-cart call go through it.
     */
    private IShopHomeContract.IShopHomePresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_shop;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ShopHomePresenter(ShopHomeFragment.this);
        }
        showLoading("");
        presenter.setShopHomeData();//商城首页的所有数据
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    /**
     * Builds the header, the grid and all their listeners; it must run before any data callback,
     * since those write into the views and adapters made here.
     */
    private void initHeadView() {
        tvMoreShop.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        imageMessage.setOnClickListener(this);
        // Inflated with no parent because the grid adapter takes it as a header view further down.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_home_shop, null);
        convenientBannerShop = (ConvenientBanner) headView.findViewById(R.id.convenientBannerShop);
        tvTopicOneName = (TextView) headView.findViewById(R.id.tvTopicOneName);
        tvTopicTwoName = (TextView) headView.findViewById(R.id.tvTopicTwoName);
        tvShopMoreA = (TextView) headView.findViewById(R.id.tvShopMoreA);
        tvShopMoreB = (TextView) headView.findViewById(R.id.tvShopMoreB);
        imageHtmlOne = (ImageView) headView.findViewById(R.id.imageHtmlOne);
        tvHtmlOne = (TextView) headView.findViewById(R.id.tvHtmlOne);
        imageHtmlTwo = (ImageView) headView.findViewById(R.id.imageHtmlTwo);
        tvHtmlTwo = (TextView) headView.findViewById(R.id.tvHtmlTwo);
        imageShopOne = (ImageView) headView.findViewById(R.id.imageShopOne);
        imageShopTwo = (ImageView) headView.findViewById(R.id.imageShopTwo);
        imageShopThree = (ImageView) headView.findViewById(R.id.imageShopThree);
        imageShopFour = (ImageView) headView.findViewById(R.id.imageShopFour);
        imageShopOne.setOnClickListener(this);
        imageShopTwo.setOnClickListener(this);
        imageShopThree.setOnClickListener(this);
        imageShopFour.setOnClickListener(this);
        imageHtmlOne.setOnClickListener(this);
        imageHtmlTwo.setOnClickListener(this);
        tvShopMoreB.setOnClickListener(this);
        tvShopMoreA.setOnClickListener(this);

        // Article images fill the screen width at a 360:160 ratio; for a 1080-pixel-wide window
        // the height is 1080 / 360 * 160 = 480.
        int width = DisplayUtil.getWindowsWidth(MyApplication.getInstance());
        int height = (int) (width / (float) 360 * 160);
        // The layout params of the first article image are also set on the second, so both images
        // share this one object and its size.
        ViewGroup.LayoutParams layoutParams = imageHtmlOne.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageHtmlOne.setLayoutParams(layoutParams);
        imageHtmlTwo.setLayoutParams(layoutParams);
        setGoodsView(headView);

        //可下拉刷新的列表
        rcyShopHome.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcyShopHome.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true, true));
        // Starts empty; setFootPrint fills it with the first page and getShopHomeFootPrint appends
        // later pages.
        homeAdapter = new ShopHomeAdapter(new ArrayList<FootPrintBean>());
        swipeShopHome.setOnPullRefreshListener(this);//下拉刷新的回调监听
        swipeShopHome.setHeaderView(createHeaderView());
        swipeShopHome.setTargetScrollWithLayout(true);
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // user scrolls to the footer.
        homeAdapter.setOnLoadMoreListener(this, rcyShopHome);//加载更多的监听器
        homeAdapter.setEnableLoadMore(true);// 加载更多的设置
        rcyShopHome.setAdapter(homeAdapter);
        homeAdapter.addHeaderView(headView);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail for the tapped footprint item, using its product and
                // category ids.
                FootPrintBean bean = (FootPrintBean) adapter.getData().get(position);
                gotoShopProductDetailActivity(bean.getProId(), bean.getCadId());
            }
        });
        homeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Opens the quick-buy dialog for the pressed item with a quantity of "1"; returning
            // true consumes the long press so the plain click does not also fire.
            @Override
            public boolean onItemLongClick (BaseQuickAdapter adapter, View view, int position) {

                showGoodsDetail(((ShopHomeAdapter)adapter).getData().get(position).getGoiListImgUrl(), ((ShopHomeAdapter)adapter).getData().get(position).getGoiName(), ((ShopHomeAdapter)adapter).getData().get(position).getLandaliaPrice(), ((ShopHomeAdapter)adapter).getData().get(position).getCadId(), ((ShopHomeAdapter)adapter).getData().get(position).getProId(), "1");

                return true;
            }
        });

    }

    /**
     * Product and category ids go to the detail screen as the "proId" and "cadId" extras; banner
     * clicks pass "0" as the category id.
     */
    private void gotoShopProductDetailActivity(String proId, String cadId) {
        Intent intent = new Intent(getActivity(), ShopProductDetailActivity.class);
        intent.putExtra("proId", proId);
        intent.putExtra("cadId", cadId);
        startActivity(intent);
    }

    /**
     * Sets up the two horizontal goods rows inside the header; each gets its own layout manager
     * because a RecyclerView layout manager can be attached to only one RecyclerView.
     */
    private void setGoodsView(View view) {
        RecyclerView rcySeminarA = (RecyclerView) view.findViewById(R.id.rcySeminarA);
        RecyclerView rcySeminarB = (RecyclerView) view.findViewById(R.id.rcySeminarB);
        LinearLayoutManager managerA = new LinearLayoutManager(getActivity());
        LinearLayoutManager managerB = new LinearLayoutManager(getActivity());
        managerA.setOrientation(LinearLayoutManager.HORIZONTAL);
        managerB.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySeminarA.setLayoutManager(managerA);
        rcySeminarB.setLayoutManager(managerB);
        goodsAdapterOne = new ShopHomeGoodsAdapter(new ArrayList<GoodsCommonBean>());
        goodsAdapterTwo = new ShopHomeGoodsAdapter(new ArrayList<GoodsCommonBean>());
        rcySeminarA.setAdapter(goodsAdapterOne);
        rcySeminarB.setAdapter(goodsAdapterTwo);
        goodsAdapterOne.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the detail screen and a long press opens the quick-buy dialog, the
                // same behaviour as for the grid items.
                GoodsCommonBean bean = (GoodsCommonBean) adapter.getData().get(position);
                gotoShopProductDetailActivity(bean.getProId(), bean.getCadId());
            }
        });
        goodsAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsCommonBean bean = (GoodsCommonBean) adapter.getData().get(position);
                gotoShopProductDetailActivity(bean.getProId(), bean.getCadId());
            }
        });

        goodsAdapterOne.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showGoodsDetail(((ShopHomeGoodsAdapter)adapter).getData().get(position).getGoiListImgUrl(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getGoiName(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getLandaliaPrice(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getCadId(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getProId(), "1");

                return true;
            }
        });
        goodsAdapterTwo.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick (BaseQuickAdapter adapter, View view, int position) {
                showGoodsDetail(((ShopHomeGoodsAdapter)adapter).getData().get(position).getGoiListImgUrl(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getGoiName(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getLandaliaPrice(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getCadId(), ((ShopHomeGoodsAdapter)adapter).getData().get(position).getProId(), "1");

                return true;
            }
        });

    }

    /**
     * Delegates to LongClickUtil with this fragment as the callback, so the user's choice in the
     * dialog comes back through clickShopEvent.
     */
    private void showGoodsDetail(String goodsImageUrl, String goodsName, String goodsPrice, String cadId, String proId, String count) {
        new LongClickUtil().longShopClick(this.getActivity(), goodsImageUrl, goodsName, goodsPrice, cadId, proId, count, this);
    }

    @Override
    public void clickShopEvent(MyCusTomDialog dialog, String cadId, String proId, String count, String type) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (type) {
            case "addCard"://添加购物车
                // Adding to the cart needs a stored session id; without one the login screen opens
                // and nothing is sent to the presenter.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    showLoading("");
                    presenter.addShopCart(cadId, proId, count);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case "gotoDetail":
                gotoShopProductDetailActivity(proId, cadId);
                break;
        }
    }

    @Override
    public void finishActivity() {

    }

    /**
     * On page 1, the home load or a refresh, this changes nothing; for example, if page 3 fails,
     * page goes back to 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void getShopHomeFootPrintFail() {
        // A next page that failed is not counted as loaded: the footer offers to ask for it again.
        if (page > 1) {
            page--;
            homeAdapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        progressBar.setVisibility(View.GONE);
        swipeShopHome.setRefreshing(false);
        dismissLoading();
    }

    @Override
    public void getShopHomeData(ShopHomeDataBean bean) {
        this.dataBean = bean;
        setBannersAndViewData(bean);
        setGoodsData(bean);
        setFootPrint(bean);
    }

    /**
     * Builds the pull-to-refresh header in its idle state, showing the down arrow and hiding the
     * spinner.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeShopHome.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");//下拉刷新
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);//箭头向下
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void onRefresh() {
        textView.setText(getResources().getString(R.string.refreshing));//刷新中
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            // Resetting page to 1 makes the next load-more ask for page 2 of the new data, and
            // setting isPullDownStatus lets a single-page result close load-more.
            page = 1;
            homeAdapter.getData().clear();
            showLoading("");
            presenter.setShopHomeData();//商城首页的所有数据
            isPullDownStatus = true;
        }
    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            page++;
            showLoading("");
            presenter.setShopHomeFootPrint(page + "");
        }
    }

    @Override
    public void getShopHomeFootPrint(ShopHomeFootPrintDataBean bean) {
        swipeShopHome.setRefreshing(false);
        isRefreshing = false;
        if (bean != null) {
            // totalPage arrives as a string; Integer.valueOf throws NumberFormatException if it is
            // not a decimal number.
            totalPage = Integer.valueOf(bean.getTotalPage());
        }
        // After a refresh, a result of 0 or 1 pages closes load-more at once and adds nothing,
        // since the first page already came with the home data.
        if ((totalPage == 0 || totalPage == 1) && isPullDownStatus) {//存在下拉刷新，显示处于刷新中状态 还有尾部没有数据的情况
            homeAdapter.loadMoreEnd();
            isPullDownStatus = false;
            return;
        }
        if (bean == null || bean.getFootPrint() == null || bean.getFootPrint().size() <= 0) {
            // An empty page closes load-more only when the total is 2 or the current page equals
            // the total; for example, an empty page 5 of 5 ends it.
            if (totalPage == 2 || page == totalPage) {
                homeAdapter.loadMoreEnd();
            }
        } else {
            // Items are appended after those already shown, and loadMoreComplete lets the footer
            // request the next page.
            homeAdapter.addData(bean.getFootPrint());
            homeAdapter.loadMoreComplete();
        }
    }

    private void setFootPrint(ShopHomeDataBean bean) {
        // Replaces everything in the grid with the first page from the home data, so items from
        // earlier pages are dropped on each home load.
        homeAdapter.setNewData(bean.getFootPrint());
    }

    private void setGoodsData(ShopHomeDataBean bean) {
        // A row is replaced only when its new list is non-empty; a missing or empty list leaves
        // the previous goods on screen.
        if (bean != null && bean.getActivityContent() != null) {
            if (bean.getActivityContent().getGoodsOne() != null && bean.getActivityContent().getGoodsOne().size() != 0) {
                    goodsAdapterOne.setNewData(bean.getActivityContent().getGoodsOne());
            }
        }
        if (bean != null && bean.getActivityContent() != null) {
            if (bean.getActivityContent().getGoodsTwo() != null && bean.getActivityContent().getGoodsTwo().size() != 0) {
                goodsAdapterTwo.setNewData(bean.getActivityContent().getGoodsTwo());
            }
        }
    }

    private void setBannersAndViewData(ShopHomeDataBean bean) {
        //获得页面的轮播图片
        List<String> listBanners = new ArrayList<>();
        if (bean != null && bean.getTopCarouselPic() != null && bean.getTopCarouselPic().size() != 0) {
            for (int i = 0; i < bean.getTopCarouselPic().size(); i++) {
                listBanners.add(bean.getTopCarouselPic().get(i).getImgurl());
            }
        }

        //设置轮播图
        convenientBannerShop.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WebImageHolderView();
            }
        }, listBanners)
                .startTurning(3000)
                .setManualPageable(true);
        if (listBanners != null) {
            // A single image gets no indicator dots, no swiping and no auto-turn; any other count,
            // zero included, gets the dots and the click listener.
            if (listBanners.size() == 1) {
                convenientBannerShop.setPointViewVisible(false);
                convenientBannerShop.setManualPageable(false);
                convenientBannerShop.stopTurning();
            } else {
                convenientBannerShop.setPointViewVisible(true)
                        .setPageIndicator(new int[]{R.drawable.shape_bg_round_white_stroke_gray, R.drawable.shape_bg_round_orange})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position indexes the stored data's carousel list, which
                                // matches because the URL list was built from that list in the
                                // same order.
                                String proId = dataBean.getTopCarouselPic().get(position).getProId();
                                if (!TextUtils.isEmpty(proId)) {
                                    // A value that starts with "http" is opened as a web page; any
                                    // other non-empty value is taken as a product id, and an empty
                                    // one does nothing.
                                    if (proId.startsWith("http")) {
                                        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                                        intent.putExtra("url", proId);
                                        startActivity(intent);
                                    } else {
                                        gotoShopProductDetailActivity(proId, "0");
                                    }
                                }
                            }
                        });
            }
        }

        // Topic names, article images and titles are set only when activity content exists; the
        // sign images below also depend on it.
        if (bean != null && bean.getActivityContent() != null) {
            tvTopicOneName.setText(bean.getActivityContent().getTopicOneName());
            tvTopicTwoName.setText(bean.getActivityContent().getTopicTwoName());
            GlideImageLoader.getInstance().showGlideCommonImage(bean.getActivityContent().getArticalOne(), getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageHtmlOne);
            tvHtmlOne.setText(bean.getActivityContent().getTitleOne());
            GlideImageLoader.getInstance().showGlideCommonImage(bean.getActivityContent().getArticalTwo(), getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageHtmlTwo);
            tvHtmlTwo.setText(bean.getActivityContent().getTitleTwo());
            // Up to four sign images are loaded, each one only if the list is long enough and the
            // entry is not null; the first uses the wide placeholder and the others the plain one.
            if (bean.getMiddleSign() != null && bean.getMiddleSign().size() != 0) {
                if (bean.getMiddleSign().get(0) != null) {
                    GlideImageLoader.getInstance().showGlideCommonImage(bean.getMiddleSign().get(0).getImgurl(), getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageShopOne);
                }
                if (bean.getMiddleSign().size() > 1 && bean.getMiddleSign().get(1) != null) {
                    GlideImageLoader.getInstance().showGlideCommonImage(bean.getMiddleSign().get(1).getImgurl(), getActivity().getResources().getDrawable(R.drawable.wait), imageShopTwo);
                }
                if (bean.getMiddleSign().size() > 2 && bean.getMiddleSign().get(2) != null) {
                    GlideImageLoader.getInstance().showGlideCommonImage(bean.getMiddleSign().get(2).getImgurl(), getActivity().getResources().getDrawable(R.drawable.wait), imageShopThree);
                }
                if (bean.getMiddleSign().size() > 3 && bean.getMiddleSign().get(3) != null) {
                    GlideImageLoader.getInstance().showGlideCommonImage(bean.getMiddleSign().get(3).getImgurl(), getActivity().getResources().getDrawable(R.drawable.wait), imageShopFour);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMoreShop:
                //商城商品分类activity
                startActivity(new Intent(getActivity(), TurntableGoodsActivity.class));
                break;

            case R.id.tvShop:
                //商城搜索
                startActivity(new Intent(getActivity(), ShopSearchRecordActivity.class));
                break;
            case R.id.imageMessage:
                // The message centre needs a stored session id; without one the login screen opens
                // instead.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    startActivity(new Intent(getActivity(), MessageCentreActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.imageShopOne:
                gotoWebHtmlActivity("shopOne");
                break;

            case R.id.imageShopTwo:
                gotoShopListActivity("middleSignTwo");
                break;
            case R.id.imageShopThree:
                gotoWebHtmlActivity("shopThree");
                break;
            case R.id.imageShopFour:
                gotoWebHtmlActivity("shopFour");
                break;
            case R.id.tvShopMoreA:
                gotoShopListActivity("moreA");
                break;
            case R.id.imageHtmlOne:
                gotoWebHtmlActivity("htmlOne");
                break;
            case R.id.tvShopMoreB:
                gotoShopListActivity("moreB");
                break;
            case R.id.imageHtmlTwo:
                gotoWebHtmlActivity("htmlTwo");
                break;
        }
    }

    private void gotoWebHtmlActivity(String type) {
        // Maps a header tap to a web page: sign taps become an index into the sign list, and
        // article taps open the matching article URL from the activity content.
        switch (type) {
            case "shopOne":
                setToWebData(0);//设置请求网页的位置
                break;
            case "shopTwo":
                setToWebData(2);//设置请求网页的位置
                break;
            case "shopThree":
                setToWebData(2);//设置请求网页的位置
                break;
            case "shopFour":
                setToWebData(3);//设置请求网页的位置
                break;
            case "htmlOne":
                if (dataBean != null && dataBean.getActivityContent() != null) {
                    Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                    intent.putExtra("url", dataBean.getActivityContent().getArticalUrlOne());
                    startActivity(intent);
                }
                break;
            case "htmlTwo":
                if (dataBean != null && dataBean.getActivityContent() != null) {
                    Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                    intent.putExtra("url", dataBean.getActivityContent().getArticalUrlTwo());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the link of the sign at index i, only when the stored data has at least i + 1 signs;
     * for example, with 3 signs, index 3 does nothing.
     */
    private void setToWebData(int i) {
        if (dataBean != null && dataBean.getMiddleSign() != null && dataBean.getMiddleSign().size() > i) {
            Intent intent = new Intent(getActivity(), CommonH5Activity.class);
            intent.putExtra("url", dataBean.getMiddleSign().get(i).getLink());
            startActivity(intent);
        }
    }

    /**
     * Opens the goods list screen: the more links pass the category id of their row's first item
     * and the topic name, and the second sign passes its link as "goodType" with "0" as
     * "selectPosition".
     */
    private void gotoShopListActivity(String type) {
        switch (type) {
            case "moreA":
                // Nothing opens while the row is empty, since the category id is read from its
                // first item.
                if (dataBean != null && dataBean.getActivityContent() != null && dataBean.getActivityContent().getGoodsOne() != null && dataBean.getActivityContent().getGoodsOne().size() != 0) {
                    Intent intent = new Intent(getActivity(), ShopListActivity.class);//商城分类详情页
                    intent.putExtra("cadId", dataBean.getActivityContent().getGoodsOne().get(0).getCadId());
                    intent.putExtra("titleName", dataBean.getActivityContent().getTopicOneName());//题目
                    startActivity(intent);
                }
                break;

            case "moreB":
                if (dataBean != null && dataBean.getActivityContent() != null && dataBean.getActivityContent().getGoodsTwo() != null &&  dataBean.getActivityContent().getGoodsTwo().size() != 0) {
                    Intent intent = new Intent(getActivity(), ShopListActivity.class);//商城分类详情页
                    intent.putExtra("cadId", dataBean.getActivityContent().getGoodsTwo().get(0).getCadId());
                    intent.putExtra("titleName", dataBean.getActivityContent().getTopicTwoName());//题目
                    startActivity(intent);
                }
                break;
            case "middleSignTwo":
                if (dataBean != null && dataBean.getMiddleSign() != null && dataBean.getMiddleSign().size() > 1) {
                    Intent intentF = new Intent(getActivity(), ShopListActivity.class);//商城分类详情页
                    intentF.putExtra("goodType", dataBean.getMiddleSign().get(1).getLink());
                    intentF.putExtra("selectPosition", "0");
                    startActivity(intentF);
                }
                break;

        }
    }

    /**
     * 轮播图holder
     */
    private class WebImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the whole banner page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            GlideImageLoader.getInstance().showGlideCommonImage(data, getActivity().getResources().getDrawable(R.drawable.wait_crosswise), imageView);
        }
    }
}
