/*
 * Shows the box shopping cart in a pull-to-refresh list where the user selects rows, changes
 * quantities, deletes rows or goes on to order confirmation. Each resume, unhide or pull runs
 * httpCartData, which asks the presenter for the cart; the presenter answers through
 * getBoxCartData, addBoxCartData and deleteBoxCartData. The adapter's data list is the shared
 * state: selection, quantity and edit flags live on its beans, and showTotalPrice recomputes the
 * total from it after every change. Leaving edit mode compares that list with the local store in
 * factory and posts the whole cart back when they differ.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.order.view.BoxOrderConfirmActivity;
import com.landalia.daolashop.business.box.search.view.BoxSearchRecordActivity;
import com.landalia.daolashop.business.main.IBoxCartContract;
import com.landalia.daolashop.business.main.adapter.BoxCartRcyAdapter;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.main.model.DeleteBoxCartMsgBean;
import com.landalia.daolashop.business.main.presenter.BoxCartPresenter;
import com.landalia.daolashop.common.bean.AddDeleteCartDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.common.greendao.manager.BoxCartManagerFactory;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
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
 * Serves as click listener for the title bar, select-all box and submit button, as the presenter's
 * view, and as the refresh layout's pull listener.
 */
public class BoxCartFragment extends BaseFragment implements View.OnClickListener, IBoxCartContract.IBoxCartView, SuperSwipeRefreshLayout.OnPullRefreshListener {

