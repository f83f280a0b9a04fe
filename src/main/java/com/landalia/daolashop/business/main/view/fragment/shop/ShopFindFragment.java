/*
 * Shows a pull-to-refresh list of discovery entries loaded through the presenter, and opens an
 * entry's link in a web page screen when tapped. initView builds the header and adapter and starts
 * the first load; onRefresh repeats the same request with the same arguments. getShopFind fills
 * the list, and dialogDisMiss resets the header and closes the loading dialog when a request ends.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.IShopFindContract;
import com.landalia.daolashop.business.main.adapter.ShopFindRcyAdapter;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;
import com.landalia.daolashop.business.main.presenter.ShopFindPresenter;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 网店发现
 *
 */

public class ShopFindFragment extends BaseFragment implements IShopFindContract.IShopFindView,
        SuperSwipeRefreshLayout.OnPullRefreshListener {

    @BindView(R.id.rv_shop_find)
    RecyclerView rvShopFind;
    @BindView(R.id.srl_shop_find)
    SuperSwipeRefreshLayout srlShopFind;
    private ShopFindPresenter presenter;
    private ShopFindRcyAdapter adapter;
    /**
     * Refresh header views, created in createHeaderView and switched by onPullEnable, onRefresh
     * and dialogDisMiss.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;


    /**
     * 设置布局ID
     *
     * @return 当前fragment的布局ID
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_shop;
    }


    /**
     * 创建present
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ShopFindPresenter(this);
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        srlShopFind.setOnPullRefreshListener(this);
        srlShopFind.setHeaderView(createHeaderView());
        srlShopFind.setTargetScrollWithLayout(true);

        rvShopFind.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; getShopFind later replaces the data with each loaded list.
        adapter = new ShopFindRcyAdapter(new ArrayList<ShopFindDataBean.ListBean>());
        rvShopFind.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                ShopFindDataBean.ListBean dataBean = (ShopFindDataBean.ListBean) adapter.getData().get(position);
                // The tapped entry's link is passed to the web page screen as the "url" extra.
                intent.putExtra("url", dataBean.getLink());
                startActivity(intent);
            }
        });

        showLoading("");
        // Uses the same request arguments as onRefresh, so the first load and every refresh fetch
        // the same list.
        presenter.getShopFind("2", 0);
    }

    private View createHeaderView() {
        final View headerView = LayoutInflater.from(srlShopFind.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }


    /**
     * 加载成功
     */
    @Override
    public void getShopFind(ShopFindDataBean dataBean) {
        // A null reply or null list keeps the entries already shown instead of clearing them.
        if (dataBean != null && dataBean.getList() != null) {
            adapter.setNewData(dataBean.getList());
        }
    }

    @Override
    public void onRefresh() {
        // Switches the header to its refreshing state before the request; dialogDisMiss turns the
        // progress bar off again.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        showLoading("");
        presenter.getShopFind("2", 0);
    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onPullEnable(boolean b) {
        // The flag is true once the pull is far enough to refresh; the arrow then turns 180
        // degrees and the text asks the user to release.
        textView.setText(b ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(b ? 180 : 0);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Unlike the cart fragment, this does not check the bound views for null, so it assumes
        // the view still exists when the request ends.
        progressBar.setVisibility(View.GONE);
        srlShopFind.setRefreshing(false);
        dismissLoading();
    }
}
