/*
 * Shows the user's balance history page by page, grouped under date headers with their entries
 * expanded beneath, and lets a side drawer filter it by type. Loading goes through the presenter:
 * each request carries pageIndex and the type code mcdType, and the presenter answers through
 * getBalanceDetail or getBalanceDetailFail, while dialogDisMiss resets the busy state. The first
 * load, a pull-to-refresh and a filter change all restart at page one with isPullDownStatus set,
 * so the answer replaces the list. Scrolling to the end asks for the next page and appends it. The
 * isRefreshing flag keeps a refresh and a page load from overlapping.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.personal.wallet.IBalanceDetailContract;
import com.landalia.daolashop.business.personal.wallet.adapter.BalanceDetailRcyAdapter;
import com.landalia.daolashop.business.personal.wallet.adapter.BalanceDetailRcyDrawerAdapter;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailRcyBean;
import com.landalia.daolashop.business.personal.wallet.presenter.BalanceDetailPresenter;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BalanceDetailListActivity extends BaseActivity implements IBalanceDetailContract.IBalanceDetailView,
        SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Used as the key for removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rcyBalance)
    RecyclerView rcyBalance;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.rcyDrawer)
    RecyclerView rcyDrawer;
    @BindView(R.id.llRight)
    LinearLayout llRight;

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.swipeBalance)
    SuperSwipeRefreshLayout swipeBalance;

    private BalanceDetailRcyAdapter adapter;
    private BalanceDetailRcyDrawerAdapter drawerAdapter;
    private View viewEmpty;
    private IBalanceDetailContract.IBalanceDetailPresenter presenter;

    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Set while a refresh or page request is in flight, and cleared by getBalanceDetail or
     * dialogDisMiss; checked so a pull and a page load never run together.
     */
    private boolean isRefreshing = false;
    /**
     * True when the next answer should replace the list: on the first load, a pull or a filter
     * change. getBalanceDetail clears it after replacing, and getBalanceDetailFail uses it to tell
     * a failed page load from a failed refresh.
     */
    private boolean isPullDownStatus = true;
    private int AUTO_LOAD_MORE_SIZE = 1;
    /**
     * One-based number of the last requested page; raised before a page load and lowered again if
     * that load fails.
     */
    private int pageIndex = 1;
    /**
     * Type filter sent with every request. It is the drawer position as text, so "0" matches the
     * first drawer entry, which starts selected.
     */
    private String mcdType = "0";
    /**
     * Drawer position picked last, or -1 while the first entry selected at start is still the
     * choice.
     */
    private int tempPosition = -1;
    /**
     * Page count from the latest answer that had data. It stays zero until such an answer arrives,
     * and zero blocks load-more.
     */
    private int totalPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only once, then fires the first request, for page one of all
        // types, behind a loading dialog.
        if (presenter == null)
            presenter = new BalanceDetailPresenter(this);
        showLoading("");
        presenter.setBalanceDetail(pageIndex + "", mcdType);
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        // initView must run before setDrawerDate, because it creates drawerAdapter, which the
        // drawer setup fills and listens on.
        initView();
        setDrawerDate();
    }

    private void setDrawerDate() {
        // The drawer stays locked shut, so an edge swipe cannot open it; only the title bar's
        // right action does. The listener unlocks it while it is open so it can be swiped closed,
        // and locks it again once closed.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        List<BalanceDetailRcyBean> listDrawer = new ArrayList<>();
        // Builds the six filter entries. Each entry's position in this list is the type code it
        // sends, so reordering the labels changes what each one asks for. After the last pass the
        // adapter holds all six, with the first marked selected.
        for (int i = 0; i < 6; i++) {
            BalanceDetailRcyBean rcyBean = new BalanceDetailRcyBean();
            switch (i) {
                case 0:
                    rcyBean.setText("全部");
                    break;
                case 1:
                    rcyBean.setText("消费");
                    break;
                case 2:
                    rcyBean.setText("充值");
                    break;
                case 3:
                    rcyBean.setText("提现");
                    break;
                case 4:
                    rcyBean.setText("退款");
                    break;
                case 5:
                    rcyBean.setText("押金");
                    break;
            }
            listDrawer.add(rcyBean);
            listDrawer.get(0).setSelect(true);
            drawerAdapter.setNewData(listDrawer);
            drawerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the current choice only closes the drawer and sends no new request.
                    if (tempPosition == position) {
                        closeDrawable();
                        return;
                    }
                    // With no earlier pick, the entry to deselect is the first one, selected at
                    // start; otherwise it is tempPosition. Example: a first tap on position 3
                    // deselects 0, selects 3, sets mcdType to "3" and reloads page one.
                    if (tempPosition == -1) {
                        ((BalanceDetailRcyBean) adapter.getData().get(0)).setSelect(false);
                        ((BalanceDetailRcyBean) adapter.getData().get(position)).setSelect(true);
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemChanged(position);

                        showLoading("");
                        pageIndex = 1;
                        isPullDownStatus = true;
                        mcdType = position + "";
                        presenter.setBalanceDetail(pageIndex + "", mcdType);
                        closeDrawable();
                    } else {
                        ((BalanceDetailRcyBean) adapter.getData().get(tempPosition)).setSelect(false);
                        ((BalanceDetailRcyBean) adapter.getData().get(position)).setSelect(true);
                        adapter.notifyItemChanged(tempPosition);
                        adapter.notifyItemChanged(position);

                        showLoading("");
                        pageIndex = 1;
                        isPullDownStatus = true;
                        mcdType = position + "";
                        presenter.setBalanceDetail(pageIndex + "", mcdType);
                        closeDrawable();
                    }
                    // Remembered so the next tap knows which entry to deselect.
                    tempPosition = position;
                }
            });
        }
    }

    private void closeDrawable() {
        if (drawerlayout.isDrawerOpen(llRight)) {
            drawerlayout.closeDrawer(llRight);
        }
    }

    private void initView() {
        titleBar.setTitle("余额明细");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("筛选");
        titleBar.setRightAction(this);

        tvCancel.setOnClickListener(this);

        rcyBalance.setLayoutManager(new LinearLayoutManager(this));
        rcyBalance.addItemDecoration(new RcyItemDecoration());

        adapter = new BalanceDetailRcyAdapter(new ArrayList<>());
        rcyDrawer.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new BalanceDetailRcyDrawerAdapter(new ArrayList<>());
        drawerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        swipeBalance.setOnPullRefreshListener(this);
        swipeBalance.setHeaderView(createHeaderView());
        swipeBalance.setTargetScrollWithLayout(true);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The threshold of 1 goes to the adapter's auto-load check; onLoadMoreRequested still
        // decides whether a next page exists.
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        adapter.setOnLoadMoreListener(this, rcyBalance);
        rcyBalance.setAdapter(adapter);
        rcyDrawer.setAdapter(drawerAdapter);

        // Inflated against the list's parent for its layout params but not attached. The adapter
        // shows it whenever its data is empty, as after an answer with zero pages.
        viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_detail, (ViewGroup) rcyBalance.getParent(), false);
        adapter.setEmptyView(viewEmpty);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row, whether a date header or an
                // expanded entry, passed as a serializable extra under the key
                // BalanceDetailDataBean.
                Intent intent = new Intent(BalanceDetailListActivity.this, BalanceShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BalanceDetailDataBean", (Serializable) adapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private View createHeaderView() {
        // The header starts in its idle look, with the arrow shown and the spinner hidden.
        // onPullEnable and onRefresh switch it, and dialogDisMiss hides the spinner again.
        View headerView = LayoutInflater.from(swipeBalance.getContext()).inflate(R.layout.layout_head, null);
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
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_barleft and tv_barright are the title bar's side items; their clicks reach here
            // because initView passes this activity as both actions.
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tv_barright:
                if (!drawerlayout.isDrawerOpen(llRight)) {
                    drawerlayout.openDrawer(llRight);
                }
                break;
            case R.id.tvCancel:
                closeDrawable();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initBaseView.
        removeActivity(TAG);
    }

    @Override
    public void onRefresh() {
        // The header switches to its spinner on every pull, but a new request starts only if none
        // is in flight.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.setBalanceDetail(pageIndex + "", mcdType);
        }
    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onPullEnable(boolean b) {
        // b tells whether letting go now would refresh; the arrow flips 180 degrees in that case.
        textView.setText(b ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(b ? 180 : 0);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            // Asks for another page only when there are several and the count has not been passed.
            // Example: with totalPage 3 and pageIndex 1, it requests page 2. The increment comes
            // first so the request carries the new number, and getBalanceDetailFail takes it back
            // on failure.
            if (totalPage > 1 && pageIndex <= totalPage) {
                isRefreshing = true;
                pageIndex = pageIndex + 1;
                showLoading("");
                presenter.setBalanceDetail(pageIndex + "", mcdType);
            }
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void getBalanceDetailFail() {
        // A next page that failed is not counted as loaded: the footer offers to ask for it again.
        if (!isPullDownStatus) {
            pageIndex = pageIndex - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        // Ends every busy indicator and clears isRefreshing, so the next pull or page load can
        // start.
        progressBar.setVisibility(View.GONE);
        swipeBalance.setRefreshing(false);
        isRefreshing = false;
        dismissLoading();
    }

    @Override
    public void getBalanceDetail(BalanceDetailDataBean dataBeanList) {
        // If the answer has no data, totalPage keeps its earlier value. The total-page text must
        // be a number, or Integer.valueOf throws.
        if (dataBeanList.getData() != null) {
            totalPage = Integer.valueOf(dataBeanList.getData().getTotalPage());
        }
        swipeBalance.setRefreshing(false);
        isRefreshing = false;
        // A first load, pull or filter change that returns zero pages empties the list, which
        // brings up the empty view, and stops here.
        if (totalPage == 0 && isPullDownStatus) {
            adapter.setNewData(new ArrayList<MultiItemEntity>());
            isPullDownStatus = false;
            return;
        }
        if (dataBeanList.getData() == null) {
            getBalanceDetailFail(); // an error answer comes here without data
            return;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        // Each date group gets its entries attached as sub-items so the adapter can expand them
        // under the header.
        for (int i = 0; i < dataBeanList.getData().getList().size(); i++) {
            BalanceDetailDataBean.DataBeanX.ListBean oneBean = dataBeanList.getData().getList().get(i);
            for (int j = 0; j < dataBeanList.getData().getList().get(i).getData().size(); j++) {
                BalanceDetailDataBean.DataBeanX.ListBean.DataBean twoBean = dataBeanList.getData().getList().get(i).getData().get(j);
                oneBean.addSubItem(twoBean);
            }
            list.add(oneBean);
        }

        if (totalPage != 0) {
            // A replacing answer first empties the list, so the date merge below finds no header
            // to join.
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                isPullDownStatus = false;
            }

            // Merge the first date group of this page into the last shown group when the dates match
            if (list.size() > 0) {
                int removeLength = 0;
                BalanceDetailDataBean.DataBeanX.ListBean firstOneBean = dataBeanList.getData().getList().get(0);
                // Walks back only as far as the last shown date header; the break stops there
                // whether or not the dates match. On a match, the entries of the page's first
                // group are appended as plain rows after the current end, and that group's header
                // is dropped. Example: the list ends with a header for day D and two rows, and the
                // next page starts with D holding one row; that row lands third under D, with no
                // second D header.
                for (int s = adapter.getData().size() - 1; s >= 0; s--) {
                    if (adapter.getData().get(s) instanceof BalanceDetailDataBean.DataBeanX.ListBean) {
                        String lastDate = ((BalanceDetailDataBean.DataBeanX.ListBean) adapter.getData().get(s)).getTime();
                        if (firstOneBean.getTime().equals(lastDate)) {
                            adapter.addData(new ArrayList<MultiItemEntity>(firstOneBean.getSubItems()));
                            list.remove(0);
                            removeLength++;
                        }
                        break;
                    }
                }
            }


            if (list.size() > 0) {
                adapter.addData(list);
            }
        }

        // Expands every row so each group shows its entries. Size is read on each pass, so rows
        // inserted by expand are visited too.
        for (int s = 0; s < adapter.getData().size(); s++) {
            adapter.expand(s);
        }

        // Ends load-more when no further page exists, and re-arms it otherwise. Example: totalPage
        // 3 with pageIndex 2 re-arms; pageIndex 3 ends.
        if (totalPage == 0 || totalPage == 1 || pageIndex == totalPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

    }
}
