/*
 * Shows a pull-to-refresh list of entries that open a web page when tapped. initView hooks up the
 * refresh layout with a custom header, installs an empty adapter, shows a loading dialog and asks
 * the presenter for data. The presenter answers through getBoxFind to fill the list and through
 * dialogDisMiss to close both the dialog and the refresh spinner. The header's text, arrow and
 * progress bar are shared fields that the pull callbacks update as the gesture moves.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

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
import com.landalia.daolashop.business.main.IBoxFindContract;
import com.landalia.daolashop.business.main.adapter.ShopFindRcyAdapter;
import com.landalia.daolashop.business.main.model.ShopFindDataBean;
import com.landalia.daolashop.business.main.presenter.BoxFindPresenter;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class BoxFindFragment extends BaseFragment implements IBoxFindContract.IBoxFindView, SuperSwipeRefreshLayout.OnPullRefreshListener{
    @BindView(R.id.rv_box_find)
    RecyclerView rvBoxFind;
    @BindView(R.id.srl_box_find)
    SuperSwipeRefreshLayout srlBoxFind;

    /**
     * Header widgets are assigned only in createHeaderView, and the refresh callbacks dereference
     * them, so the header must be built before any pull can happen.
     */
    private TextView textView;
    private ProgressBar progressBar;
    private ImageView imageView;

    private ShopFindRcyAdapter adapter;

    private BoxFindPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_box;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter once, so repeated calls keep the same instance and its link to
        // this view.
        if(presenter == null){
            presenter = new BoxFindPresenter(this);
        }
    }

    @Override
    protected void initView() {
        srlBoxFind.setOnPullRefreshListener(this);
        srlBoxFind.setHeaderView(createHeaderView());
        srlBoxFind.setTargetScrollWithLayout(true);// 滑动跟随

        rvBoxFind.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list, and getBoxFind replaces it with the loaded data.
        adapter = new ShopFindRcyAdapter(new ArrayList<ShopFindDataBean.ListBean>());
        rvBoxFind.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                // Reads the tapped item from the adapter's current data, so the position matches
                // whatever list setNewData last installed; its link goes to the web page screen
                // under the key url.
                intent.putExtra("url",((ShopFindDataBean.ListBean)adapter.getData().get(position)).getLink());
                startActivity(intent);
            }
        });

        // Relies on initPresenter having run first; the loading dialog stays until the presenter
        // calls dialogDisMiss.
        showLoading("");
        presenter.getBoxFind(0);
    }

    /*********************************************************************************
     ******************************** SuperSwipeRefreshLayout ************************
     *********************************************************************************/
    private View createHeaderView() {
        // With a null root, the header's own layout parameters are not resolved against a parent
        // when it is inflated.
        View headerView = LayoutInflater.from(srlBoxFind.getContext()).inflate(R.layout.layout_head, null);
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
    public void getBoxFind(ShopFindDataBean dataBean) {
        // A null bean or a null list leaves the current items in place instead of clearing them.
        if(dataBean!=null&&dataBean.getList()!=null){
            adapter.setNewData(dataBean.getList());
        }
    }

    @Override
    public void onRefresh() {
        // Swaps the arrow for the spinner while reloading; dialogDisMiss hides the spinner again,
        // and the next onPullEnable restores the text and the arrow.
        textView.setText(getResources().getString(R.string.refreshing));
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        showLoading("");
        presenter.getBoxFind(0);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        // The arrow turns 180 degrees once the pull is far enough to refresh on release, and back
        // to 0 if the user pulls back.
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void dialogDisMiss() {
        // Ends both the header spinner of a pull refresh and the dialog of the first load, since
        // either may be showing.
        progressBar.setVisibility(View.GONE);
        srlBoxFind.setRefreshing(false);
        dismissLoading();
    }
}
