/*
 * Shows the user's delivery addresses as a paged, pull-to-refresh list and lets them pick one as
 * default or open the add/edit screen. The presenter is asked for a page with the stored session
 * id and pageIndex, and it answers through getAddressList, getAddressListFail and dialogDisMiss. A
 * pull-down (onRefresh) resets to page 1 and sets isPullDownStatus so the next result replaces the
 * list, while reaching the bottom (onLoadMoreRequested) advances pageIndex and appends.
 * isRefreshing stops both paths from starting a second request before the first is answered. A
 * "refresh" RefreshEventBusBean forces a reload, and onDestroy posts UpdateAddressEventBean when
 * some row holds the "0" flag.
 */
package com.landalia.daolashop.business.personal.personalmaterial.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.landalia.daolashop.business.eventbean.RefreshEventBusBean;
import com.landalia.daolashop.business.eventbean.UpdateAddressEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.IAddressManagerContract;
import com.landalia.daolashop.business.personal.personalmaterial.adapter.AddressManagerAdapter;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.presenter.AddressManagerPresenter;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * * 邮寄物品收货地址
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefreshLayout.OnPullRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IAddressManagerContract.IAddressManagerView {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.rcyAddress)
    RecyclerView rcyAddress;
    @BindView(R.id.swipeAddress)
    SuperSwipeRefreshLayout swipeAddress;
    private AddressManagerAdapter adapter;
    private IAddressManagerContract.IAddressManagerPresenter presenter;
    private String TAG = this.getClass().getSimpleName();
    /**
     * True while a list request is outstanding. onRefresh and onLoadMoreRequested set it, and
     * getAddressList and dialogDisMiss clear it, so overlapping requests are skipped.
     */
    private boolean isRefreshing = false;
    @BindView(R.id.tvNewlyAddress)
    TextView tvNewlyAddress;
    /**
     * True means the next successful response replaces the list instead of appending to it. It
     * starts true so the first load also clears, and it is cleared once a response has been
     * applied.
     */
    private boolean isPullDownStatus = true;
    //真实的加载更多，而不是设个item数量
    private int AUTO_LOAD_MORE_SIZE = 1;
    //每页加载多少条数据
    private final int PAGE_SIZE = 20;
    //当前页   从1开始
    private int pageIndex = 1;
    /**
     * The three header widgets are filled in only by createHeaderView, so onRefresh and
     * onPullEnable depend on initView having run.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Index of the row this screen last set to "0", or -1 before any pick since the last reload.
     * It decides which row is set back to "1" on the next pick.
     */
    private int mPosition = -1;
    /**
     * True until a pick is made after a load; row 0 is then taken as the row holding "0", so
     * tapping it sends nothing.
     */
    private Boolean isFirst = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initPresenter() {
        if (presenter == null)
            presenter = new AddressManagerPresenter(this);
        showLoading("");
        presenter.setAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        titleBar.setTitle("收货地址管理");
        titleBar.setLeftVisibility(true);
        titleBar.setLeftAction(this);
        tvNewlyAddress.setOnClickListener(this);

        rcyAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressManagerAdapter(new ArrayList<>());

        // The header view must be built here because createHeaderView also fills the header widget
        // fields.
        swipeAddress.setOnPullRefreshListener(this);
        swipeAddress.setHeaderView(createHeaderView());
        swipeAddress.setTargetScrollWithLayout(true);

        // The load-more listener is attached before setAdapter, and it is bound to rcyAddress so
        // the adapter can tell when the last row scrolls into view.
        adapter.setAutoLoadMoreSize(AUTO_LOAD_MORE_SIZE);
        adapter.setOnLoadMoreListener(this, rcyAddress);
        rcyAddress.setAdapter(adapter);
        // The empty layout is inflated against the list's parent for its layout params but not
        // attached to it, because the adapter places it.
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.empty_address_manager, (ViewGroup) rcyAddress.getParent(), false);
        adapter.setEmptyView(viewEmpty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llDefalt:
                        // Before any pick, row 0 is assumed to hold "0", so tapping it changes
                        // nothing.
                        if (isFirst && position == 0) {
                            return false;
                        }
                        // Tapping the row already picked does nothing and sends no request.
                        if (mPosition == position) {
                            return false;
                        }
                        // Example: after a load, tapping row 2 sets row 0 to "1" and row 2 to "0",
                        // and mPosition becomes 2. Tapping row 3 next sets row 2 to "1" and row 3
                        // to "0".
                        if (mPosition == -1) {
                            adapter.getData().get(0).setAdDefault("1");
                            adapter.getData().get(position).setAdDefault("0");
                            // Passing a payload redraws only the two changed rows.
                            adapter.notifyItemChanged(0, adapter.getData());
                            adapter.notifyItemChanged(position, adapter.getData());
                        } else {
                            adapter.getData().get(mPosition).setAdDefault("1");
                            adapter.getData().get(position).setAdDefault("0");
                            adapter.notifyItemChanged(mPosition, adapter.getData());
                            adapter.notifyItemChanged(position, adapter.getData());
                        }
                        // The local flags are changed before the request goes out, and
                        // setAddressDefaultSuccess changes nothing afterwards.
                        mPosition = position;
                        isFirst = false;
                        showLoading("");
                        presenter.setAddressDefault(SharedPreferencesHelp.getInstance().getJessionid(), adapter.getData().get(position).getAdId());
                        break;
                    case R.id.tvEdit:
                        gotoNewlyAddressActivity(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 进入新增,或者编辑界面以及传递参数
     *
     * @param position
     */
    private void gotoNewlyAddressActivity(int position) {
        Intent intent = new Intent(this, NewlyAddedAddressActivity.class);
        Bundle bundle = new Bundle();
        // Edit mode is signalled by this "AddressManagerDataBean" extra, while the add path in
        // onClick sends "tvSave" instead. The cast fails at runtime unless the bean is
        // Serializable.
        bundle.putSerializable("AddressManagerDataBean", (Serializable) adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Applies one page from the presenter and updates paging state. An empty page after a reload
     * leaves an empty list so the empty view shows, and any empty page ends load-more. A non-empty
     * reload first clears the old rows and resets mPosition and isFirst, because the old row
     * indexes no longer apply.
     */
    @Override
    public void getAddressList(List<AddressManagerDataBean> dataBeanList) {
        swipeAddress.setRefreshing(false);
        isRefreshing = false;
        if (dataBeanList == null || dataBeanList.size() == 0) {
            if (isPullDownStatus) {//刷新后无数据时清空旧列表
                adapter.setNewData(new ArrayList<AddressManagerDataBean>());
                isPullDownStatus = false;
            }
            // Turns load-more off when the rows do not fill the screen, so the footer does not ask
            // for a page that cannot exist.
            adapter.disableLoadMoreIfNotFullPage(rcyAddress);
            removeLoadEndView();
            adapter.loadMoreEnd();
            return;
        }
        if (dataBeanList.size() > 0) {
            if (isPullDownStatus) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                mPosition = -1;
                isFirst = true;
                isPullDownStatus = false;
            }
            adapter.addData(dataBeanList);
            // Example: 45 addresses come back as 20, 20 and 5 rows. The first two call
            // loadMoreComplete, and the third calls loadMoreEnd.
            if (dataBeanList.size() != PAGE_SIZE) {
                adapter.disableLoadMoreIfNotFullPage(rcyAddress);
                removeLoadEndView();
                adapter.loadMoreEnd();
            } else {
                removeLoadEndView();
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Swaps in a footer whose layout id and view ids are all 0. It is called before every
     * loadMoreEnd and loadMoreComplete call in this class.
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
    public void setAddressDefaultSuccess() {


    }

    /**
     * The header switches to its refreshing state even when the guard below skips the request.
     */
    @Override
    public void onRefresh() {
        //顶部刷新的头
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        if (!isRefreshing) {
            isRefreshing = true;
            // Back to page 1, with the next result marked to replace the list.
            isPullDownStatus = true;
            pageIndex = 1;
            showLoading("");
            presenter.setAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
        }


    }

    @Override
    public void onPullDistance(int i) {

    }

    /**
     * When b is true the label reads release-to-refresh and the arrow turns 180 degrees; otherwise
     * the label and arrow go back.
     */
    @Override
    public void onPullEnable(boolean b) {
        textView.setText(b ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(b ? 180 : 0);
    }

    /**
     * pageIndex is advanced before the request, and getAddressListFail undoes that. Example: if
     * page 2 fails, pageIndex returns to 1 and the next scroll asks for page 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!isRefreshing) {
            isRefreshing = true;
            pageIndex++;
            showLoading("");
            presenter.setAddressList(SharedPreferencesHelp.getInstance().getJessionid(), pageIndex + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
            case R.id.tvNewlyAddress:
                Intent intent = new Intent(this, NewlyAddedAddressActivity.class);

                // The "tvSave" extra with no address bean opens the next screen in add mode.
                intent.putExtra("tvSave", "tvSave");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishActivity() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEventBusBean bean) {
        if ("refresh".equals(bean.getRefresh())) {
            // The in-flight flag is cleared first so that onRefresh's guard does not drop this
            // reload.
            isRefreshing = false;
            onRefresh();
        }
    }

    /**
     * A failed reload leaves isPullDownStatus true, so the next successful response still replaces
     * the list.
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
     * Hides the header spinner, stops the swipe animation and clears isRefreshing so the next pull
     * or scroll can send a request.
     */
    @Override
    public void dialogDisMiss() {
        progressBar.setVisibility(View.GONE);
        swipeAddress.setRefreshing(false);
        isRefreshing = false;
        dismissLoading();
    }

    private View createHeaderView() {
        // Inflated with no parent because the swipe layout receives it through setHeaderView.
        View view = LayoutInflater.from(swipeAddress.getContext()).inflate(R.layout.layout_head, null);
        progressBar = view.findViewById(R.id.pb_view);
        textView = view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.arrow_dwon);
        progressBar.setVisibility(View.GONE);
        return view;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The break means at most one UpdateAddressEventBean is posted, however many rows hold
        // "0".
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("0".equals(adapter.getData().get(i).getAdDefault())) {
                EventBus.getDefault().post(new UpdateAddressEventBean(""));
                break;
            }
        }
        EventBus.getDefault().unregister(this);
        removeActivity(TAG);
    }


}
