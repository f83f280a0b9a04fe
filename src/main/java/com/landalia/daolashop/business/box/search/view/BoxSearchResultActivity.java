/*
 * Shows paged product search results for the "spId" passed in the intent, with pull-to-refresh and
 * load-more. initPresenter reads the id and keyword from the intent, puts the keyword in the
 * search box and requests page 1. Later searches, from the keyboard Enter key or the search
 * button, record the keyword, clear the list and go through onRefresh. The presenter answers
 * through getProductList or getProductListFail and closes loading through dialogDisMiss.
 * pageIndex, isRefreshing and isPullDownStatus are shared between these callbacks and decide which
 * page is asked for and whether a result replaces or extends the list.
 */
package com.landalia.daolashop.business.box.search.view;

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
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.search.IBoxSearchResultContract;
import com.landalia.daolashop.business.box.search.presenter.BoxSearchResultPresenter;
import com.landalia.daolashop.business.shop.search.adapter.SearchResultAdapter;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;
import com.landalia.daolashop.common.greendao.manager.BoxSearchRecordManagerFactory;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.util.ToastUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BoxSearchResultActivity extends BaseActivity implements IBoxSearchResultContract.ISearchResultView, SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Used as the key passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.rcyResult)
    RecyclerView rcyResult;
    @BindView(R.id.swipeResult)
    SuperSwipeRefreshLayout swipeResult;
    private SearchResultAdapter adapter;

    private IBoxSearchResultContract.ISearchResultPresenter presenter;
    private String spId;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Set when onRefresh or onLoadMoreRequested sends a request and cleared when a result arrives
     * or loading is dismissed; while it is true, neither method sends another request.
     */
    private boolean isRefreshing = false;

    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * True means the next result is a first page that replaces the list; getProductList sets it
     * false once that page is handled and onRefresh sets it true again. It starts true so the
     * result of the intent search in initPresenter replaces the empty list.
     */
    private boolean isPullDownStatus = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BoxSearchResultPresenter(this);
        }

        if (getIntent() != null) {
            spId = getIntent().getStringExtra("spId");
            String keyWord = getIntent().getStringExtra("name");

            showLoading("");
            etSearch.setText(keyWord);
            // The page goes to the presenter as a string, "1" here because pageIndex starts at 1.
            presenter.productList(spId, keyWord, "" + pageIndex);
        }

    }

    /**
     * Tells the adapter how near the end of the list it should ask for the next page.
     */
    private int AUTO_LOAD_MORE_SIZE = 1;
    /**
     * The 1-based page most recently requested: load-more raises it before its request, a failed
     * load-more lowers it again, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;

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
        // The adapter calls onLoadMoreRequested when rcyResult is scrolled near its end.
        adapter.setOnLoadMoreListener(this, rcyResult);
        // Shown by the adapter while it has no items; its back text closes this screen.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_result, null);
        TextView tvBack = emptyView.findViewById(R.id.tvBack);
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
                // The position from the click indexes the adapter's own data, so the product id
                // always matches the row on screen.
                List<SearchResultDataBean.ProListBean> list = adapter.getData();

                Intent intent = new Intent(BoxSearchResultActivity.this, BoxProductDetailActivity.class);
                //spId  proId
                intent.putExtra("spId", spId);
                intent.putExtra("proId", list.get(position).getProId());
                startActivity(intent);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // A hardware Enter press sends both a down and an up event, so checking
                // ACTION_DOWN runs the search once per press; returning false lets the EditText
                // still process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(BoxSearchResultActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        saveData(etSearch.getText().toString().trim());
                        // Old results are removed before the request so they do not stay visible
                        // while page 1 loads.
                        clearRcyData();
                        onRefresh();
                    } else {
                        ToastUtil.getInstance().showMessage("请输入搜索内容");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Does nothing on an empty list; otherwise clears the data in place and notifies so the
     * RecyclerView redraws.
     */
    private void clearRcyData() {
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the pull header in its resting state, arrow shown and spinner hidden, and keeps its
     * views in fields that onPullEnable, onRefresh and dialogDisMiss change later.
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

    @Override
    public void finishActivity() {

    }

    @Override
    public void getProductListFail() {
        // A next page that failed is not counted as loaded, and the adapter is told it failed.
        if (!isPullDownStatus) {
            // Example: if loading page 3 fails, pageIndex goes back to 2, so the next load-more
            // asks for page 3 again; a failed first page leaves the list and counters unchanged.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Hides the header spinner, stops the refresh animation and clears isRefreshing so a new
     * refresh or load-more can start, then closes the dialog opened by showLoading.
     */
    @Override
    public void dialogDisMiss() {
        progressBar.setVisibility(View.GONE);
        if (swipeResult != null) {
            swipeResult.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }

    /**
     * Handles one page of results, deciding by isPullDownStatus whether it replaces or extends the
     * list.
     */
    @Override
        public void getProductList(SearchResultDataBean dataBean) {
            //加载完成
            if (swipeResult != null) {
                swipeResult.setRefreshing(false);
            }
            isRefreshing = false;

            int totalPage = 0;
            if (dataBean != null) {
                // totalPage is parsed from the response string; a null response or empty value
                // counts as 0, and a value such as "5" gives 5.
                totalPage = Integer.valueOf(TextUtils.isEmpty(dataBean.getTotalPage()) ? "0" : dataBean.getTotalPage());
            }
            // A first page reporting no pages empties the list and ends load-more, so the
            // adapter's empty view is shown.
            if (totalPage == 0 && isPullDownStatus) {
                removeLoadEndView();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.loadMoreEnd();
                isPullDownStatus = false;
            } else {
                // A first page with results starts from an empty list, so the rows added below
                // replace earlier results.
                if (isPullDownStatus) {
                    // setNewData also re-enables load-more after an earlier loadMoreEnd.
                    adapter.setNewData(new ArrayList<SearchResultDataBean.ProListBean>());
                    isPullDownStatus = false;
                }

                // Only a non-empty product list is appended; the load-more state below is still
                // updated when it is empty.
                if (dataBean != null && dataBean.getProList() != null
                        && dataBean.getProList().size() != 0
                        && dataBean.getProList().size() > 0) {
                    adapter.addData(dataBean.getProList());
                }

                // Load-more ends after the page equal to totalPage. Any other page only
                // completes load-more.
                if (pageIndex >= totalPage) {
                    // Example with totalPage 3: pages 1 and 2 take the else branch and keep
                    // load-more active, while page 3 ends it here.
                    removeLoadEndView();
                    adapter.loadMoreEnd();
                } else {
                    removeLoadEndView();
                    adapter.loadMoreComplete();
                }

            }
        }

    /**
     * Installs a load-more footer whose layout id and every view id return 0; it is called before
     * each loadMoreEnd and loadMoreComplete.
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
    public void onLoadMoreRequested() {
        // pageIndex rises before the request so the next page is asked for, and the keyword is
        // read from the search box, not from the intent.
        if (!isRefreshing) {
            isRefreshing = true;
            pageIndex++;
            showLoading("");
            presenter.productList(spId, etSearch.getText().toString().trim(), pageIndex + "");
        }
    }

    @Override
    public void onRefresh() {
        // The header switches to its refreshing look even when a request is already running,
        // including when a search action calls this directly.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            // A refresh restarts at page 1 in replace mode.
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.productList(spId, etSearch.getText().toString().trim(), pageIndex + "");
        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // enable is true once the pull has gone far enough to refresh on release; the arrow is
        // then rotated 180 degrees, and back to 0 otherwise.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @OnClick({R.id.tvSearch, R.id.imageBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Same path as the Enter key: a non-empty trimmed keyword is recorded, the list
                // cleared and page 1 requested; otherwise a toast is shown.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    saveData(etSearch.getText().toString().trim());

                    clearRcyData();
                    onRefresh();
                } else {
                    ToastUtil.getInstance().showMessage("请输入搜索内容");
                }
                break;
            case R.id.imageBack:
                finish();
                break;
        }
    }

    /*
     * 更新数据到数据库
     * */
    private void saveData(String keyWord) {
        DaoManagerFactory matchRecordManagerFactory = BoxSearchRecordManagerFactory.getInstance();
        // Empty keywords are not recorded; only the keyword string is passed to the record
        // manager's update.
        if (!TextUtils.isEmpty(keyWord)) {
            BoxSearchRecordBean recordBean = new BoxSearchRecordBean();
            recordBean.setName(keyWord);
            matchRecordManagerFactory.update(keyWord);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