    /**
     * These fields are filled by BoxCartFragment_ViewBinding and set back to null on unbind, so
     * callbacks that test srlBoxCart or tvBoxCartMoney for null skip view work once the views are
     * gone.
     */
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_box_cart)
    RecyclerView rvBoxCart;
    @BindView(R.id.srl_box_cart)
    SuperSwipeRefreshLayout srlBoxCart;
    @BindView(R.id.cb_box_cart_all)
    CheckBox cbBoxCartAll;
    @BindView(R.id.tv_box_cart_money)
    TextView tvBoxCartMoney;
    @BindView(R.id.tv_box_cart_submit)
    TextView tvBoxCartSubmit;

    private BoxCartPresenter presenter;
    private BoxCartRcyAdapter adapter;
    /**
     * Header widgets built in createHeaderView; httpCartData and onPullEnable use them, so both
     * need initView to have run first.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * True when the isDetail argument is true, as BoxCartActivity sets it; it decides whether the
     * title bar shows its back action.
     */
    private boolean isDetail;
    /**
     * Edit mode: the submit button deletes instead of settling and rows draw their edit state;
     * showTotalPrice clears it whenever the cart becomes empty.
     */
    private boolean isEdit;
    /**
     * Rows picked by the latest goSettle call; deleteBoxCartData removes exactly these from the
     * list, so it has to hold the delete selection until that answer arrives.
     */
    private List<BoxCartDataBean> selectList;
    /**
     * Shop id reread from preferences on each fetch and handed to the search screen by the empty
     * view's button; empty before the first fetch.
     */
    private String spId = "";
    /**
     * Local cart store, compared with the list when edit mode ends and overwritten with each
     * server answer.
     */
    private DaoManagerFactory factory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an argument bundle: if getArguments() returned null this line would throw, so
        // whoever creates this fragment must set one.
        isDetail = getArguments().getBoolean("isDetail");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cart_box;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BoxCartPresenter(this);
        }
    }

    @Override
    protected void initView() {
        titleBar.setTitle("购物车");
        titleBar.setRightVisibility(true);
        titleBar.setRightTitle("编辑");
        titleBar.setRightAction(this);
        if (isDetail) {
            titleBar.setLeftVisibility(true);
            titleBar.setLeftAction(this);
        } else {
            titleBar.setLeftVisibility(false);
        }
        tvBoxCartSubmit.setOnClickListener(this);
        cbBoxCartAll.setOnClickListener(this);
        // Created here, before goSettle or deleteBoxCartData can run, since both use it without a
        // null check.
        selectList = new ArrayList<>();
        if (factory == null) {
            factory = BoxCartManagerFactory.getInstance();
        }
        rvBoxCart.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; the list from getBoxCartData replaces it through setNewData.
        adapter = new BoxCartRcyAdapter(new ArrayList<>());
        rvBoxCart.setAdapter(adapter);
        srlBoxCart.setOnPullRefreshListener(this);
        srlBoxCart.setHeaderView(createHeaderView());
        srlBoxCart.setTargetScrollWithLayout(true);

        // Inflated with the list's parent only for layout params and not attached; the adapter
        // shows it while its data list is empty.
        View viewEmpty = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_no_shopcart, (ViewGroup) rvBoxCart.getParent(), false);
        TextView tvGoShop = viewEmpty.findViewById(R.id.tvGoShop);
        adapter.setEmptyView(viewEmpty);
        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads spId when clicked, so it passes the shop id from the latest fetch, not the
                // one present when the listener was set.
                Intent intent = new Intent(BoxCartFragment.this.getActivity(), BoxSearchRecordActivity.class);
                intent.putExtra("spId", spId);
                BoxCartFragment.this.startActivity(intent);
            }
        });
        TextView tvTryLuck = viewEmpty.findViewById(R.id.tvTryLuck);
        tvTryLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_shop_cart:
                        // 商品详情
                        BoxCartDataBean bean = (BoxCartDataBean) adapter.getData().get(position);
                        Intent intent = new Intent(BoxCartFragment.this.getActivity(), BoxProductDetailActivity.class);
                        intent.putExtra("proId", bean.getProductId());
                        intent.putExtra("spId", bean.getSpId());
                        startActivity(intent);
                        break;
                    case R.id.cb_shop_cart:
                        // 勾选
                        BoxCartDataBean dataBean = (BoxCartDataBean) adapter.getData().get(position);
                        if (dataBean.getIsSelected()) {
                            dataBean.setIsSelected(false);
                        } else {
                            dataBean.setIsSelected(true);
                        }
                        adapter.notifyItemChanged(position, dataBean);
                        // Recomputed over all rows, so unchecking one row clears the select-all
                        // box and checking the last unchecked row sets it again.
                        cbBoxCartAll.setChecked(isCheckAll());
                        showTotalPrice();
                        break;
                    case R.id.tv_cart_rudect:
                        // -
                        addDeletelogic("-", position);
                        break;
                    case R.id.tv_cart_add:
                        // +
                        addDeletelogic("+", position);
                        break;
                }
                return false;
            }
        });

    }

    private View createHeaderView() {
        // Inflated without a parent because the refresh layout takes it as its header; the arrow
        // shows and the spinner hides until a refresh starts.
        View headerView = LayoutInflater.from(srlBoxCart.getContext()).inflate(R.layout.layout_head, null);
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the fragment is shown after being hidden, a change that onResume
        // alone does not report.
        if (!hidden) {
            httpCartData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        httpCartData();
    }

    /**
     * Puts the header into its refreshing state, rereads shop id and session id from preferences
     * and asks the presenter for the cart; rows arrive in getBoxCartData and the spinner is hidden
     * in dialogDisMiss.
     */
    public void httpCartData() {
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        spId = SharedPreferencesHelp.getInstance().getSpId();
        String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        presenter.getBoxCartData(jessionid, spId);
    }

    @Override
    public void onRefresh() {
        httpCartData();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        // enable is true once the pull is far enough to refresh on release; the arrow is then
        // turned half a turn and the text changes to match.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    /**
     * Returns false at the first unselected row; an empty list has no such row and so returns
     * true.
     */
    private boolean isCheckAll() {
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getIsSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private void setCheckAll(boolean flag) {
        // Does nothing on an empty list, so the select-all box keeps its state then.
        if (adapter != null && !adapter.getData().isEmpty()) {
            cbBoxCartAll.setChecked(flag);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setIsSelected(flag);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:
                finishActivity();
                break;
            case R.id.tv_barright:
                //切换编辑/完成状态
                if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                    return;
                }
                if (!adapter.getData().isEmpty()) {
                    // Entering edit mode hides the total and turns the submit button into a red
                    // delete button; each bean's edit flag tells the adapter how to draw its row.
                    if (isEdit == false) {
                        titleBar.setRightTitle("完成");
                        isEdit = true;
                        tvBoxCartMoney.setVisibility(View.INVISIBLE);
                        tvBoxCartSubmit.setText("删除");
                        tvBoxCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_red);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setIsEdit(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        titleBar.setRightTitle("编辑");
                        isEdit = false;
                        tvBoxCartMoney.setVisibility(View.VISIBLE);
                        tvBoxCartSubmit.setText("去结算");
                        tvBoxCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_orange);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setIsEdit(false);
                        }
                        adapter.notifyDataSetChanged();
                        //编辑完成时，检测数据库是否要更新数据，如果购物车数据有改变即更新数据
                        List<BoxCartDataBean> dbList = factory.queryAll();
                        if (dbList != null && (!adapter.getData().containsAll(dbList)||!dbList.containsAll(adapter.getData()))) {
                            addCart();
                        }
                    }
                }
                break;
            case R.id.cb_box_cart_all:
                // Acts as a toggle: with every row selected it clears all, otherwise it selects
                // all, and the total is recomputed either way.
                if (isCheckAll()) {
                    setCheckAll(false);
                } else {
                    setCheckAll(true);
                }
                showTotalPrice();
                break;
            case R.id.tv_box_cart_submit:
                //点击【去结算】或【删除】
                if (isEdit) {
                    goSettle("delete");
                } else {
                    goSettle("submit");
                }
                break;
        }
    }

    //商品数量加减
    private void addDeletelogic(String type, int index) {
        // Changes stay on the bean; addCart, called only when edit mode ends, is the one place in
        // this class that sends quantities to the server.
        BoxCartDataBean dataBean = adapter.getData().get(index);
        // A row with no count text is left as it is and the total is not recomputed.
        if (!TextUtils.isEmpty(dataBean.getProductCount())) {
            switch (type) {
                case "+":
                    double count = Float.parseFloat(dataBean.getProductCount());
                    // Upper bound 999: a count of 3 becomes 4 and is stored as the text 4 through
                    // the int cast, while at 999 a toast shows and the count stays.
                    if (count < 999) {
                        count++;
                        dataBean.setProductCount("" + (int) count);
                        adapter.notifyItemChanged(index, dataBean);
                    } else {
                        ToastUtil.getInstance().showMessage("商品数量超过上限，请调整数量");
                    }
                    break;
                case "-":
                    double reCont = Float.parseFloat(dataBean.getProductCount());
                    // Lower bound 1: a count of 2 becomes 1, while at 1 a toast shows and the
                    // count stays.
                    if (reCont > 1) {
                        reCont--;
                        dataBean.setProductCount("" + (int) reCont);
                        adapter.notifyItemChanged(index, dataBean);
                    } else {
                        ToastUtil.getInstance().showMessage("亲，不能再少啦");
                    }
                    break;
            }
            showTotalPrice();
        }
    }

    //去结算或删除选中商品
    private void goSettle(String type) {
        // Collects only selected rows that have both a product id and a shop id; a selected row
        // missing either is skipped, and with none collected a toast asks the user to pick goods.
        List<String> cartIds = new ArrayList<>();
        List<DeleteBoxCartMsgBean.Product> products = new ArrayList<>();
        // Cleared and refilled on every call, so it matches the rows of the latest submit or
        // delete.
        if (selectList != null) {
            selectList.clear();
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getIsSelected()) {
                if (!TextUtils.isEmpty(adapter.getData().get(i).getProductId()) && !TextUtils.isEmpty(adapter.getData().get(i).getSpId())) {
                    DeleteBoxCartMsgBean.Product product = new DeleteBoxCartMsgBean.Product();
                    product.setSpId(adapter.getData().get(i).getSpId());
                    product.setProId(adapter.getData().get(i).getProductId());
                    products.add(product);
                    cartIds.add(adapter.getData().get(i).getCartId());
                    selectList.add(adapter.getData().get(i));
                }
            }
        }
        if (products.size() > 0) {
            String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
            if ("delete".equals(type)) {
                showLoading("");
                // The rows leave the list only when deleteBoxCartData receives a non-null answer.
                presenter.deleteBoxCartData(jessionid, products);
            } else if ("submit".equals(type)) {
                //cartIds是选中购物车的id，selectList是本次结算中被选中的清单数据，数据将在订单确认页展示
                Intent intent = new Intent(getActivity(), BoxOrderConfirmActivity.class);
                intent.putExtra("cartIds", (Serializable) cartIds);
                intent.putExtra("productList", (Serializable) selectList);
                startActivity(intent);
            }
        } else {
            ToastUtil.getInstance().showMessage("请选择商品");
        }
    }

    //每次总金额变动，都是从bean中重新遍历一遍，重新加上去，把总数组清零，然后重新加，不从原来基础上加
    private void showTotalPrice() {
        if (tvBoxCartMoney == null) {
            return; // an answer that comes after the view is no longer bound
        }
        // Worked example: a selected row with count 2 and price 3.5 and an unselected row with
        // count 1 and price 10 give 2 × 3.5 = 7.0, which ArithUtil.doubleTrans formats for the
        // label.
        double totalPrice = 0;
        // An empty cart also forces edit mode off and resets the title, button and select-all box,
        // as after deleting the last rows.
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            titleBar.setRightTitle("编辑");
            isEdit = false;
            tvBoxCartSubmit.setText("去结算");
            tvBoxCartSubmit.setBackgroundResource(R.drawable.selector_shape_bg_orange);
            cbBoxCartAll.setChecked(false);
            tvBoxCartMoney.setVisibility(View.VISIBLE);
            tvBoxCartMoney.setText("￥ 0 元");
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getIsSelected()) {
                // Rows lacking id, count or price add nothing; a count or price that is not a
                // number makes the parse throw.
                if (!TextUtils.isEmpty(adapter.getData().get(i).getProductId()) &&
                        !TextUtils.isEmpty(adapter.getData().get(i).getProductCount())
                        && !TextUtils.isEmpty(adapter.getData().get(i).getProductPrice())) {
                    totalPrice += Float.parseFloat(adapter.getData().get(i).getProductCount()) * Double.parseDouble(adapter.getData().get(i).getProductPrice());
                }
            }
        }
        tvBoxCartMoney.setText("￥" + ArithUtil.doubleTrans(totalPrice) + " 元");
    }

    //购物车数据有改变时，提交当前购物车数据
    private void addCart() {
        // Sends every row with a product id, selected or not, so the server receives the whole
        // cart with each row's price, count and shop id.
        List<BoxProduct> products = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getData().get(i).getProductId())) {
                BoxProduct product = new BoxProduct();
                product.setProId(adapter.getData().get(i).getProductId());
                product.setPrice(adapter.getData().get(i).getProductPrice());
                product.setpCount(adapter.getData().get(i).getProductCount());
                product.setSpId(adapter.getData().get(i).getSpId());
                products.add(product);
            }
        }
        String jessionid = SharedPreferencesHelp.getInstance().getJessionid();
        showLoading("");
        // The answer comes back in addBoxCartData.
        presenter.addBoxCartData(jessionid, "0", products);
    }

    @Override
    public void getBoxCartData(List<BoxCartDataBean> listDataBean) {
        if (srlBoxCart != null) {
            srlBoxCart.setRefreshing(false);
        }
        // A null list, or a view that is no longer bound, leaves the current rows in place.
        // Otherwise the box is checked whatever each row's isSelected is, and the total still
        // counts only the selected rows.
        if (listDataBean != null && srlBoxCart != null) {
            // From here on every other method works on these new beans, including their own
            // selection and edit flags.
            adapter.setNewData(listDataBean);
            cbBoxCartAll.setChecked(true);
            showTotalPrice();
            if (factory != null) {
                // Stores the server's list locally, so leaving edit mode compares against what the
                // server last returned.
                factory.update(listDataBean);
            }
            // Rows that arrive while edit mode is on get the edit flag too, so they draw in edit
            // state like the rows they replace.
            if (isEdit) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setIsEdit(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addBoxCartData(AddDeleteCartDataBean dataBean) {
        // A null answer leaves the total and the local store untouched.
        if (dataBean != null) {
            showTotalPrice();
            List<BoxCartDataBean> newList = adapter.getData();
            if (factory != null) {
                // After the server accepts the post, the local store takes the adapter's current
                // list, so the next edit toggle finds no difference and does not post again.
                factory.update(newList);
            }
        }
    }

    @Override
    public void deleteBoxCartData(AddDeleteCartDataBean dataBean) {
        if (dataBean != null) {
            ToastUtil.getInstance().showMessage("删除成功");
            // The answer bean is posted on the default EventBus for any subscribers.
            EventBus.getDefault().post(dataBean);
            if (selectList.size() > 0) {
                // Removes the rows goSettle put in selectList, matched by the beans' equals.
                adapter.getData().removeAll(selectList);
                adapter.notifyDataSetChanged();
            }
            // Recomputes the total, and if no rows are left also turns edit mode off.
            showTotalPrice();
        }
    }

    @Override
    public void finishActivity() {
        // Closes whatever activity hosts the fragment; reached from the title bar's left action,
        // which is shown only when isDetail is true.
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Runs when a request finishes: it stops the pull spinner, if the view is still bound, and
        // the loading dialog.
        if (srlBoxCart != null) {
            progressBar.setVisibility(View.GONE);
            srlBoxCart.setRefreshing(false);
        }
        dismissLoading();
    }
}
