/*
 * Shows a paged list of orders filtered by a state string, and sends row taps to detail, payment,
 * evaluation or confirm-receipt screens. Pull-down (onRefresh) and push-up (onLoadMore) both call
 * presenter.setOrderList with state and pageIndex, and the presenter answers through getOrderList,
 * dialogDisMiss and getGoodsSure. isRefreshing stops overlapping requests, isPullDownStatus tells
 * getOrderList to replace rows rather than append, and pageIndex against totalPage decides when
 * paging stops. A RefreshEventBusBean event, received while registered from onStart to onDestroy,
 * reruns the pull-down path.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.box.evaluate.view.BoxEvaluateActivity;
import com.landalia.daolashop.business.box.order.view.BoxOrderDetailActivity;
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateActicity;
import com.landalia.daolashop.business.shop.order.IOrderListContract;
import com.landalia.daolashop.business.shop.order.adapter.OrderListAdapter;
import com.landalia.daolashop.business.shop.order.model.OrderListDataBean;
import com.landalia.daolashop.business.shop.order.presenter.OrderListPresenter;
import com.landalia.daolashop.customview.dialog.MyCusTomDialog;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment implements
        IOrderListContract.IOrderListView, SuperSwipeRefreshLayout.OnPushLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {

    @BindView(R.id.rcyOrderList)
    RecyclerView rcyOrderList;//订单表单列表
    @BindView(R.id.swipeOrderList)
    SuperSwipeRefreshLayout swipeOrderList;//刷新控件
    /**
     * Empty until the one-argument constructor or onCreate sets it; it is sent unchanged with
     * every list request, page 1 or later.
     */
    private String state = "";//订单的状态
    private OrderListAdapter adapter;//列表适配器
    private IOrderListContract.IOrderListPresenter presenter;

    private TextView textView;//显示刷新
    private ProgressBar progressBar;//刷新圆圈
    private ImageView imageView;//刷新箭头

    /**
     * Set by onRefresh and onLoadMore when they start a request, and cleared by getOrderList or
     * dialogDisMiss; while it is true neither method starts another request.
     */
    private boolean isRefreshing = false;//是否正在刷新
    /**
     * Starts true so the first response, requested by initPresenter, clears the list before
     * adding; getOrderList sets it back to false after each clearing.
     */
    private boolean isPullDownStatus = true;//刷新状态(false 是上啦刷新  true 是下拉刷新)

    private ProgressBar footerProgressBar;//加载圆圈
    private ImageView footerImageView;//加载箭头
    private TextView footerTextView;//显示加载

    private int AUTO_LOAD_MORE_SIZE = 1;
    /**
     * One-based page last requested; onLoadMore raises it before each request and compares it with
     * totalPage to stop.
     */
    private int pageIndex = 1;//当前页数

    private String flag = "";//1是订单 2是盒子零食
    /**
     * Stays -1 until a confirm dialog first opens; getGoodsSure reads it after the presenter
     * reports success, to know which row was confirmed.
     */
    private int clickPosition = -1;//点击确认收货的按钮

    /**
     * Parsed from the latest response; 0 until one arrives, and kept unchanged when the presenter
     * passes a null bean.
     */
    private int totalPage = 0;

    public OrderListFragment() {
    }

    /**
     * state is passed to the presenter to filter orders. It also goes in the arguments, which a
     * fragment that the system recreates with the no-arg constructor keeps.
     */
    public OrderListFragment(String state) {
        this.state = state;
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument value replaces the field, so a fragment rebuilt through the no-arg
            // constructor queries with its saved state instead of an empty one.
            state = getArguments().getString("state");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter, so a view rebuilt by the pager does not create a second
        // one.
        if (presenter == null) {
            presenter = new OrderListPresenter(this);
        }
        // The first page is requested as soon as the view exists, also when the pager made it anew
        // for an empty list.
        pageIndex = 1;
        showLoading("");
        presenter.setOrderList(state, String.valueOf(pageIndex));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second onStart, after the fragment was stopped and started again, from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        rcyOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));//recycerview列表样式
        adapter = new OrderListAdapter(new ArrayList<>());
        // Inflated against the list's parent only for its layout params (attach false); the
        // adapter shows it while its data is empty, and its back button finishes the host
        // activity.
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, (ViewGroup) rcyOrderList.getParent(), false);
        TextView tvStatue = (TextView) viewEmpty.findViewById(R.id.tvStatue);
        tvStatue.setText("没有找到任何订单");
        TextView tvBack = (TextView) viewEmpty.findViewById(R.id.tvBack);
        tvBack.setText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        adapter.setEmptyView(viewEmpty);
        swipeOrderList.setOnPullRefreshListener(this);
        swipeOrderList.setOnPushLoadMoreListener(this);

        swipeOrderList.setHeaderView(createHeaderView());
        swipeOrderList.setFooterView(createFooterView());
        swipeOrderList.setTargetScrollWithLayout(true);//设置是否随着内容的滑动而滑动
        rcyOrderList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gotoOrderDetailActivity(position);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tvGotoStatue:
                        // The action is chosen from the button's current label: the pay label
                        // opens payment, the evaluate label opens evaluation, and any other label
                        // confirms receipt, so changing the labels the adapter sets changes which
                        // action runs.
                        TextView tv = (TextView) adapter.getViewByPosition(rcyOrderList, position, R.id.tvGotoStatue);
                        if (getResources().getString(R.string.goto_pay).equals(tv.getText().toString())) {
                            gotoPayAcitivity(position);
                        } else if (getResources().getString(R.string.goto_judge).equals(tv.getText().toString())) {
                            gotoJudge(position);
                        } else {
                            confirmReceivelOrder(position);
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    //确认收货
    private void confirmReceivelOrder(final int position){
        // Stored before the dialog opens, even if the user then cancels; getGoodsSure relies on it
        // to find the confirmed row.
        clickPosition = position;
        new MyCusTomDialog().builder(getActivity())
                .setMsg(getResources().getString(R.string.is_get_goods_sure))
                .setPositiveButton("确认收货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order type "0" is confirmed with flag "1", and any other type with "2";
                        // for example a row with orderType "5" sends "2". The row is read at tap
                        // time, so position must still point at the same order.
                        flag = adapter.getData().get(position).getOrderType().equals("0") ? "1" : "2";
                        showLoading("");
                        presenter.setGoodsSure(adapter.getData().get(position).getOrderId(), flag);
                    }
                })
                .setButtonTextColor("right", getResources().getColor(R.color.text_gray_deep))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 创建头布局
     */
    private View createHeaderView() {
        // Keeps the header's spinner, text and arrow in fields so onRefresh, onPullEnable and
        // dialogDisMiss can switch them; it starts with the down arrow shown and the spinner
        // hidden.
        View headerView = LayoutInflater.from(swipeOrderList.getContext()).inflate(R.layout.layout_head, null);
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * 创建底部布局
     */
    private View createFooterView() {
        // Keeps the footer's spinner, arrow and text in fields for onLoadMore and onPushEnable; it
        // starts with the arrow shown and the spinner hidden.
        View footerView = LayoutInflater.from(swipeOrderList.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = footerView.findViewById(R.id.footer_pb_view);
        footerImageView = footerView.findViewById(R.id.footer_image_view);
        footerTextView = footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.arrow_dwon);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }


    /**
     * 快速评价
     * @param position
     */
    private void gotoJudge(int position){
        Intent intent;
        // Type "0" opens EvaluateActicity with flag "1"; any other type opens BoxEvaluateActivity
        // with the row's spId and flag "2". Both receive the product list, cast to Serializable
        // for the extra, and the order id.
        if("0".equals(adapter.getData().get(position).getOrderType())){
            intent = new Intent(getActivity(), EvaluateActicity.class);
            intent.putExtra("flag","1");
        }else {
            intent = new Intent(getActivity(), BoxEvaluateActivity.class);
            intent.putExtra("spId",adapter.getData().get(position).getSpId());
            intent.putExtra("flag","2");
        }
        intent.putExtra("proList",(Serializable) adapter.getData().get(position).getProList());
        intent.putExtra("orderId", adapter.getData().get(position).getOrderId());
        startActivity(intent);
    }

    /**
     * 支付
     */
    private void gotoPayAcitivity(int position) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        Bundle bundle = new Bundle();
        // Price, order type and order id are copied from the row as strings; pay_type is a fixed
        // value passed as it stands.
        bundle.putString("pay_money", adapter.getData().get(position).getTotalPrice());//支付价格
        bundle.putString("pay_type", "buygooods");//支付类型
        bundle.putString("orderType", adapter.getData().get(position).getOrderType());//订单类型
        bundle.putString("orderId", adapter.getData().get(position).getOrderId());//订单id
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 进订单详情
     */
    private void gotoOrderDetailActivity(int position) {
        Intent intent;
        // Routed by order type the same way as gotoJudge, but to the detail screens, and orderType
        // is passed along too.
        if("0".equals(adapter.getData().get(position).getOrderType())){
            intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("flag","1");
        }else{
            intent = new Intent(getActivity(), BoxOrderDetailActivity.class);
            intent.putExtra("spId",adapter.getData().get(position).getSpId());
            intent.putExtra("flag","2");
        }
        intent.putExtra("orderId", adapter.getData().get(position).getOrderId());
        intent.putExtra("orderType", adapter.getData().get(position).getOrderType());
        // Only rows whose scState is "7" or "3" get the confirmReceivelOrder extra; other states
        // open the detail without it.
        if("7".equals(adapter.getData().get(position).getScState()) || "3".equals(adapter.getData().get(position).getScState())){
            intent.putExtra("confirmReceivelOrder","confirmReceivelOrder");
        }
        startActivity(intent);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void dialogDisMiss() {
        // Hides the header spinner, stops the swipe animation and clears isRefreshing, so a
        // request that ends without a list still lets the next pull or load start.
        progressBar.setVisibility(View.GONE);
        if (swipeOrderList != null) {
            swipeOrderList.setRefreshing(false);
        }
        isRefreshing = false;
        dismissLoading();
    }

    /**
     * 订单列表返回
     */
    @Override
    public void getOrderList(OrderListDataBean dataBean) {
        if (swipeOrderList == null) {
            return; // the page's view is gone (the pager dropped it): it loads anew when it comes back
        }
        swipeOrderList.setRefreshing(false);
        isRefreshing = false;
        if(dataBean != null){
            // totalPage arrives as a string and is parsed here; a non-numeric value would throw
            // NumberFormatException.
            totalPage = Integer.valueOf(dataBean.getTotalPage());
        }
        // A refresh with zero pages empties the list so the empty view shows, drops the adapter's
        // end view and turns push loading off; for example a pull returning totalPage "0" leaves
        // no rows.
        if (totalPage == 0 && isPullDownStatus) {
            removeLoadEndView();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            swipeOrderList.setLoadMore(false);
            isPullDownStatus = false;
        } else {
            // A refresh replaces the rows; a load-more response skips this and appends to them.
            if(isPullDownStatus){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                isPullDownStatus = false;
            }
            // Only a non-empty page is added; an empty or missing list leaves the current rows as
            // they are.
            if(dataBean != null && dataBean.getOrderList() != null && dataBean.getOrderList().size() != 0 &&dataBean.getOrderList().size() >0){
                adapter.addData(dataBean.getOrderList());
            }
           // Push loading stops once the last page is in; for example with totalPage 3, it stops
           // after the response to page 3, when pageIndex is 3.
           if(totalPage == 1 || pageIndex == totalPage){
               swipeOrderList.setLoadMore(false);
               removeLoadEndView();
           }
        }
    }

    /**
     * 去掉底部的没有更多了布局
     */
    private void removeLoadEndView(){
        // Every layout and view id is 0, so the adapter receives no resources for its loading,
        // fail or end states; paging feedback comes from the swipe layout's footer.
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

    /**
     * 确认收货
     */
    @Override
    public void getGoodsSure() {
        // Acts only after a dialog has set clickPosition. It opens the evaluation screen for that
        // row, chosen by order type as gotoJudge does but with no flag extra, and marks it with
        // confirmReceivelOrder.
        if(clickPosition != -1){
            Intent intent;
            if ("0".equals(adapter.getData().get(clickPosition).getOrderType())) {
                intent = new Intent(getActivity(), EvaluateActicity.class);
            } else {
                intent = new Intent(getActivity(), BoxEvaluateActivity.class);
                intent.putExtra("spId", adapter.getData().get(clickPosition).getSpId());
            }
            intent.putExtra("proList",(Serializable) adapter.getData().get(clickPosition).getProList());
            intent.putExtra("orderId", adapter.getData().get(clickPosition).getOrderId());
            intent.putExtra("confirmReceivelOrder", "confirmReceivelOrder");
            startActivity(intent);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The header switches to its spinner on every call, but a request starts only when none is
        // in flight; it resets to page 1 and sets isPullDownStatus so getOrderList clears old
        // rows.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!isRefreshing) {
            isRefreshing = true;
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.setOrderList(state, String.valueOf(pageIndex));
        }
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
        // enable true means releasing now would refresh: the label changes and the arrow turns 180
        // degrees; false restores both.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }


    /**
     * 接收刷新通知
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEventBusBean eventBean) {
        // Only the "refreshOrderList" event reloads the list, by going through the same path as a
        // pull-down; a page whose view is gone (unbound) reloads when its view comes back.
        if("refreshOrderList".equals(eventBean.getRefresh()) && swipeOrderList != null){
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means events still reach a stopped fragment;
        // the check in onStart prevents a second registration.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing) {
            // The footer shows its spinner whenever no request is in flight, even when no further
            // page is requested.
            footerTextView.setText("正在加载...");
            footerImageView.setVisibility(View.GONE);
            footerProgressBar.setVisibility(View.VISIBLE);
            swipeOrderList.setLoadMore(false);
            // At the last page no request is made and the footer shows the no-more label;
            // otherwise the next page is requested, for example pageIndex 2 with totalPage 4 asks
            // for page 3.
            if (pageIndex == totalPage) {
                footerTextView.setText("暂无更多数据");
            } else {
                isRefreshing = true;
                showLoading("");
                pageIndex++;
                presenter.setOrderList(state, String.valueOf(pageIndex));
            }
        }
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {
        // The arrow turns the opposite way to the header's: 0 degrees when releasing would load,
        // 180 otherwise.
        footerTextView.setText(enable ? "松开加载" : "上拉加载");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 0 : 180);
    }
}
