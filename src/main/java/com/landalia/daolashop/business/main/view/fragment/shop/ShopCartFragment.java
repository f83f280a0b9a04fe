/*
 * Shows the shopping cart as a pull-to-refresh list where the user selects items, changes
 * quantities, deletes the selection or sends it to order confirmation, with a running total of the
 * selected items. Server data arrives in getShopCartData, which fills the adapter and copies the
 * list into the local store through factory. Later changes go out through addCart and goSettle to
 * the presenter, whose replies come back in addShopCartData and deleteShopCartData. The adapter's
 * bean list is the shared state: selection, edit flags and counts are changed on those beans in
 * place, and showTotalPrice recomputes the total after each change. initView must run before any
 * refresh, because the header views that httpShopCartData touches are only created there.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseFragment;
import com.landalia.daolashop.business.main.IShopCartContract;
import com.landalia.daolashop.business.main.adapter.ShopCartRcyAdapter;
import com.landalia.daolashop.business.main.model.CartId;
import com.landalia.daolashop.business.main.model.Product;
import com.landalia.daolashop.business.main.presenter.ShopCartPresenter;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;
import com.landalia.daolashop.business.shop.search.view.ShopSearchRecordActivity;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.common.greendao.manager.ShopCartManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.util.ArithUtil;
import com.landalia.daolashop.util.ToastUtil;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 *
 */
