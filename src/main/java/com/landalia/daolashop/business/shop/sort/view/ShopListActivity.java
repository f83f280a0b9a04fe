/*
 * Shows a two-column, paged product grid under a horizontal category menu and three sort headers,
 * and fills it from the presenter. Every request goes through presenter.setShopList with the
 * shared fields sortKey, sort, page, goodType and cadId. Menu taps, sort-header taps,
 * pull-to-refresh and load-more each change some of those fields and then send a request.
 * Responses arrive in getShopList, which may rebuild the menu, replaces or appends products and
 * tells the adapter whether more pages exist. dialogDisMiss and getShopListFail end a request that
 * did not complete normally. A long press opens a quick dialog whose choice comes back through
 * clickShopEvent.
 */
package com.landalia.daolashop.business.shop.sort.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.sort.IShopListContract;
import com.landalia.daolashop.business.shop.sort.adapter.ShopListAdapter;
import com.landalia.daolashop.business.shop.sort.adapter.ShopMenuListAdapter;
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;
import com.landalia.daolashop.business.shop.sort.presenter.ShopListPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.GridSpacingItemDecoration;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.LongClickUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class ShopListActivity extends BaseActivity implements IShopListContract.IShopListView, BaseQuickAdapter.RequestLoadMoreListener,
        SuperSwipeRefreshLayout.OnPullRefreshListener, LongClickUtil.IClickShopEvent {

    /**
     * Assigned from the layout by ShopListActivity_ViewBinding; unbind sets them back to null.
     */
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rcyAnimation)
    RecyclerView rcyAnimation;
    @BindView(R.id.rcyShopList)
    RecyclerView rcyShopList;
    @BindView(R.id.swipeShopList)
    SuperSwipeRefreshLayout swipeShopList;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvNew)
    TextView tvNew;
    private ShopListAdapter adapter;
    private ShopMenuListAdapter menuAdapter;//顶部菜单栏目
    private String TAG = getClass().getSimpleName();
    private IShopListContract.IShopListPresenter presenter;
    /**
     * Index of the menu item highlighted by the latest tap; -1 means no item has been tapped yet.
     */
    private int positionFirst = -1; //显示选中效果的开始位置
    /**
     * Index of the previously tapped item, stored in that item so the menu adapter can remove its
     * highlight; -2 matches the value getShopList gives fresh menu items.
     */
    private int positionLast = -2;//显示选中效果的结束位置
    /**
     * Menu index preselected from the intent or from a titleName match in getShopList; -1 means
     * none, and the first tap on another item resets it to -1.
     */
    private int selectPosition = -1;//默认选中的位置
    private ProgressBar mProgressView;
    private TextView mTextView;
    private ImageView mArrowImageView;
    /**
     * 1-based page of the latest request; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Blocks overlapping requests from refresh and load-more; getShopList and dialogDisMiss clear
     * it.
     */
    private boolean isRefreshing = false;
    /**
     * While true, the next response replaces the list instead of appending to it; it starts true
     * so the first response replaces the list.
     */
    private boolean isPullDownStatus = true;
    /**
     * Passed to the adapter's setAutoLoadMoreSize.
     */
    private int AUTO_LOAD_MORE_SIZE = 1;

    /**
     * 0 recommend, 1 sales, 2 new, matching whichClickText in setCompoundDrawablesAndTextColor.
     */
    private int sortKey = 0;// 排序类型
    private int sort = 1;//升序还是降序，1：升序，0：降序
    private String goodType = "";//商品类型
    private String cadId = "";//品牌id

    /**
     * Each flag picks the arrow a header shows on its next tap, and that arrow then sets the sort
     * direction. Recommend starts true because setSelectData already shows its down arrow, so its
     * first tap switches to up (sort 0). Sales and new switch to down (sort 1) on their first tap.
     */
    private Boolean recommendBool = true;
    private Boolean salesBool = true;
    private Boolean newBool = true;
    /**
     * Read from each response; load-more does nothing while it is 0 or 1.
     */
    private int totalPage = 0;//总页数
    /**
     * While true, every response that carries a menu rebuilds it; the first menu tap sets it
     * false, so the user's highlight survives later responses.
     */
    private boolean isRefreshTopRcy = true;//是否刷新顶部recycleView

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initPresenter() {
        // The presenter is created only once; setSelectData, called from initBaseView, already
        // sends a request through it.
        if (presenter == null) {
            presenter = new ShopListPresenter(this);
        }
        if (getIntent() != null) {
            // getStringExtra may return null here; the TextUtils.isEmpty check below treats null
            // and "" alike and hides the menu.
            goodType = getIntent().getStringExtra("goodType");
            // cadId is set to "" when absent, so requests never carry null for it.
            if (TextUtils.isEmpty(getIntent().getStringExtra("cadId"))) {
                cadId = "";
            } else {
                cadId = getIntent().getStringExtra("cadId");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
                titleBar.setTitle(getIntent().getStringExtra("titleName"));
            } else {
                titleBar.setTitle("商品列表");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("selectPosition"))) {
                // Expects a decimal string, such as "3" for menu index 3; a titleName match in
                // getShopList takes priority over it.
                selectPosition = Integer.valueOf(getIntent().getStringExtra("selectPosition"));
            }
        }
        if (TextUtils.isEmpty(goodType)) {
            rcyAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBaseView() {

        //默认添加当前Activity到管理其中，方便管理退出
        addActivity(this);
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(false);
        titleBar.setRightTitle("筛选");
        titleBar.setRightAction(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyAnimation.setLayoutManager(manager);
        menuAdapter = new ShopMenuListAdapter(new ArrayList<>());
        rcyAnimation.setAdapter(menuAdapter);
        // Two-column product grid; the decoration uses the same span count of 2 with dp_5 spacing.
        rcyShopList.setLayoutManager(new GridLayoutManager(this, 2));
        rcyShopList.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true, false));
        adapter = new ShopListAdapter(new ArrayList<>());

        swipeShopList.setOnPullRefreshListener(this);
        swipeShopList.setHeaderView(createHeaderView());
        swipeShopList.setTargetScrollWithLayout(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        adapter.setOnLoadMoreListener(this, rcyShopList);
        rcyShopList.setAdapter(adapter);

        // Inflated against the list's parent for its layout params only; the adapter shows it
        // while it has no data.
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_bank, (ViewGroup) rcyShopList.getParent(), false);
        TextView tvMsg = (TextView) viewEmpty.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无数据");
        adapter.setEmptyView(viewEmpty);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoShopProductDetailActivity(((ShopListDataBean.ProListBean) adapter.getData().get(position)).getProId(), ((ShopListDataBean.ProListBean) adapter.getData().get(position)).getCadId());
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // LongClickUtil reports the user's choice back through clickShopEvent, because
                // this activity is passed in as its listener.
                showGoodsDetail(position);
                // This result goes back to the view's long-press handling; true reports the press
                // as consumed.
                return true;
            }
        });

        // Besides wiring the headers, this marks recommend as active and sends the first page-1
        // request.
        setSelectData();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the preselected item does nothing. Otherwise that item's mark is
                // cleared first, with positionLast set to its own index so its highlight is
                // redrawn off.
                if (selectPosition != position) {
                    if (selectPosition != -1) {
                        menuAdapter.notifyItemChanged(selectPosition, menuAdapter.getData());
                        ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setPositionFirst(-1);
                        ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setPositionLast(selectPosition);
                        ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setSelectPosition("");
                        selectPosition = -1;
                    }
                    // Example: the first tap on 2 sets positionFirst to 2; a later tap on 4 moves
                    // 2 into positionLast, clears its positionFirst and highlights 4. A repeated
                    // tap on 4 sends no request.
                    if (positionFirst != position) {
                        if (positionFirst != -1) {
                            positionLast = positionFirst;
                            ((ShopListDataBean.MenuList) adapter.getData().get(positionLast)).setPositionLast(positionLast);
                            ((ShopListDataBean.MenuList) adapter.getData().get(positionLast)).setPositionFirst(-1);
                            adapter.notifyItemChanged(positionLast, adapter.getData());
                        }
                        positionFirst = position;
                        ((ShopListDataBean.MenuList) adapter.getData().get(positionFirst)).setPositionFirst(positionFirst);
                        adapter.notifyItemChanged(positionFirst, adapter.getData());
                        // Switching category restarts at page 1 with an empty list and keeps the
                        // current sort.
                        page = 1;
                        clearRcyData();
                        goodType = ((ShopListDataBean.MenuList) adapter.getData().get(position)).getDnum();
                        showLoading("");
                        presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
                        isRefreshTopRcy = false;
                    }
                }
            }
        });
    }

    private void gotoShopProductDetailActivity(String proId, String cadId) {
        Intent intent = new Intent(this, ShopProductDetailActivity.class);
        intent.putExtra("proId", proId);
        intent.putExtra("cadId", cadId);
        startActivity(intent);
    }

    /**
     * Reads image, name, price, cadId and proId from the long-pressed row of the product adapter.
     */
    private void showGoodsDetail(int position) {//显示商品的详情
        new LongClickUtil().longShopClick(this, adapter.getData().get(position).getGoiListImgUrl(),
                adapter.getData().get(position).getGoiName(), adapter.getData().get(position).getLandaliaPrice(),
                adapter.getData().get(position).getCadId(), adapter.getData().get(position).getProId(), "1", this);
    }

    @Override
    public void clickShopEvent(MyCusTomDialog cusTomDialog, String cadId, String proId, String proCount, String jumpType) {
        // jumpType values other than the two cases are ignored after the dialog closes.
        if (cusTomDialog != null) {
            cusTomDialog.dismiss();
        }
        switch (jumpType) {
            case "addCard":
                // A stored session id counts as logged in; without one, the login screen opens and
                // no cart request is sent.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    showLoading("");
                    presenter.addShopCart(cadId, proId, proCount);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case "gotoDetail":
                gotoShopProductDetailActivity(proId, cadId);
                break;
        }
    }

    private View createHeaderView() {
        // Inflated with no parent. onPullEnable and onRefresh later change the text, arrow and
        // spinner kept in the fields.
        View headView = LayoutInflater.from(swipeShopList.getContext()).inflate(R.layout.layout_head, null);

        mProgressView = (ProgressBar) headView.findViewById(R.id.pb_view);
        mTextView = (TextView) headView.findViewById(R.id.text_view);
        mTextView.setText("下拉刷新");
        mArrowImageView = (ImageView) headView.findViewById(R.id.image_view);
        mArrowImageView.setVisibility(View.VISIBLE);
        mArrowImageView.setImageResource(R.drawable.arrow_dwon);
        mProgressView.setVisibility(View.GONE);
        return headView;
    }

    private void setSelectData() {
        tvRecommend.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangxia),
                getResources().getColor(R.color.landalia_orange), 0);
    }

    @Override
    public void finishActivity() {

    }


    /**
     * A failure on page 1 changes nothing here; dialogDisMiss still clears the loading state.
     */
    @Override
    public void getShopListFail() {
        // A next page that failed is not counted as loaded: the footer offers to ask for it again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        mProgressView.setVisibility(View.GONE);
        if (swipeShopList != null) {
            swipeShopList.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }

    @Override
    public void getShopList(ShopListDataBean dataBean) {
        // The menu is rebuilt only for a non-empty menu and only until the first menu tap.
        if (dataBean.getMenuList() != null && dataBean.getMenuList().size() != 0 && isRefreshTopRcy) {
            List<ShopListDataBean.MenuList> listMenu = new ArrayList<>();
            for (int i = 0; i < dataBean.getMenuList().size(); i++) {
                // Copies go into fresh items with highlight markers reset to -1/-2, so no earlier
                // selection is carried over.
                ShopListDataBean.MenuList menuBean = new ShopListDataBean.MenuList();
                menuBean.setPositionFirst(-1);
                menuBean.setPositionLast(-2);
                menuBean.setDnum(dataBean.getMenuList().get(i).getDnum());
                menuBean.setDpnum(dataBean.getMenuList().get(i).getDpnum());
                menuBean.setDname(dataBean.getMenuList().get(i).getDname());
                menuBean.setImgurl(dataBean.getMenuList().get(i).getImgurl());
                listMenu.add(menuBean);
            }
            rcyAnimation.setItemViewCacheSize(listMenu.size());
            menuAdapter.setNewData(listMenu);
            if (menuAdapter.getData() != null && menuAdapter.getData().size() != 0) {
                for (int i = 0; i < menuAdapter.getData().size(); i++) {
                    // The first menu name equal to the intent's titleName wins and replaces any
                    // selectPosition taken from the intent.
                    if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
                        if (!TextUtils.isEmpty(menuAdapter.getData().get(i).getDname())) {
                            if (menuAdapter.getData().get(i).getDname().equals(getIntent().getStringExtra("titleName"))) {
                                selectPosition = i;
                                break;
                            }
                        }
                    }
                }
                // Both branches mark the preselected item with the same non-empty string; a later
                // tap on another item sets it back to "".
                if (selectPosition == 0) {
                    ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setPositionFirst(selectPosition);
                    ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setSelectPosition("默认选中的位置");
                    menuAdapter.notifyItemChanged(selectPosition, adapter.getData());
                } else if (selectPosition > 0) {
                    ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setPositionFirst(selectPosition);
                    ((ShopListDataBean.MenuList) (menuAdapter.getData().get(selectPosition))).setSelectPosition("默认选中的位置");
                    menuAdapter.notifyItemChanged(selectPosition, menuAdapter.getData());
                }
            }

        }
        swipeShopList.setRefreshing(false);
        isRefreshing = false;
        if (dataBean != null) {
            // The total page count arrives as a string and is parsed here.
            totalPage = Integer.valueOf(dataBean.getTotalPage());
        }
        // After a refresh or the first load, a total of 0 leaves an empty list so the empty view
        // shows, and returns before any load-more state is set. Category and sort changes clear
        // the list themselves through clearRcyData.
        if (totalPage == 0) {
            if (isPullDownStatus) {
                adapter.setNewData(new ArrayList<ShopListDataBean.ProListBean>());
                isPullDownStatus = false;
                return;
            }
        } else {
            if (isPullDownStatus) {
                clearRcyData();
                isPullDownStatus = false;
            }
        }

        if (dataBean.getProList() != null && dataBean.getProList().size() > 0) {
            adapter.addData(dataBean.getProList());
        }

        // Example with totalPage 3: pages 1 and 2 report more to load, and page 3 ends loading.
        // With totalPage 1 the first page ends it.
        if (totalPage != 0 && totalPage != 1 && page != totalPage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // The header switches to its spinner on every pull, but a request is sent only if none is
        // in flight.
        mTextView.setText(getResources().getString(R.string.refreshing));
        mArrowImageView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            // Makes the response replace the list, since the refresh starts again at page 1.
            isPullDownStatus = true;
            page = 1;
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        }
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
        mTextView.setText(enable ? "松开刷新" : "下拉刷新");
        mArrowImageView.setVisibility(View.VISIBLE);
        // The arrow turns 180 degrees once releasing would start a refresh.
        mArrowImageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 1, nothing is requested; otherwise page is raised and the next
        // page is asked for.
        if (isRefreshing || totalPage <= 1 || page > totalPage) {
            return;
        }
        isRefreshing = true;
        page++;
        showLoading("");
        presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal uses TAG, the simple class name, while addActivity received the activity itself.
        removeActivity(TAG);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A header tap only flips its flag and arrow; setCompoundDrawablesAndTextColor sends the
        // new sort request. tv_barleft is the title bar's left action set in initBaseView.
        switch (view.getId()) {
            case R.id.tvRecommend:
                if (recommendBool) {
                    setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangshang), getResources().getColor(R.color.landalia_orange), 0);
                    recommendBool = false;
                } else {
                    setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangxia), getResources().getColor(R.color.landalia_orange), 0);
                    recommendBool = true;
                }
                break;
            case R.id.tvSales:
                if (salesBool) {
                    setCompoundDrawablesAndTextColor(tvSales, getResources().getDrawable(R.drawable.xiangxia), getResources().getColor(R.color.landalia_orange), 1);
                    salesBool = false;
                } else {
                    setCompoundDrawablesAndTextColor(tvSales, getResources().getDrawable(R.drawable.xiangshang), getResources().getColor(R.color.landalia_orange), 1);
                    salesBool = true;
                }
                break;
            case R.id.tvNew:
                if (newBool) {
                    setCompoundDrawablesAndTextColor(tvNew, getResources().getDrawable(R.drawable.xiangxia), getResources().getColor(R.color.landalia_orange), 2);
                    newBool = false;
                } else {
                    setCompoundDrawablesAndTextColor(tvNew, getResources().getDrawable(R.drawable.xiangshang), getResources().getColor(R.color.landalia_orange), 2);
                    newBool = true;
                }
                break;
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    /**
     * @param tv             需要设置的Tv
     * @param drawable       该Tv的上下左右位置的图片
     * @param color          文字的字体颜色
     * @param whichClickText 哪个被点击了
     */
    public void setCompoundDrawablesAndTextColor(TextView tv, Drawable drawable, int color, int whichClickText) {
        // setCompoundDrawables draws using the drawable's bounds, so they are set to the minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);//绘制
        tv.setTextColor(color);

        Drawable drawableDown = getResources().getDrawable(R.drawable.xiangxia);
        Drawable drawableUp = getResources().getDrawable(R.drawable.xiangshang);
        Drawable drawableNo = getResources().getDrawable(R.drawable.weidian);
        // The neutral dot gets the active arrow's size, so all three headers keep the same layout.
        drawableNo.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The two headers that were not clicked fall back to the neutral dot and gray text.
        switch (whichClickText) {//0表示推荐，1表示销量，2表示新品
            case 0:
                tvSales.setCompoundDrawables(null, null, drawableNo, null);
                tvNew.setCompoundDrawables(null, null, drawableNo, null);
                tvSales.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
            case 1:
                tvRecommend.setCompoundDrawables(null, null, drawableNo, null);
                tvNew.setCompoundDrawables(null, null, drawableNo, null);
                tvRecommend.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
            case 2:
                tvRecommend.setCompoundDrawables(null, null, drawableNo, null);
                tvSales.setCompoundDrawables(null, null, drawableNo, null);
                tvRecommend.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvSales.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
        }

        // Drawables loaded from the same resource share a ConstantState, so comparing them shows
        // which arrow was passed. Example: the first tap on sales passes the down arrow with 1,
        // giving sortKey 1, sort 1 and a page-1 request.
        if (whichClickText == 0 && drawableDown.getConstantState().equals(drawable.getConstantState())) {
            sortKey = 0;
            sort = 1;//升序
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        } else if (whichClickText == 0 && drawableUp.getConstantState().equals(drawable.getConstantState())) {
            sortKey = 0;
            sort = 0;//降序
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        }

        if (whichClickText == 1 && drawableDown.getConstantState().equals(drawable.getConstantState())) {
            sortKey = 1;
            sort = 1;//升序
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        } else if (whichClickText == 1 && drawableUp.getConstantState().equals(drawable.getConstantState())) {
            sortKey = 1;
            sort = 0;//降序
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        }

        if (whichClickText == 2 && drawableDown.getConstantState().equals(drawable.getConstantState())) {//升序
            sortKey = 2;
            sort = 1;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        } else if (whichClickText == 2 && drawableUp.getConstantState().equals(drawable.getConstantState())) {
            sortKey = 2;
            sort = 0;//降序
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setShopList(sortKey + "", sort + "", page + "", goodType, cadId);
        }
    }

    /**
     * Empties the adapter's own list in place and redraws; an empty list is left alone.
     */
    public void clearRcyData() {
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }
}
