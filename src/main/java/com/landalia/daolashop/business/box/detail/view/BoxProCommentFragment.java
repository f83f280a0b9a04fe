/*
 * Shows the paged comment list for one box product, with a top bar whose return, tab, cart and
 * share controls act on the host activity. It reads the product and shop ids from its arguments
 * and asks BoxProCommentPresenter for page 1 once its views are set up. Results come back through
 * the IBoxProCommentView callbacks. Pull-to-refresh restarts at page 1 and replaces the list;
 * scrolling near the end asks for the next page and appends it. isRefreshing, isPullDownStatus and
 * pageIndex are the shared state that keeps these two paths apart and tells each response whether
 * to replace or append.
 */
package com.landalia.daolashop.business.box.detail.view;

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
import com.landalia.daolashop.business.box.detail.IBoxProductDetailContract;
import com.landalia.daolashop.business.box.detail.presenter.BoxProCommentPresenter;
import com.landalia.daolashop.business.main.view.fragment.box.BoxCartActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.adapter.ProductCommentRcyAdapter;
import com.landalia.daolashop.business.shop.detail.model.ShareProductDataBean;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.util.ToastUtil;
import com.landalia.daolashop.util.umeng.UMUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class BoxProCommentFragment extends BaseFragment implements View.OnClickListener, IBoxProductDetailContract.IBoxProCommentView, SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initPresenter; it must exist before initView, which sends the first comment
     * request through it.
     */
    private BoxProCommentPresenter presenter;
    /**
     * Stays empty when there are no arguments, but becomes null if the arguments exist without the
     * "proId" key, since Bundle.getString returns null then.
     */
    private String proId = "";
    private String spId;
    private ProductCommentRcyAdapter adapter;
    /**
     * progressBar, imageView and textView belong to the pull header built by createHeaderView, not
     * to the bound layout; the pull and refresh callbacks switch them between idle, release and
     * loading states.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;
    /**
     * Set when a page request starts and cleared when it ends; while it is true, load-more and
     * pull requests are skipped.
     */
    private boolean isRefreshing = false;
    /**
     * True when the next comment response should replace the list instead of appending to it; it
     * starts true so the first page replaces the empty list, and it is cleared by that response.
     */
    private boolean isPullDownStatus = true;
    /**
     * One-based page number, sent as a string; load-more raises it before asking, a failed
     * load-more lowers it back, and a refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Passed to the adapter's setAutoLoadMoreSize, which sets how close to the end of the list
     * scrolling must come before onLoadMoreRequested fires.
     */
    private int AUTO_LOAD_MORE_SIZE = 1;

    @BindView(R.id.iv_detail_return_two_box)
    ImageView ivDetailReturnTwoBox;
    @BindView(R.id.tv_detail_title_box)
    TextView tvDetailTitleBox;
    @BindView(R.id.iv_detail_shop_cart_two_box)
    ImageView ivDetailShopCartTwoBox;
    @BindView(R.id.iv_detail_share_two_box)
    ImageView ivDetailShareTwoBox;
    @BindView(R.id.ll_detail_top_two_box)
    LinearLayout llDetailTopTwoBox;
    @BindView(R.id.tv_detail_box)
    TextView tvDetailBox;
    @BindView(R.id.tv_comment_box)
    TextView tvCommentBox;
    @BindView(R.id.ll_detail_tab_box)
    LinearLayout llDetailTabBox;
    @BindView(R.id.rv_comment_box)
    RecyclerView rvCommentBox;
    @BindView(R.id.srl_comment_box)
    SuperSwipeRefreshLayout srlCommentBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            proId = getArguments().getString("proId");
            spId = getArguments().getString("spId");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment_pro_box;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BoxProCommentPresenter(this);
        }
    }

    @Override
    protected void initView() {
        //下划线
        tvCommentBox.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCommentBox.getPaint().setAntiAlias(true);//抗锯齿

        ivDetailReturnTwoBox.setOnClickListener(this);
        tvDetailBox.setOnClickListener(this);
        tvCommentBox.setOnClickListener(this);
        ivDetailShareTwoBox.setOnClickListener(this);
        ivDetailShopCartTwoBox.setOnClickListener(this);
        rvCommentBox.setLayoutManager(new LinearLayoutManager(getContext()));

        // The header has to be built here because onRefresh, onPullEnable and dialogDisMiss use
        // the header views it stores.
        srlCommentBox.setOnPullRefreshListener(this);
        srlCommentBox.setHeaderView(createHeaderView());
        srlCommentBox.setTargetScrollWithLayout(true);

        adapter = new ProductCommentRcyAdapter(new ArrayList<>(), getActivity());
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        adapter.setOnLoadMoreListener(this, rvCommentBox);
        rvCommentBox.setAdapter(adapter);
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rvCommentBox.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        // This local textView shadows the header field of the same name, so the field still points
        // at the pull header text.
        TextView textView = viewEmpty.findViewById(R.id.tvStatue);
        textView.setText("暂时没有评论");
        TextView tvBack = viewEmpty.findViewById(R.id.tvBack);
        tvBack.setVisibility(View.GONE);

        //获取数据
        showLoading("");
        // showLoading opens the busy dialog that dismissLoading in dialogDisMiss closes.
        presenter.getProductComment(proId, spId, pageIndex + "");
    }

    /**
     * Builds the header in its idle state: arrow shown, spinner hidden. It is inflated without a
     * parent, so it gets its layout params only when the refresh layout adds it.
     */
    private View createHeaderView() {
        View layout = LayoutInflater.from(srlCommentBox.getContext()).inflate(R.layout.layout_head, null);
        progressBar = layout.findViewById(R.id.pb_view);
        textView = layout.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = layout.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return layout;
    }

    //设置标题
    public void setCommentTitle(String name) {
        // Writes into a bound view, so it can only be called after the views are bound.
        tvDetailTitleBox.setText(name);
    }

    @Override
    public void onClick(View v) {
        // Return and the detail tab both go to tab 0, and the comment tab goes to tab 1. The cast
        // needs BoxProductDetailActivity as host; any other host throws ClassCastException.
        switch (v.getId()) {
            case R.id.iv_detail_return_two_box://返回
                ((BoxProductDetailActivity) getActivity()).selectTab(0);
                break;
            case R.id.iv_detail_shop_cart_two_box:
                goShopCart();
                break;
            case R.id.iv_detail_share_two_box:
                goShare();
                break;
            case R.id.tv_detail_box://详情
                ((BoxProductDetailActivity) getActivity()).selectTab(0);
                break;
            case R.id.tv_comment_box://评论
                ((BoxProductDetailActivity) getActivity()).selectTab(1);
                break;
            default:
        }
    }

    private void goShopCart() {
        // An empty session id counts as not logged in, so the cart click opens the login screen
        // instead.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            startActivity(new Intent(getActivity(), BoxCartActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void goShare() {
        // Without a session id only a toast is shown and nothing is requested; with one, the reply
        // arrives in shareProduct, which passes titles, picture and link to UMUtil when it is not
        // null.
        if (!TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())) {
            showLoading("");
            presenter.shareProduct(SharedPreferencesHelp.getInstance().getJessionid(), spId, proId);
        } else {
            ToastUtil.getInstance().showMessage("请登录后再进行分享操作");
        }
    }

    @Override
    public void getProductComment(ShopProductCommentDataBean dataBean) {
        // The spinner and the flag are cleared here as well as in dialogDisMiss, so a response by
        // itself allows the next request.
        if (srlCommentBox != null) {
            srlCommentBox.setRefreshing(false);
        }
        isRefreshing = false;
        int totalPage = 0;
        if (dataBean != null) {
            // An empty or missing totalPage counts as 0; a non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            totalPage = Integer.valueOf(TextUtils.isEmpty(dataBean.getTotalPage()) ? "0" : dataBean.getTotalPage());
        }
        // No pages on a refresh or the first load: the list is cleared so the empty view shows,
        // and load-more is closed at once.
        if (totalPage == 0 && isPullDownStatus) {
            adapter.setNewData(new ArrayList<>());
            adapter.loadMoreEnd();
            isPullDownStatus = false;
            return;
        } else {
            if (isPullDownStatus) {
                // setNewData also re-enables load-more after an earlier loadMoreEnd.
                adapter.setNewData(new ArrayList<>());
                isPullDownStatus = false;
            }
            // Rows are only appended when the page has some; a null bean or list still goes on to
            // settle the load-more footer.
            if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() != 0 && dataBean.getList().size() > 0) {
                adapter.addData(dataBean.getList());
            }
            // The last page closes load-more; other pages allow another request. With
            // totalPage 3, pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd.
            if (pageIndex >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void shareProduct(ShareProductDataBean dataBean) {
        if (dataBean != null) {
            new UMUtil().shareProduct(getActivity(), dataBean.getDtitle(), dataBean.getMtitle(), dataBean.getPic(), dataBean.getUrl());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A load-more while a page request is in progress is dropped without touching pageIndex.
        // Example: with page 1 shown and totalPage 2, this asks for page 2; its response appends
        // and, since 2 >= 2, closes load-more.
        if (isRefreshing) return;
        isRefreshing = true;
        pageIndex++;
        showLoading("");
        presenter.getProductComment(proId, spId, pageIndex + "");
    }

    @Override
    public void onRefresh() {
        // The header switches to loading before the guard, so it shows loading even when an
        // in-flight request makes this return early.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (isRefreshing) return;
        isRefreshing = true;
        // Marking pull-down makes the response replace the list, and page 1 means the next
        // load-more asks for page 2.
        isPullDownStatus = true;
        pageIndex = 1;
        showLoading("");
        presenter.getProductComment(proId, spId, pageIndex + "");
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // The header text and the arrow rotation, 180 or 0 degrees, both follow enable.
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
            // Example: a failed request for page 3 puts pageIndex back to 2, so the next load-more
            // asks for page 3 again. A failed refresh leaves the list as it was and pageIndex at
            // 1.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dialogDisMiss() {
        // Ends a request's busy state in every place it shows: header spinner, refresh animation,
        // isRefreshing and the loading dialog.
        progressBar.setVisibility(View.GONE);
        if (srlCommentBox != null) {
            srlCommentBox.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }
}
