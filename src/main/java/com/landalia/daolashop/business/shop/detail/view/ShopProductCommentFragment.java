/*
 * Shows the comments tab of a product: comments are loaded page by page through
 * ShopProductCommentPresenter into a RecyclerView that supports pull-to-refresh and load-more.
 * initView asks for page 1, onRefresh starts again from page 1, and onLoadMoreRequested asks for
 * the next page. The presenter answers through getProductComment, getProductCommentFail and
 * dialogDisMiss. isRefreshing stops requests from overlapping, and isPullDownStatus decides
 * whether a result replaces the list or is appended to it. The header bar switches tabs through
 * the host ShopProductDetailActivity, opens the cart or the login screen, and requests share data.
 */
package com.landalia.daolashop.business.shop.detail.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.IShopProductDetailContract;
import com.landalia.daolashop.business.shop.detail.adapter.ProductCommentRcyAdapter;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.business.shop.detail.presenter.ShopProductCommentPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.umeng.UMUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Lint is suppressed because the ids come in through a non-default constructor, which also puts
 * them in the arguments.
 */
@SuppressLint("ValidFragment")
public class ShopProductCommentFragment extends BaseFragment implements View.OnClickListener,
        IShopProductDetailContract.IShopProductCommentView, SuperSwipeRefreshLayout.OnPullRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_detail_return_two)
    ImageView ivDetailReturnTwo;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.iv_detail_shop_cart_two)
    ImageView ivDetailShopCartTwo;
    @BindView(R.id.iv_detail_share_two)
    ImageView ivDetailShareTwo;
    @BindView(R.id.ll_detail_top_two)
    LinearLayout llDetailTopTwo;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.srl_comment)
    SuperSwipeRefreshLayout srlComment;

    private ShopProductCommentPresenter presenter;
    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * While true, onRefresh and onLoadMoreRequested skip their requests. It is set when a page
     * request starts and cleared when it ends.
     */
    private boolean isRefreshing = false;
    /**
     * True while the next result should start a fresh list (the first load or a pull refresh)
     * instead of adding a page; getProductComment clears it once that result is handled.
     */
    private boolean isPullDownStatus = true;
    private int AUTO_LOAD_MORE_SIZE = 1;
    // 现在访问的页码
    private int pageIndex = 1;
    private ProductCommentRcyAdapter adapter;
    //商品id
    private String proId;
    /**
     * In the code here, this id is only sent with share requests.
     */
    private String cadId;

    /**
     * The system uses this constructor when it recreates the fragment; both ids then come only
     * from the arguments in onCreate.
     */
    public ShopProductCommentFragment() {
    }

    public ShopProductCommentFragment(String proId, String cadId) {
        this.proId = proId;
        this.cadId = cadId;
        // The ids also go in the arguments, which a fragment that the system recreates keeps.
        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        bundle.putString("cadId", cadId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Values from the arguments replace the constructor fields; either one is null if it
            // was not in the intent.
            proId = getArguments().getString("proId");
            cadId = getArguments().getString("cadId");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment_product_shop;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ShopProductCommentPresenter(this);
        }
    }

    @Override
    protected void initView() {
        // setFlags replaces all paint flags with underline only, so the next line turns
        // anti-aliasing back on.
        tvComment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvComment.getPaint().setAntiAlias(true);

        ivDetailReturnTwo.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        ivDetailShareTwo.setOnClickListener(this);
        ivDetailShopCartTwo.setOnClickListener(this);

        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        srlComment.setOnPullRefreshListener(this);
        // createHeaderView also fills progressBar, textView and imageView, which onRefresh,
        // onPullEnable and dialogDisMiss use later, so it must run before any pull.
        srlComment.setHeaderView(createHeaderView());
        srlComment.setTargetScrollWithLayout(true);

        adapter = new ProductCommentRcyAdapter(new ArrayList<>(), getActivity());
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        // Tied to rvComment, so the adapter calls onLoadMoreRequested as the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(this, rvComment);
        rvComment.setAdapter(adapter);

        // Inflated with rvComment's parent for layout params but not attached to it; the adapter
        // shows it while the list has no items.
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rvComment
                .getParent(), false);
        adapter.setEmptyView(viewEmpty);
        TextView textView = (TextView) viewEmpty.findViewById(R.id.tvStatue);
        textView.setText("暂时没有评论");
        TextView tvBack = (TextView) viewEmpty.findViewById(R.id.tvBack);
        tvBack.setVisibility(View.GONE);

        // The first load leaves isRefreshing false, and isPullDownStatus starts true, so this
        // result replaces the list.
        showLoading("");
        presenter.getProductComment(proId, pageIndex + "");
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(srlComment.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    public void setCommentTitle(String title) {
        tvDetailTitle.setText(title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_return_two:
                ((ShopProductDetailActivity) getActivity()).selectTab(0);
                break;
            case R.id.iv_detail_shop_cart_two:
                goShopCart();
                break;
            case R.id.iv_detail_share_two:
                goShare();
                break;
            case R.id.tv_detail:
                ((ShopProductDetailActivity) getActivity()).selectTab(0);

                break;
            case R.id.tv_comment:
                ((ShopProductDetailActivity) getActivity()).selectTab(1);
                break;
        }
    }

    private void goShopCart() {
        // A non-empty session id from SharedPreferencesHelp counts as logged in; without one, the
        // login screen opens instead of the cart.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            startActivity(new Intent(getActivity(), ShopCartActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void goShare() {
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            showLoading("");
            // The share data comes back through shareProduct.
            presenter.shareProduct(SharedPreferencesHelp.getInstance().getJessionid(), cadId, proId);
        } else {
            ToastUtil.getInstance().showMessage("请登录后再进行分享操作");
        }
    }


    @Override
    public void getProductComment(ShopProductCommentDataBean dataBean) {
        if (srlComment != null) {
            srlComment.setRefreshing(false);
        }
        isRefreshing = false;
        // An empty or missing totalPage counts as 0; a non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        int totalPage = 0;
        if (dataBean != null) {
            totalPage = Integer.valueOf(TextUtils.isEmpty(dataBean.getTotalPage()) ? "0" : dataBean.getTotalPage());
        }
        // A fresh load with zero pages shows the empty view and ends load-more at once.
        if (totalPage == 0 && isPullDownStatus) {
            adapter.setNewData(new ArrayList<>());
            adapter.loadMoreEnd();
            isPullDownStatus = false;
        } else {
            // A fresh load that has pages first drops the old items, so page 1 is not added after
            // stale ones.
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                isPullDownStatus = false;
            }

            // Only a non-empty page is appended; an empty page still updates the load-more state
            // below.
            if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() != 0 &&
                    dataBean.getList().size() > 0) {
                adapter.addData(dataBean.getList());
            }

            // Load-more ends on the last page. With totalPage 3, pages 1 and 2 call
            // loadMoreComplete and page 3 calls loadMoreEnd.
            if (totalPage <= 1 || pageIndex >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void shareProduct(ShareProductDataBean dataBean) {
        if (dataBean != null) {
            // Nothing is shared when the response is null; otherwise the four response values go
            // to UMUtil.shareProduct.
            new UMUtil().shareProduct(getActivity(), dataBean.getDtitle(), dataBean.getMtitle(), dataBean.getPic(), dataBean.getUrl());
        }
    }

    @Override
    public void onRefresh() {
        // The header switches to its refreshing look even when a request is already running and no
        // new one is started.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // While another request is running, a pull is ignored; it starts no request and does not
        // reset the page.
        if (!isRefreshing) {
            isRefreshing = true;
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.getProductComment(proId, pageIndex + "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            isRefreshing = true;
            // The page is advanced before the request. For example, with page 2 loaded, the
            // request asks for page 3; on failure getProductCommentFail sets it back to 2, so the
            // next try asks for 3 again.
            pageIndex++;
            showLoading("");
            presenter.getProductComment(proId, pageIndex + "");

        }
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // Once the pull passes the release point, the arrow turns 180 degrees and the label
        // changes; below that point, it is reset.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void getProductCommentFail() {
        // A next page that failed is not counted as loaded: the footer offers to ask for it again.
        if (!isPullDownStatus) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        // Ends every loading state: it hides the header spinner, stops the refresh, and clears
        // isRefreshing so a new pull or load-more can start.
        progressBar.setVisibility(View.GONE);
        if (srlComment != null) {
            srlComment.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }
}
