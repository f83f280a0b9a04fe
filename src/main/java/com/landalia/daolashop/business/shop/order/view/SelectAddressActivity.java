/*
 * Shows the user's delivery addresses in a paged, pull-to-refresh list and returns the chosen one
 * over EventBus. Pages are fetched through SelectAddressPresenter, which calls back into
 * getAddressList, getAddressListFail and dialogDisMiss. The flags isRefreshing and
 * isPullDownStatus are shared by the refresh, load-more and update paths: the first allows one
 * request in flight, the second makes the next response replace the list instead of appending to
 * it. Tapping a row posts that AddressManagerDataBean and closes the screen; leaving any other way
 * makes onDestroy post the loaded entry whose default flag is "0", if there is one.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.eventbean.UpdateAddressEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.AddressManagerActivity;
import com.landalia.daolashop.business.shop.order.ISelectAddressContract;
import com.landalia.daolashop.business.shop.order.adapter.SelectAddressRcyAdapter;
import com.landalia.daolashop.business.shop.order.presenter.SelectAddressPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe (选择收货地址)
 */
public class SelectAddressActivity extends BaseActivity implements ISelectAddressContract.ISelectAddressView, SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    
    private String                       TAG        = getClass().getSimpleName();
    @BindView(R.id.titleBar)
    CustomTitleBar                       titleBar;
    @BindView(R.id.rv_select_address)
    RecyclerView                         rvSelectAddress;
    @BindView(R.id.swipeAddress)
    SuperSwipeRefreshLayout              swipeAddress;
    private String                       adId       = "";
    private SelectAddressPresenter       presenter;
    /**
     * True from the moment a refresh or load-more request is sent until a response or
     * dialogDisMiss clears it; while true, onRefresh and onLoadMoreRequested send nothing.
     */
    private boolean                      isRefreshing                     = false;
    /**
     * When true, the next non-null response first clears the adapter, so the first page replaces
     * the list instead of being appended.
     */
    private boolean                      isPullDownStatus                 = true;
    /**
     * A response of exactly this many rows means another page may exist; any other size ends
     * paging.
     */
    private final int                    PAGE_SIZE                        = 20;
    /**
     * 1-based page number, sent to the presenter as a string.
     */
    private int                          pageIndex                        = 1;
    private SelectAddressRcyAdapter      adapter;
    private int                          AUTO_LOAD_MORE_SIZE              = 1;
    private ProgressBar                  progressBar;
    private TextView                     textView;
    private ImageView                    imageView;
    /**
     * -1 means rows are preselected by matching the adId passed in the intent; any other value,
     * set by onUpdateAddressEvent, preselects rows whose getAdDefault() is "0".
     */
    private int                          adDefaultPosition                = -1;
    /**
     * Set when a row is tapped, so that onDestroy does not post a second address after the chosen
     * one.
     */
    private boolean isClicked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_select;
    }
    
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new SelectAddressPresenter(this);
        }
    }
    
    @Override
    public void initBaseView() {
        addActivity(this);
        // Registration is paired with unregister in onDestroy; it is needed to receive
        // UpdateAddressEventBean.
        EventBus.getDefault().register(this);
        titleBar.setTitle("选择收货地址");
        titleBar.setLeftVisibility(true);
        // The title bar sends its clicks to this activity's onClick, which tells left and right
        // apart by view id.
        titleBar.setLeftAction(this);
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("管理");
        titleBar.setRightAction(this);
        if (getIntent() != null) {
            adId = getIntent().getStringExtra("adId");
        }
        rvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAddressRcyAdapter(new ArrayList<AddressManagerDataBean>());

        swipeAddress.setOnPullRefreshListener(this);
        // createHeaderView also fills the progressBar, textView and imageView fields that
        // onRefresh, onPullEnable and dialogDisMiss use, so it has to run before any pull
        // callback.
        swipeAddress.setHeaderView(createHeaderView());
        swipeAddress.setTargetScrollWithLayout(true);
        // With a size of 1, the adapter asks for the next page when the list is scrolled to within
        // one item of its end.
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        adapter.setOnLoadMoreListener(this, rvSelectAddress);
        rvSelectAddress.setAdapter(adapter);

        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_address_manager, (ViewGroup) rvSelectAddress.getParent(), false);
        adapter.setEmptyView(viewEmpty);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.ll_address:
                        // The index comes from the adapter's current data, so the posted bean is
                        // the same object the list shows.
                        AddressManagerDataBean dataBean = adapter.getData().get(i);
                        EventBus.getDefault().post(dataBean);
                        dataBean.setSelect(true);
                        adapter.notifyItemChanged(i, dataBean);
                        // Set before finishing so that onDestroy skips posting the default
                        // address.
                        isClicked = true;
                        finishActivity();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        showLoading("");
        // The first page is requested with pageIndex 1 and isPullDownStatus still true, so the
        // response fills an empty list.
        presenter.getAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
    }
    /**
     * 创建头部View
     */
    private View createHeaderView() {
        // Inflated without a parent, because the swipe layout attaches the header itself.
        View lvHeader = LayoutInflater.from(swipeAddress.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) lvHeader.findViewById(R.id.pb_view);
        textView = (TextView) lvHeader.findViewById(R.id.text_view);
        textView.setText("下拉刷新");

        imageView = (ImageView) lvHeader.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);

        // Starts in the idle state, with the arrow shown and the spinner hidden; onRefresh
        // switches to the spinner.
        progressBar.setVisibility(View.GONE);

        return lvHeader;
    }
    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_barleft:// 返回
                finishActivity();
                break;
            case R.id.tv_barright:// 管理
                // The manage screen is not waited on for a result; when it changes an address, the
                // list reloads through onUpdateAddressEvent.
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            default:
                break;

        }
    }
    /**
     * 地址修改后重新加载地址列表
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddressEvent(UpdateAddressEventBean eventBean) {
        isRefreshing = false;
        isPullDownStatus = true;
        // Any value other than -1 switches preselection from the intent's adId to rows whose
        // default flag is "0".
        adDefaultPosition = 1000;
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelect(false);
            adapter.notifyDataSetChanged();
        }
        if (!isRefreshing) {
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.getAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
        }
    }
    /**
     * Receives one page. Empty or null on a pull-down clears the list so the empty view shows;
     * otherwise rows are preselected, appended and paging is ended or left open. For example, 20
     * rows calls loadMoreComplete and lets another page load, while 7 rows calls loadMoreEnd.
     */
    @Override
    public void getAddressList(List<AddressManagerDataBean> beanList) {
        // Any response ends the swipe animation and frees the request guard, whether it was a
        // refresh or a next page.
        swipeAddress.setRefreshing(false);
        isRefreshing = false;
        if (beanList == null || beanList.size() == 0) {
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // Reset after the clear so that later pages in the same session append.
                isPullDownStatus = false;
            }
            removeLoadEndView();
            adapter.loadMoreEnd();
            return;
        }
        if (beanList.size() > 0) {
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                isPullDownStatus = false;
            }
            for (int i = 0; i < beanList.size(); i++) {
                // Each row of this page is checked against one rule only, depending on whether an
                // update event has been received.
                if (adDefaultPosition == -1) {
                    if (adId.equals(beanList.get(i).getAdId())) {
                        beanList.get(i).setSelect(true);
                    }
                } else if (adDefaultPosition != -1) {
                    if ("0".equals(beanList.get(i).getAdDefault())) {
                        beanList.get(i).setSelect(true);
                    }
                }
            }
            adapter.addData(beanList);
            if (beanList.size() != PAGE_SIZE) {
                removeLoadEndView();
                adapter.loadMoreEnd();
            } else {
                removeLoadEndView();
                adapter.loadMoreComplete();
            }
        }
    }
    /**
     * Installs a load-more view whose layout and view ids are all 0 in place of the adapter's
     * current one; it is called just before every loadMoreEnd and loadMoreComplete.
     */
    private void removeLoadEndView() {
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            protected int getLoadingViewId() {
                return 0;
            }

            @Override
            protected int getLoadFailViewId() {
                return 0;
            }

            @Override
            protected int getLoadEndViewId() {
                return 0;
            }
        });
    }
    @Override
    public void onRefresh() {
        // The header changes to its loading state even when a request is already in flight; the
        // guard below only stops a second request.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            isPullDownStatus = true;
            // Refresh always restarts from page 1, whatever page load-more had reached.
            pageIndex = 1;
            showLoading("");
            presenter.getAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
        }
    }
    @Override
    public void onPullDistance(int i) {

    }
    @Override
    public void onPullEnable(boolean enable) {
        // enable is true once the pull is far enough that letting go would refresh; the arrow is
        // turned 180 degrees to show it.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }
    /**
     * Asks for the next page. pageIndex is raised before sending, and getAddressListFail lowers it
     * again on failure, so a failed page 2 is asked for as page 2 next time.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            isRefreshing = true;
            pageIndex++;
            showLoading("");
            presenter.getAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a tap posts the first loaded row whose getAdDefault() is "0"; if none
        // has that flag, nothing is posted.
        if (!isClicked) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if ("0".equals(adapter.getData().get(i).getAdDefault())) {
                    AddressManagerDataBean dataBean = adapter.getData().get(i);
                    EventBus.getDefault().post(dataBean);
                    break;
                }
            }
        }
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }
    @Override
    public void finishActivity() {
        finish();
    }
    /**
     * A failed pull-down leaves pageIndex and the current rows unchanged.
     */
    @Override
    public void getAddressListFail() {
        // A next page that failed is not counted as loaded, and the adapter is told it failed.
        if (!isPullDownStatus) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
    /**
     * Hides the spinner, stops the swipe animation and clears isRefreshing, so a new refresh or
     * load-more can be sent after this.
     */
    @Override
    public void dialogDisMiss() {
        progressBar.setVisibility(View.GONE);
        swipeAddress.setRefreshing(false);
        isRefreshing = false;
        dismissLoading();
    }
}