@SuppressLint("ValidFragment")
public class ShopCartFragment extends BaseFragment implements View.OnClickListener, IShopCartContract.IShopCartView
        , SuperSwipeRefreshLayout.OnPullRefreshListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_shop_cart)
    RecyclerView rvShopCart;
    @BindView(R.id.cb_shop_cart_all)
    CheckBox cbShopCartAll;
    @BindView(R.id.tv_shop_cart_money)
    TextView tvShopCartMoney;
    @BindView(R.id.tv_shop_cart_submit)
    TextView tvShopCartSubmit;
    @BindView(R.id.srl_shop_cart)
    SuperSwipeRefreshLayout srlShopCart;
    /**
     * Holds the bean list that every method here reads and mutates in place.
     */
    private ShopCartRcyAdapter adapter;
    /**
     * True while in edit mode, where the bottom button deletes instead of checking out;
     * showTotalPrice resets it to false whenever the list is empty.
     */
    private boolean isEdit;
    private ShopCartPresenter presenter;
    /**
     * Local store of cart rows, overwritten from each server load and each successful update, and
     * compared with the adapter list when edit mode ends.
     */
    private DaoManagerFactory factory;
    /**
     * Beans picked by the last goSettle call; after a successful delete they are removed from the
     * adapter, and on submit they go to the order screen.
     */
    private List<ShopCartDataBean> selectList;
    /**
     * Refresh header views, created in createHeaderView and switched between pull and refreshing
     * states by the refresh callbacks.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private boolean isDetail;

    /**
     * isDetail 为 true 时显示标题栏左侧返回按钮
     */
    public ShopCartFragment(boolean isDetail) {
        this.isDetail = isDetail;
    }

    /**
     * 默认的空构造方法
     */
    public ShopCartFragment() {
    }


    /**
     * 设置布局ID
     *
     * @return 当前fragment的布局ID
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cart_shop;
    }


    /**
     * 创建present
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            // Created only once, so calling initPresenter again keeps the same presenter.
            presenter = new ShopCartPresenter(this);
        }
    }


    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        titleBar.setTitle("购物车");
        //显示右侧
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("编辑");
        // The fragment's own onClick handles the title bar buttons, the submit button and the
        // select-all box, dispatching on view id.
        titleBar.setRightAction(this);
        tvShopCartSubmit.setOnClickListener(this);
        cbShopCartAll.setOnClickListener(this);
        if (isDetail) {
            titleBar.setLeftVisibility(true);
            titleBar.setLeftAction(this);
        } else {
            titleBar.setLeftVisibility(false);
        }
        // Must exist before goSettle runs, since goSettle adds the picked beans into it.
        selectList = new ArrayList<>();
        if (factory == null) {
            factory = ShopCartManagerFactory.getInstance();
        }
        rvShopCart.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopCartRcyAdapter(new ArrayList<ShopCartDataBean>());
        rvShopCart.setAdapter(adapter);

        srlShopCart.setOnPullRefreshListener(this);
        // The custom header replaces the default one; its arrow, text and progress bar are driven
        // from onPullEnable, httpShopCartData and dialogDisMiss.
        srlShopCart.setHeaderView(createHeaderView());
        srlShopCart.setTargetScrollWithLayout(true);



        // The parent is passed only for layout parameters, with attachToRoot false, so that the
        // adapter alone decides when the empty view is shown.
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_shopcart, (ViewGroup) rvShopCart.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        TextView tvGoShop = (TextView) viewEmpty.findViewById(R.id.tvGoShop);
        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's first button opens the search screen.
                startActivity(new Intent(getActivity(), ShopSearchRecordActivity.class));
            }
        });
        TextView tvTryLuck = (TextView) viewEmpty.findViewById(R.id.tvTryLuck);
        tvTryLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Each position indexes adapter.getData(), so every case works on the same bean the row
        // shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                //选中状态
                case R.id.cb_shop_cart:
                    ShopCartDataBean dataBean = (ShopCartDataBean) adapter.getData().get(position);
                    // Toggles the bean's own flag; the select-all box is then recomputed from all
                    // the beans, and the total is recomputed as well.
                    if (dataBean.getIsSelected()) {
                        dataBean.setIsSelected(false);
                    } else {
                        dataBean.setIsSelected(true);
                    }
                    // Passing the bean as a payload refreshes only that row instead of the whole
                    // list.
                    adapter.notifyItemChanged(position, dataBean);
                    cbShopCartAll.setChecked(isCheckAll());
                    showTotalPrice();
                    break;
                //减少
                case R.id.tv_cart_rudect:
                    // The tags "-" and "+" must match the cases in addDeletelogic, or the count is
                    // left unchanged.
                    addDeletelogic("-", position);
                    break;
                //增加
                case R.id.tv_cart_add:
                    addDeletelogic("+", position);
                    break;
                //商品详情
                case R.id.iv_shop_cart:
                    ShopCartDataBean bean = (ShopCartDataBean) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ShopProductDetailActivity.class);
                    // Both the product id and the cad id are passed to the detail screen.
                    intent.putExtra("proId", bean.getProductId());
                    intent.putExtra("cadId", bean.getCadId());
                    startActivity(intent);
                    break;

                default:
                    break;
                }
                return false;
            }
        });
    }

    private View createHeaderView() {
        // Inflated without a parent because the refresh layout takes ownership of the header
        // through setHeaderView.
        final View headerView = LayoutInflater.from(srlShopCart.getContext()).inflate(R.layout.layout_head, null);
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
     * fragment显示时刷新购物车数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden; onResume covers the
        // case where it resumes.
        if (!hidden) {
            httpShopCartData();
        }
    }

    /**
     * 在此方法中加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        httpShopCartData();
    }


    /**
     * 请求购物车数据
     */
    public void httpShopCartData() {

        // Switches the header to its refreshing state; dialogDisMiss hides the progress bar again
        // when the request ends.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        // The session id is read fresh on every request instead of being cached on the fragment.
        presenter.getShopCartData(jsessionid);
    }

    @Override
    public void onRefresh() {
        httpShopCartData();
    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onPullEnable(boolean b) {
        // The flag is true once the pull is far enough to trigger a refresh; the arrow then turns
        // 180 degrees and the text asks the user to release.
        textView.setText(b ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(b ? 180 : 0);
    }

    /**
     * 监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //返回
        case R.id.tv_barleft:
            finishActivity();
            break;
        //全选
        case R.id.cb_shop_cart_all:
            // If every item is already selected, this clears them all; otherwise it selects all.
            // With an empty list isCheckAll is true, and setCheckAll(false) then returns without
            // changing anything.
            if (isCheckAll()) {
                setCheckAll(false);
            } else {
                setCheckAll(true);
            }
            showTotalPrice();
            break;
        //去结算或删除
        case R.id.tv_shop_cart_submit:
            if (isEdit) {
                // The tags "delete" and "submit" must match the string comparisons in goSettle.
                goSettle("delete");
            } else {
                goSettle("submit");
            }
            break;
        //编辑
        case R.id.tv_barright:
            // Edit mode can only be entered or left while the cart has items.
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            if (adapter.getData().isEmpty()) {
                return;
            }
            if (!isEdit) {
                titleBar.setRightTitle("完成");
                isEdit = true;
                tvShopCartMoney.setVisibility(View.INVISIBLE);
                tvShopCartSubmit.setText("删除");
                tvShopCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_red);
                // Each bean carries its own edit flag, so the adapter can draw the edit state row
                // by row.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsEdit(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                titleBar.setRightTitle("编辑");
                isEdit = false;
                tvShopCartMoney.setVisibility(View.VISIBLE);
                tvShopCartSubmit.setText("去结算");
                tvShopCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_orange);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsEdit(false);
                }
                adapter.notifyDataSetChanged();

                // The edited cart is sent back through addCart only when the stored list and the
                // adapter list do not contain each other's elements; the check relies on the
                // beans' equals.
                List<ShopCartDataBean> dbList = factory.queryAll();
                if (dbList != null) {
                    if (!adapter.getData().containsAll(dbList) || !dbList.containsAll(adapter.getData())) {
                        //编辑完成后更新数据
                        addCart();
                    }
                }
            }
            break;

        default:
            break;
        }
    }

    /**
     * 设置全选状态
     */
    private void setCheckAll(boolean flag) {
        // With no items this does nothing, so the select-all box keeps its current state.
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        cbShopCartAll.setChecked(flag);
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setIsSelected(flag);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否全选
     */
    private boolean isCheckAll() {
        // Returns true for an empty list, because no item is unselected; it returns false only
        // when the data is null or some item is unselected.
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getIsSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;

    }


    /**
     * 去结算
     */
    private void goSettle(String tag) {
        // Picks every item that is selected and has both a product id and a cart id. For example,
        // with three items of which two are selected but one lacks a cart id, this builds one
        // CartId.
        List<CartId> cartIds = new ArrayList<>();
        if (selectList != null) {
            // Cleared on each call, so it holds only this call's picks and lines up with cartIds.
            selectList.clear();
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getIsSelected()
                    && !TextUtils.isEmpty(adapter.getData().get(i).getProductId())
                    && !TextUtils.isEmpty(adapter.getData().get(i).getCartId())) {
                CartId cartIdBean = new CartId(adapter.getData().get(i).getCartId());
                cartIds.add(cartIdBean);
                selectList.add(adapter.getData().get(i));
            }
        }
        if (cartIds.size() > 0) {
            String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
            if ("delete".equals(tag)) {
                showLoading("");
                presenter.deleteShopCartData(jsessionid, cartIds);
            } else if ("submit".equals(tag)) {
                Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                // Both lists are ArrayLists, which is why they can be cast to Serializable for the
                // intent.
                intent.putExtra("cartIds", (Serializable) cartIds);
                intent.putExtra("productList", (Serializable) selectList);
                startActivity(intent);
            }
        } else {
            // Shows a prompt to select items, and nothing is sent, when no item qualifies.
            ToastUtil.getInstance().showMessage("请选择商品");
        }
    }

    /**
     * 更新购物车
     */
    private void addCart() {
        // Sends every item that has a product id, whether or not it is selected, so the server
        // receives the whole edited cart with its counts and prices.
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getData().get(i).getProductId())) {
                Product product = new Product();
                product.setProductId(adapter.getData().get(i).getProductId());
                product.setPrice(adapter.getData().get(i).getProductPrice());
                product.setProductCount(adapter.getData().get(i).getProductCount());
                product.setCadId(adapter.getData().get(i).getCadId());
                products.add(product);
            }
        }
        String jsessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        presenter.addShopCartData(jsessionid, products);
    }



    /**
     * 请求购物车数据成功
     */
    @Override
    public void getShopCartData(List<ShopCartDataBean> listDataBean) {
        // Stops the refresh spinner; the null checks cover a view that is no longer bound.
        if (srlShopCart!=null) {
            srlShopCart.setRefreshing(false);
        }
        if (listDataBean != null && srlShopCart != null) {
            // Replaces the list with the server's copy and then recomputes the total from the
            // flags on the new beans.
            adapter.setNewData(listDataBean);
            cbShopCartAll.setChecked(true);
            //计算商品总价格
            showTotalPrice();
            if (factory != null) {
                // Mirrors the server list into the local store, and the comparison that runs when
                // edit mode ends is made against this copy.
                factory.update(listDataBean);
            }
            // Keeps edit mode across reloads by marking the freshly loaded beans as being edited.
            if (isEdit) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsEdit(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新购物车成功
     */
    @Override
    public void addShopCartData(AddDeleteCartDataBean dataBean) {
        if (dataBean != null) {
            //计算商品总价格
            showTotalPrice();
            List<ShopCartDataBean> newList = adapter.getData();
            if (factory != null) {
                // Saves the adapter list as the new local copy, so the next time edit mode ends it
                // compares equal unless further changes are made.
                factory.update(newList);
            }
        }
    }

    /**
     * 删除购物车数据成功
     */
    @Override
    public void deleteShopCartData(AddDeleteCartDataBean dataBean) {
        if (dataBean != null) {
            ToastUtil.getInstance().showMessage("删除成功");
            // Posts the reply bean on the default EventBus after a successful delete.
            EventBus.getDefault().post(dataBean);
            if (selectList.size() > 0) {
                // Removes the beans that goSettle picked, matched by equals, so the list shrinks
                // without another request.
                adapter.getData().removeAll(selectList);
                adapter.notifyDataSetChanged();
            }

            //计算商品总价格
            showTotalPrice();
        }
    }


    /**
     * 加减逻辑
     */
    private void addDeletelogic(String tag, int position) {
        // The count is kept as a string and parsed as a float, and a step only happens within the
        // range 1 to 999. For example, "998" with "+" becomes "999", "999" with "+" shows the
        // limit toast, and "1" with "-" shows the minimum toast.
        ShopCartDataBean dataBean = adapter.getData().get(position);
        if (TextUtils.isEmpty(dataBean.getProductCount())) {
            return;
        }
        switch (tag) {
        //增加
        case "+":
            double count = Float.parseFloat(dataBean.getProductCount());
            if (count < 999) {
                count = count + 1;
                // The cast to int drops any fraction, so "2.5" with "+" is written back as "3".
                dataBean.setProductCount("" + (int) count);
                adapter.notifyItemChanged(position, dataBean);
            } else {
                ToastUtil.getInstance().showMessage("商品数量超过上限，请调整数量");
            }
            break;
        //减少
        case "-":
            double count_down = Float.parseFloat(dataBean.getProductCount());
            if (count_down > 1) {
                count_down = count_down - 1;
                dataBean.setProductCount("" + (int) count_down);
                adapter.notifyItemChanged(position, dataBean);
            } else {
                ToastUtil.getInstance().showMessage("亲，不能再少啦");
            }
            break;

        default:
            break;
        }

        //计算商品总价格
        showTotalPrice();
    }


    /**
     * 计算总价格
     */
    private void showTotalPrice() {
        if (tvShopCartMoney == null) {
            // Also guards the titleBar and the other bound views used below, which are cleared at
            // the same time.
            return; // an answer that comes after the view is no longer bound
        }
        double totalPrice = 0;
        // An empty cart also leaves edit mode and restores the checkout button, the visible money
        // label and a zero total.
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            titleBar.setRightTitle("编辑");
            isEdit = false;
            tvShopCartSubmit.setText("去结算");
            tvShopCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_orange);
            cbShopCartAll.setChecked(false);
            tvShopCartMoney.setVisibility(View.VISIBLE);
            tvShopCartMoney.setText("￥ 0 元");
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Sums count times price over the selected items that have a product id, a count and a
            // price. For example, a count of "2" at "9.5" plus a count of "1" at "3" gives 22.0
            // before formatting.
            if (adapter.getData().get(i).getIsSelected()
                    && !TextUtils.isEmpty(adapter.getData().get(i).getProductId())
                    && !TextUtils.isEmpty(adapter.getData().get(i).getProductCount())
                    && !TextUtils.isEmpty(adapter.getData().get(i).getProductPrice())) {
                double count = Float.parseFloat(adapter.getData().get(i).getProductCount());
                double price = Double.parseDouble(adapter.getData().get(i).getProductPrice());
                totalPrice = totalPrice + count * price;
            }
        }
        tvShopCartMoney.setText("￥" + ArithUtil.doubleTrans(totalPrice) + " " + "元");
    }

    @Override
    public void finishActivity() {
        // Used by the back button, which initView shows only when isDetail is true.
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Runs when a request ends; resets the header, if the view is still bound, and closes the
        // loading dialog.
        if (srlShopCart != null) {
            // Stops the spinner after success or failure alike; the loading dialog shown before
            // each request is always dismissed.
            progressBar.setVisibility(View.GONE);
            srlShopCart.setRefreshing(false);
        }

        dismissLoading();
    }

}
