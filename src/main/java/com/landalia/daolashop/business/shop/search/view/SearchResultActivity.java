/*
 * Shows paged product search results for the keyword in etSearch, with pull-to-refresh and
 * load-more. A search starts from the "name" intent extra, the search button or the Enter key.
 * onRefresh restarts at page 1, and onLoadMoreRequested asks the presenter for the next page.
 * getProductList replaces the list on a first page and appends later pages, then keeps load-more
 * open or closes it by comparing pageIndex with totalPage. isRefreshing blocks overlapping
 * requests, isPullDownStatus tells a first page from a later one, and dialogDisMiss clears the
 * busy state after each request.
 */
package com.landalia.daolashop.business.shop.search.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.search.ISearchResultContract;
import com.landalia.daolashop.business.shop.search.adapter.SearchResultAdapter;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.business.shop.search.presenter.SearchResultPresenter;
import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.common.greendao.manager.SearchRecordManagerFactory;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.util.ToastUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>商品搜索界面</p>
 */
public class SearchResultActivity extends BaseActivity implements ISearchResultContract.ISearchResultView,
        SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String TAG = getClass().getSimpleName();
    private ISearchResultContract.ISearchResultPresenter presenter;
    private SearchResultAdapter adapter;
    @BindView(R.id.rcyResult)
    RecyclerView rcyResult;
    @BindView(R.id.swipeResult)
    SuperSwipeRefreshLayout swipeResult;
    /**
     * Set while a request is in flight; onRefresh and onLoadMoreRequested send nothing while it is
     * true, and getProductList or dialogDisMiss clear it.
     */
    private boolean isRefreshing = false;
    /**
     * True while waiting for a first page: that result replaces the list instead of being
     * appended, and a failure then leaves pageIndex alone. getProductList sets it back to false.
     */
    private boolean isPullDownStatus = true;
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * Passed to setAutoLoadMoreSize, which sets how close to the last row the adapter fires
     * onLoadMoreRequested.
     */
    private int AUTO_LOAD_MORE_SIZE = 1;//自动加载的容差层级
    /**
     * The page last requested, starting at 1; it is sent to the presenter as a string.
     */
    private int pageIndex = 1;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new SearchResultPresenter(this);
        }

        // A keyword in the "name" extra runs the first search at once, on page 1. This path calls
        // the presenter directly instead of onRefresh, so isRefreshing stays false and
        // isPullDownStatus keeps its initial true.
        String keyWord = getIntent().getStringExtra("name");
        if (getIntent() != null && !TextUtils.isEmpty(keyWord)) {
            showLoading("");
            etSearch.setText(keyWord);
            presenter.productList(etSearch.getText().toString().trim(), pageIndex + "");
        }
    }

    @Override
    public void initBaseView() {
        addActivity(this);

        rcyResult.setLayoutManager(new LinearLayoutManager(this));
        rcyResult.addItemDecoration(new RcyItemDecoration());

        swipeResult.setOnPullRefreshListener(this);
        swipeResult.setHeaderView(createHeaderView());
        swipeResult.setTargetScrollWithLayout(true);
        adapter = new SearchResultAdapter(new ArrayList<SearchResultDataBean.ProListBean>());
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        // Attaching to rcyResult lets the adapter call onLoadMoreRequested as the list scrolls
        // near its end.
        adapter.setOnLoadMoreListener(this, rcyResult);

        // The adapter shows this view while it holds no rows, for example after a search that
        // returns zero pages; its tvBack closes the screen.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_result, null);
        TextView tvBack = (TextView) emptyView.findViewById(R.id.tvBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setEmptyView(emptyView);
        rcyResult.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchResultDataBean.ProListBean> list = adapter.getData();
                Intent intent = new Intent(SearchResultActivity.this, ShopProductDetailActivity.class);
                // The proId and cadId of the tapped row go as extras to the product detail screen.
                intent.putExtra("proId", list.get(position).getProId());
                intent.putExtra("cadId", list.get(position).getCadId());
                startActivity(intent);
            }
        });

        /* 监听回车事件 */
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Reached only on the key-down half of Enter, so one press runs one search;
                    // the soft keyboard is hidden before the text is checked.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchResultActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUtil.getInstance().showMessage("请输入搜索内容");
                    } else {
                        // Same sequence as the search button: store the keyword, empty the list,
                        // then start again from page 1 through onRefresh.
                        saveData(etSearch.getText().toString().trim());
                        clearRcyData();
                        onRefresh();
                    }
                }
                // Returning false leaves the key event unconsumed, so other handling of Enter
                // still runs.
                return false;
            }
        });
    }

    /**
     * 保存搜索记录
     */
    private void saveData(String searchText) {
        // The keyword is recorded through the search-record manager's update call; blank text is
        // not stored.
        DaoManagerFactory daoManagerFactory = SearchRecordManagerFactory.getInstance();
        if (!TextUtils.isEmpty(searchText)) {
            SearchRecordBean searchRecordBean = new SearchRecordBean();
            searchRecordBean.setName(searchText);
            daoManagerFactory.update(searchText);
        }
    }

    /**
     * Builds the pull-to-refresh header in its idle state, with the arrow shown, the progress bar
     * hidden and the pull prompt. onPullEnable and onRefresh later change these same three views.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeResult.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @OnClick({R.id.imageBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tvSearch:
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtil.getInstance().showMessage("请输入搜索内容");
                } else {
                    saveData(etSearch.getText().toString().trim());
                    clearRcyData();
                    onRefresh();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the simple class name in TAG to removeActivity, pairing the addActivity call made
        // in initBaseView.
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {

    }


    /**
     * 清除数据
     */
    public void clearRcyData() {
        // Empties the shown rows before a new search so old results vanish at once; a list that is
        // already empty triggers no redraw.
        if (adapter.getData() != null) {
            if (adapter.getData().size() != 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getProductListFail() {
        // A next page that failed is not counted as loaded, and the adapter is told it failed.
        if (!isPullDownStatus) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        // Called after each search request finishes, on success or failure. It hides the header
        // spinner, stops the refresh animation, frees isRefreshing for the next request and closes
        // the loading dialog.
        progressBar.setVisibility(View.GONE);
        if (swipeResult != null) {
            swipeResult.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }

    @Override
    public void getProductList(SearchResultDataBean dataBean) {
        if (swipeResult != null) {
            swipeResult.setRefreshing(false);
        }
        isRefreshing = false;
        // A null bean or a blank totalPage counts as 0 pages; a totalPage of "3" gives 3.
        int totalPage = 0;
        if (dataBean != null) {
            totalPage = Integer.valueOf(TextUtils.isEmpty(dataBean.getTotalPage()) ? "0" : dataBean.getTotalPage());
        }

        // Zero pages on a first-page load: the list is cleared so the empty view shows, and
        // load-more is closed. Zero pages on a later load falls to the else branch, where
        // totalPage <= 1 also closes load-more.
        if (totalPage == 0 && isPullDownStatus) {
            //没有搜索到数据
            removeLoadEndView();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.loadMoreEnd();
            isPullDownStatus = false;
        } else {
            // A first page replaces whatever was shown; later pages are appended below it.
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                isPullDownStatus = false;
            }
            if (dataBean != null) {
                if (dataBean.getProList() != null && dataBean.getProList().size() != 0 && dataBean.getProList().size() > 0) {
                    adapter.addData(dataBean.getProList());
                }
            }

            // Load-more ends after page totalPage. Any other page leaves it open for the next
            // request.
            if (totalPage <= 1 || pageIndex >= totalPage) {
                // With totalPage 3, page 3 lands here, and so does any result of one page or
                // fewer.
                removeLoadEndView();
                adapter.loadMoreEnd();
            } else {
                removeLoadEndView();
                // With totalPage 3, pages 1 and 2 land here, which leaves load-more able to
                // request the next page.
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Installs a load-more footer whose layout and view ids are all 0. It runs before each
     * loadMoreEnd and loadMoreComplete in this class, so the adapter's default footer is replaced
     * each time.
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
        // The header switches to its busy look even when the request below is skipped because
        // another request is in flight.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            // A refresh always restarts from page 1 and marks the next result as a first page.
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.productList(etSearch.getText().toString().trim(), pageIndex + "");
        }
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
        // The prompt and the arrow follow enable: the release prompt with a 180-degree turn when
        // true, the pull prompt with 0 degrees when false.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            isRefreshing = true;
            // pageIndex moves forward before the request goes out; getProductListFail steps it
            // back if this page fails, so a failed page 3 leaves pageIndex at 2.
            pageIndex++;
            showLoading("");
            presenter.productList(etSearch.getText().toString().trim(), pageIndex + "");
        }
    }
}
