/*
 * Shows a two-column, paged product grid with a horizontal category menu above it and three sort
 * tabs. Every load goes through presenter.setBoxList with the shared fields sortKey, sort, page,
 * goodType, pageType and spId. The presenter answers through getBoxList, getBoxListFail and
 * dialogDisMiss. Pull-to-refresh, scroll-to-end load-more, a menu tap and a sort tab tap each
 * reset or advance page and then issue that same request, so all handlers read and write these
 * fields. Intent extras set the first category, title, page type, shop id and preselected menu
 * item. The first list request is issued from initBaseView through setSelectData.
 */
package com.landalia.daolashop.business.box.sort.view;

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
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.sort.IBoxListContract;
import com.landalia.daolashop.business.box.sort.adapter.BoxListAdapter;
import com.landalia.daolashop.business.box.sort.adapter.BoxMenuListAdapter;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.business.box.sort.presenter.BoxListPresenter;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.GridSpacingItemDecoration;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.landalia.daolashop.util.LongClickUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页
 */

public class BoxListActivity extends BaseActivity implements IBoxListContract.IBoxListView, BaseQuickAdapter.RequestLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener, LongClickUtil.IClickBoxEvent {

    /**
     * Pull-to-refresh container around the grid; its header view comes from createHeaderView, and
     * onRefresh and onPullEnable drive that header.
     */
    @BindView(R.id.swipeBoxList)
    SuperSwipeRefreshLayout swipeBoxList;
    @BindView(R.id.rcyBoxList)
    RecyclerView rcyBoxList;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rcyAnimation)
    RecyclerView rcyAnimation;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.tvNew)
    TextView tvNew;

    private String TAG = getClass().getSimpleName();

    private BoxMenuListAdapter menuAdapter;

    /**
     * Index of the menu item the user tapped and highlighted, or -1 before any tap; it is copied
     * into that MenuList item so the menu adapter can draw it.
     */
    private int positionFirst = -1;
    /**
     * Index of the previously highlighted menu item; -2 means none has been replaced yet, matching
     * the -2 that getBoxList writes into fresh menu items.
     */
    private int positionLast = -2;
    /**
     * Menu index preselected from the intent or found by title match in getBoxList; -1 means none,
     * and it is reset to -1 once the user taps a different item.
     */
    private int selectPosition = -1;
    /**
     * One-based page of the last requested page; it is reset to 1 for refresh, category or sort
     * changes, raised by load-more and lowered again on a failed next page.
     */
    private int page = 1;
    /**
     * Guards against overlapping refresh and load-more requests; getBoxList and dialogDisMiss
     * clear it.
     */
    private boolean isRefreshing = false;
    /**
     * True when the next response must replace the list instead of appending; it starts true so
     * the first response clears any old rows.
     */
    private boolean isPullDownStatus = true;
    /**
     * Passed to setAutoLoadMoreSize, so load-more fires when this many items remain below the
     * visible area.
     */
    private int AUTO_LOAD_MORE_SIZE = 1;
    private BoxListAdapter adapter;
    private IBoxListContract.IBoxListPresenter presenter;
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    //这个状态为0表示默认, 为1表示销量, 为2表示上新
    private int sortKey = 0;
    //这个状态为0表示升序, 为1表示降序
    private int sort = 1;
    /**
     * Category code sent with every request; a menu tap replaces it with that item's dnum, and an
     * empty or absent value hides the menu bar in initPresenter.
     */
    private String goodType = "";
    private String pageType = "";

    /**
     * One direction flag per sort tab; each tap flips its flag and picks the up or down arrow,
     * which in turn selects the sort order.
     */
    private Boolean recommendBool = true;
    private Boolean salesBool = true;
    private Boolean newBool = true;
    /**
     * Page count from the last response; 0 or 1 disables load-more and ends paging in getBoxList.
     */
    private int totalPage = 0;
    /**
     * While true, each response rebuilds the category menu; a menu tap sets it false so later
     * loads keep the user's highlight.
     */
    private boolean isRefreshTopRcy = true;
    /**
     * Shop id from the intent, sent with every list request and passed on to the detail page.
     */
    private String spId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_list;
    }

    @Override
    public void initPresenter() {

        // Created only once, so a repeated call keeps the same presenter.
        if (presenter == null) {
            presenter = new BoxListPresenter(this);
        }
        if (getIntent() != null) {
            // A missing extra leaves goodType null; TextUtils.isEmpty below treats null like
            // empty.
            goodType = getIntent().getStringExtra("goodType");
            spId = getIntent().getStringExtra("spId");
            // pageType is normalised to an empty string so it is never null when concatenated into
            // requests.
            if (TextUtils.isEmpty(getIntent().getStringExtra("pageType"))) {
                pageType = "";
            } else {
                pageType = getIntent().getStringExtra("pageType");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
                titleBar.setTitle(getIntent().getStringExtra("titleName"));
            } else {

                titleBar.setTitle("商品列表");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("selectPosition"))) {
                // The extra is a numeric string; a non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                selectPosition = Integer.valueOf(getIntent().getStringExtra("selectPosition"));
            }
        }

        if (TextUtils.isEmpty(goodType)) {
            rcyAnimation.setVisibility(View.GONE);
        }
    }


    @Override
    public void initBaseView() {
        // Requests issued later in this method go through presenter, so initPresenter must already
        // have created it.
        addActivity(this);
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(false);
        titleBar.setRightTitle("筛选");
        titleBar.setRightAction(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyAnimation.setLayoutManager(manager);
        menuAdapter = new BoxMenuListAdapter(new ArrayList<>());
        rcyAnimation.setAdapter(menuAdapter);

        // Two-column grid; the decoration below adds a dp_5 gap between cells.
        rcyBoxList.setLayoutManager(new GridLayoutManager(this, 2));
        //设置条目之间的间隔
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, spacing, true, false);
        rcyBoxList.addItemDecoration(itemDecoration);


        adapter = new BoxListAdapter(new ArrayList<>());
        swipeBoxList.setOnPullRefreshListener(this);
        // The header must exist before any refresh callback, because onRefresh, onPullEnable and
        // dialogDisMiss use the views it stores.
        swipeBoxList.setHeaderView(createHeaderView());
        swipeBoxList.setTargetScrollWithLayout(true);
        //条目加载动画
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //设置预加载的条目数
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        //设置滚动监听
        adapter.setOnLoadMoreListener(this, rcyBoxList);
        rcyBoxList.setAdapter(adapter);
        //空view的显示
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_bank, (ViewGroup) (rcyBoxList.getParent()), false);
        TextView tvMsg = (TextView) viewEmpty.findViewById(R.id.tvMsg);
        tvMsg.setText("暂无数据");
        // The empty view appears whenever the adapter holds no rows, for example after a response
        // with zero pages.
        adapter.setEmptyView(viewEmpty);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter data directly, since no header view is
                // added to this adapter.
                BoxListDataBean.ProListBean proListBean = (BoxListDataBean.ProListBean) adapter.getData().get(position);
                gotoBoxProductDetailActivity(proListBean.getProId());
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showGoodsDetail(position);
                // Returning true consumes the long press so a normal item click does not also
                // fire.
                return true;
            }
        });

        // Besides wiring the tabs, this issues the first list request with sortKey 0 and sort 1.
        setSelectData();

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on the item preselected from the intent is ignored; tapping any other item
                // first clears that preselection.
                if (selectPosition != position) {
                    if (selectPosition != -1) {
                        // The preselected item is unmarked by setting positionFirst to -1,
                        // positionLast to its own index and an empty selectPosition string.
                        menuAdapter.notifyItemChanged(selectPosition, menuAdapter.getData());
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setPositionFirst(-1);
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setPositionLast(selectPosition);
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setSelectPosition("");
                        selectPosition = -1;
                    }

                    // Tapping the already highlighted item does nothing, so no duplicate request
                    // is sent.
                    if (positionFirst != position) {
                        if (positionFirst != -1) {
                            // The old highlight moves to positionLast and is unmarked. Example:
                            // with item 4 highlighted, tapping item 1 sets positionLast 4, clears
                            // item 4 and highlights item 1.
                            positionLast = positionFirst;
                            ((BoxListDataBean.MenuList) adapter.getData().get(positionLast)).setPositionLast(positionLast);
                            ((BoxListDataBean.MenuList) adapter.getData().get(positionLast)).setPositionFirst(-1);
                            adapter.notifyItemChanged(positionLast, adapter.getData());
                        }
                        positionFirst = position;
                        ((BoxListDataBean.MenuList) adapter.getData().get(positionFirst)).setPositionFirst(positionFirst);
                        adapter.notifyItemChanged(positionFirst, adapter.getData());

                        // A new category restarts at page 1 with the current sort and clears the
                        // grid before the request.
                        page = 1;
                        clearRcyData();
                        goodType = ((BoxListDataBean.MenuList) adapter.getData().get(position)).getDnum();
                        showLoading("");
                        presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
                        // From now on responses no longer rebuild the menu, which would wipe the
                        // highlight just set.
                        isRefreshTopRcy = false;
                    }
                }
            }
        });
    }

    private void gotoBoxProductDetailActivity(String proId) {
        // The detail screen receives the product id and this list's spId as extras.
        Intent intent = new Intent(this, BoxProductDetailActivity.class);
        intent.putExtra("proId", proId);
        intent.putExtra("spId", spId);
        startActivity(intent);
    }

    private void showGoodsDetail(int position) {
        // Sends image, name, price, the constant "1" and the product id to the long-press dialog;
        // this activity is the callback that receives clickBoxEvent.
        new LongClickUtil().longBoxClick(this, adapter.getData().get(position).getImageurl(),
                adapter.getData().get(position).getGoiName(), adapter.getData().get(position).getLandaliaPrice(),
                "1", adapter.getData().get(position).getProId(), this);
    }

    @Override
    public void clickBoxEvent(MyCusTomDialog cusTomDialog, String from, String proId, String goodsPrice, String jumpType) {
        // The dialog is closed before acting on the chosen jump type.
        if (cusTomDialog != null){
            cusTomDialog.dismiss();
        }

        // Switching on a String throws NullPointerException if jumpType is null; any value other
        // than the two cases only closes the dialog.
        switch (jumpType) {
            case "addCard":

                // A one-item cart request with count "1"; its spId comes from shared preferences,
                // not from this screen's spId field.
                List<BoxProduct> products = new ArrayList<>();
                BoxProduct boxProduct = new BoxProduct();
                boxProduct.setProId(proId);
                boxProduct.setPrice(goodsPrice);
                boxProduct.setpCount("1");
                boxProduct.setSpId(SharedPreferencesHelp.getInstance().getSpId());
                products.add(boxProduct);

                // The cart request is sent only with a non-empty session id; otherwise
                // LoginActivity opens and nothing is added.
                if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
                    showLoading("");
                    presenter.addBoxCart("1", products);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case "gotoDetail":
                gotoBoxProductDetailActivity(proId);
                break;

        }
    }

    /**
     * 创建头部View，告诉用户现在处于什么状态
     */
    private View createHeaderView() {
        // The progress bar, text and arrow views are kept in fields so the refresh callbacks can
        // update the header later.
        View view = LayoutInflater.from(swipeBoxList.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: totalPage 3 and page 1 request page 2; the isRefreshing guard blocks a second
        // request while one is pending.
        if (!isRefreshing && totalPage > 1 && page <= totalPage) {
            isRefreshing = true;
            page++;
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void getBoxListFail() {
        // A next page that failed is not counted as loaded: the footer offers to ask for it again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        // Resets the loading UI and the isRefreshing guard so a later refresh or load-more can
        // start.
        progressBar.setVisibility(View.GONE);
        isRefreshing = false;
        if (swipeBoxList != null) {
            swipeBoxList.setRefreshing(false);
        }
        dismissLoading();
    }

    @Override
    public void getBoxList(BoxListDataBean dataBean) {

        // The menu is rebuilt only when the response carries a non-empty menu and isRefreshTopRcy
        // is still true.
        if (dataBean.getMenuList() != null && dataBean.getMenuList().size() != 0) {
            if (isRefreshTopRcy) {
                List<BoxListDataBean.MenuList> listMenu = new ArrayList<>();
                for (int i = 0; i < dataBean.getMenuList().size(); i++) {
                    // Each item is copied into a fresh MenuList with positionFirst -1 and
                    // positionLast -2, so no stale highlight survives.
                    BoxListDataBean.MenuList menuBean = new BoxListDataBean.MenuList();
                    menuBean.setPositionFirst(-1);
                    menuBean.setPositionLast(-2);
                    menuBean.setDnum(dataBean.getMenuList().get(i).getDnum());
                    menuBean.setDpnum(dataBean.getMenuList().get(i).getDpnum());
                    menuBean.setName(dataBean.getMenuList().get(i).getName());
                    menuBean.setImgurl(dataBean.getMenuList().get(i).getImgurl());
                    listMenu.add(menuBean);
                }
                // Caching as many item views as there are menu entries keeps scrolled-off menu
                // items from being rebound.
                rcyAnimation.setItemViewCacheSize(listMenu.size());
                menuAdapter.setNewData(listMenu);

                if (menuAdapter.getData() != null && menuAdapter.getData().size() != 0) {
                    for (int i = 0; i < menuAdapter.getData().size(); i++) {
                        // If a menu name equals the titleName extra, that index overrides the
                        // selectPosition extra; with no match the intent index stays.
                        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("titleName"))
                                && !TextUtils.isEmpty(((BoxListDataBean.MenuList) menuAdapter.getData().get(i)).getName())
                                && ((BoxListDataBean.MenuList) menuAdapter.getData().get(i)).getName().equals(getIntent().getStringExtra("titleName"))) {
                            selectPosition = i;
                            break;
                        }
                    }
                    // The preselected item is marked with its own index as positionFirst and a
                    // non-empty selectPosition string; the activity's positionFirst field stays
                    // -1.
                    if (selectPosition == 0) {
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setPositionFirst(selectPosition);
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setSelectPosition("默认选中的位置");
                        menuAdapter.notifyItemChanged(selectPosition, adapter.getData());
                    } else if (selectPosition > 0) {
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setPositionFirst(selectPosition);
                        ((BoxListDataBean.MenuList) menuAdapter.getData().get(selectPosition)).setSelectPosition("默认选中的位置");
                        menuAdapter.notifyItemChanged(selectPosition, menuAdapter.getData());
                    }
                }
            }
        }

        // Stops the refresh animation and frees the guard before the list is updated.
        swipeBoxList.setRefreshing(false);
        isRefreshing = false;

        if (dataBean != null) {
            // totalPage arrives as a string; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            totalPage = Integer.valueOf(dataBean.getTotalPage());
        }

        // Zero pages on a refresh or first load leaves an empty list, which shows the empty view,
        // and returns before the paging calls.
        if (totalPage == 0) {
            if (isPullDownStatus) {
                adapter.setNewData(new ArrayList<>());
                isPullDownStatus = false;
                return;
            }
        } else {
            if (isPullDownStatus) {
                // A refresh with results drops the old rows before page 1 is written below.
                adapter.getData().clear();
                isPullDownStatus = false;
            }
        }


        if (page == 1) {
            // Page 1 replaces the list; setNewData also re-enables load-more after a loadMoreEnd.
            adapter.setNewData(dataBean.getProList());
        } else if (dataBean.getProList() != null && dataBean.getProList().size() > 0) {
            // Later pages are appended only when they carry rows; an empty or null page leaves the
            // list unchanged.
            adapter.addData(dataBean.getProList());
        }

        // Example: with totalPage 3, pages 1 and 2 call loadMoreComplete and page 3 calls
        // loadMoreEnd; totalPage 0 or 1 always ends paging.
        if (totalPage == 0 || totalPage == 1 || page == totalPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }


    }

    private void setSelectData() {
        // All three tabs route to onClick, which calls setCompoundDrawablesAndTextColor with the
        // tab's index.
        tvRecommend.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        tvNew.setOnClickListener(this);

        // The default tab starts with the down arrow; that matches the first branch in
        // setCompoundDrawablesAndTextColor and sends the first page 1 request.
        setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangxia), getResources().getColor(R.color.landalia_orange), 0);


    }

    @Override
    public void onRefresh() {
        // The header switches to the refreshing state even when the guard below skips the request.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            // isPullDownStatus makes getBoxList replace the list rather than append to it.
            isPullDownStatus = true;
            page = 1;
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // When enable is true, releasing now would refresh, so the arrow turns 180 degrees.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    /**
     * 更改TextView右侧的图片以及字体颜色，并按所选排序重新加载列表
     *
     * @param tv
     * @param drawable
     * @param textColor
     * @param position
     */

    public void setCompoundDrawablesAndTextColor(TextView tv, Drawable drawable, int textColor, int position) {
        //要让图片显示出来，就要调用setBounds方法，这个方法存在的意义就是设置组件Drawable的位置
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The chosen arrow goes to the right of the tapped tab, which also takes the highlight
        // colour.
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setTextColor(textColor);

        // d1 and d2 are loaded only to compare ConstantState with the passed drawable, which tells
        // which arrow resource the caller gave.
        Drawable d1 = getResources().getDrawable(R.drawable.xiangxia);
        Drawable d2 = getResources().getDrawable(R.drawable.xiangshang);
        Drawable d3 = getResources().getDrawable(R.drawable.weidian);
        // The neutral icon takes its bounds from the passed drawable's size.
        d3.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //设置在最右边，默认的图标UI是向下的
        switch (position) {
            case 0:
                tvSales.setCompoundDrawables(null, null, d3, null);
                tvNew.setCompoundDrawables(null, null, d3, null);

                tvSales.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
            case 1:
                tvRecommend.setCompoundDrawables(null, null, d3, null);
                tvNew.setCompoundDrawables(null, null, d3, null);

                tvRecommend.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvNew.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
            case 2:
                tvRecommend.setCompoundDrawables(null, null, d3, null);
                tvSales.setCompoundDrawables(null, null, d3, null);

                tvRecommend.setTextColor(getResources().getColor(R.color.text_gray_deep));
                tvSales.setTextColor(getResources().getColor(R.color.text_gray_deep));
                break;
        }

        //position 0 表示默认,1表示销量2表示上新
        if (position == 0 && d1.getConstantState().equals(drawable.getConstantState())) {
            //向下的状态要加参数
            sortKey = 0;
            sort = 1;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        } else if (position == 0 && d2.getConstantState().equals(drawable.getConstantState())) {
            //向上的状态要加参数
            sortKey = 0;
            sort = 0;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        }

        // Example: the first tap on Sales passes the down arrow with position 1, so sortKey 1 and
        // sort 1 are sent.
        if (position == 1 && d1.getConstantState().equals(drawable.getConstantState())) {
            //向下的状态要加参数
            sortKey = 1;
            sort = 1;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        } else if (position == 1 && d2.getConstantState().equals(drawable.getConstantState())) {
            //向上的状态要加参数
            sortKey = 1;
            sort = 0;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        }

        // Position 2 follows the same arrow-to-order mapping with sortKey 2.
        if (position == 2 && d1.getConstantState().equals(drawable.getConstantState())) {
            //向下的状态要加参数
            sortKey = 2;
            sort = 1;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        } else if (position == 2 && d2.getConstantState().equals(drawable.getConstantState())) {
            //向上的状态要加参数
            sortKey = 2;
            sort = 0;
            page = 1;
            clearRcyData();
            showLoading("");
            presenter.setBoxList("" + sortKey, "" + sort, "" + page, goodType, pageType, spId);
        }


    }

    public void clearRcyData() {
        // Clears the adapter's own list in place and redraws; an empty list is left alone.
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes TAG, the simple class name, to BaseActivity's removeActivity.
        removeActivity(TAG);
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the tab and back-button cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRecommend:

                // setSelectData already showed the down arrow here, so the first tap on this tab
                // switches to the up arrow and sort 0.
                if (recommendBool) {
                    setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangshang), getResources().getColor(R.color.landalia_orange), 0);
                    recommendBool = false;
                } else {
                    setCompoundDrawablesAndTextColor(tvRecommend, getResources().getDrawable(R.drawable.xiangxia), getResources().getColor(R.color.landalia_orange), 0);
                    recommendBool = true;
                }

                break;
            case R.id.tvSales:
                // Sales and New start with their flags true, so their first tap shows the down
                // arrow and sends sort 1.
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
            // This click id closes the screen.
            case R.id.tv_barleft:
                finish();
                break;
        }
    }
}
