/*
 * Shows a search screen with the shop's hot product labels and the stored recent search keywords,
 * and opens SearchResultActivity with a chosen or typed keyword. initPresenter asks the presenter
 * for hot products, which come back through getShopHotsProducts and are built into tappable tags
 * in the flow layout. initBaseView wires the record list and the keyboard and scroll listeners,
 * then searchAllData loads the stored records through the factory, trims them to five and shows
 * them newest first. Every search path (enter key, search button, hot tag, record tap) ends in
 * gotoSearchResultActivity, and all but the record tap go through saveData, which stores the
 * keyword first.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.shop.search.IShopSearchRecordContract;
import com.landalia.daolashop.business.shop.search.adapter.SearchRecordAdapter;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;
import com.landalia.daolashop.business.shop.search.presenter.ShopSearchRecordPresenter;
import com.landalia.daolashop.common.greendao.entity.SearchRecordBean;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.common.greendao.manager.SearchRecordManagerFactory;
import com.landalia.daolashop.customview.FlowLayout;
import com.landalia.daolashop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchRecordActivity extends BaseActivity implements IShopSearchRecordContract.IShopSearchRecordView {

    /**
     * Filled by Butter Knife from the layout ids, so these views are usable only after binding.
     */
    @BindView(R.id.flowLayoutRecord)FlowLayout flowLayoutRecord;
    @BindView(R.id.rcyRecord)RecyclerView rcyRecord;
    @BindView(R.id.scrollRecord)ScrollView scrollRecord;
    @BindView(R.id.etSearch)EditText etSearch;
    /**
     * Created in initPresenter with this activity as its view, so results come back through the
     * view callbacks below.
     */
    private IShopSearchRecordContract.IShopSearchRecordPresenter presenter;
    /**
     * Holds the simple class name, which onDestroy passes to removeActivity.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_record;
    }

    @Override
    public void initPresenter() {
        // The null check means a repeated initPresenter call reuses the existing presenter instead
        // of replacing it.
        if(presenter == null){
            presenter = new ShopSearchRecordPresenter(this);
        }
        // The loading dialog stays up until the presenter calls dialogDisMiss.
        showLoading("");
       presenter.shopHotsProducts();
    }

    private SearchRecordAdapter adapter;
    /**
     * Set lazily by searchAllData and used by saveData and deleteRecords, so those two rely on
     * searchAllData having run in initBaseView first.
     */
    private DaoManagerFactory factory;
    /**
     * Stored records in the order queryAll returns them.
     */
    private List<SearchRecordBean> listAll;
    /**
     * The same records in reverse order; this list object is the adapter's data, which is why
     * deleteRecords can clear it in place.
     */
    private List<SearchRecordBean> newOrderList;

    @Override
    public void initBaseView() {
        addActivity(this);

        rcyRecord.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; searchAllData replaces the data once the stored records are read.
        adapter = new SearchRecordAdapter(new ArrayList<SearchRecordBean>());
        rcyRecord.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A record with an empty name is ignored; a tapped record opens results directly
                // and is not passed through saveData again.
                if(!TextUtils.isEmpty(((SearchRecordBean)adapter.getData().get(position)).getName())){
                    gotoSearchResultActivity(((SearchRecordBean)adapter.getData().get(position)).getName());
                }
            }
        });

        searchAllData();

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from acting twice, once on key down
                // and once on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //保存搜索记录（saveData 同时打开搜索结果）
                    saveData(etSearch.getText().toString());
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        scrollRecord.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The keyboard is hidden only when the scroll position moves more than 5 px
                // between events, so tiny shifts leave it open.
                if (Math.abs(scrollY - oldScrollY) > 5) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                }
           }
        });

    }

    /**
     * With an empty keyword nothing is stored, a toast asks for input and no search opens;
     * otherwise the keyword goes to factory.update and then the result screen opens.
     */
    private void saveData(String keyWord){
        if(!TextUtils.isEmpty(keyWord)){
            SearchRecordBean recordBean = new SearchRecordBean();
            recordBean.setName(keyWord);
            factory.update(keyWord);
        }

        if(!TextUtils.isEmpty(keyWord)){
            //搜索商品信息
            gotoSearchResultActivity(keyWord);
        }else {
            ToastUtil.getInstance().showMessage("请输入搜索内容");
        }
    }

    /**
     * Keeps at most five stored records: with 8 records, indexes 0, 1 and 2 are collected and
     * deleted, and the second queryAll returns the remaining 5. A null or empty result leaves the
     * adapter's data unchanged.
     */
    private void searchAllData() {
        if(factory == null){
            factory = SearchRecordManagerFactory.getInstance();
        }
        listAll = factory.queryAll();

        if(listAll != null && listAll.size() != 0){
            if(listAll.size() > 5){
                List<SearchRecordBean> tempDeleteList = new ArrayList<>();
                for (int i = 0; i < listAll.size() - 5; i++) {
                    tempDeleteList.add(listAll.get(i));
                }

                factory.delete(tempDeleteList);

                listAll = factory.queryAll();
            }


            if (newOrderList == null) {
                newOrderList = new ArrayList<>();
            }
            for (int i = listAll.size() - 1; i >= 0; i--) {//为了按添加顺序的逆序来排列
                newOrderList.add(listAll.get(i));
            }

            // The adapter is given newOrderList itself rather than a copy, so later in-place
            // changes to it show after a notify.
            adapter.setNewData(newOrderList);

        }
    }

    /**
     * Back closes the screen, the search button saves and searches the typed text, and the clear
     * button wipes the records.
     */
    @OnClick({R.id.imageBack, R.id.tvSearch, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.tvSearch:
                saveData(etSearch.getText().toString());
                break;
            case R.id.tvClear:
                deleteRecords();
                break;
        }
    }

    /**
     * Deletes every stored record, then empties both lists in place; because the adapter holds
     * newOrderList, notifyDataSetChanged shows an empty list.
     */
    private void deleteRecords() {
        factory.deleteAll();
        if(listAll != null && listAll.size() != 0){
            listAll.clear();
        }
        if(newOrderList != null && newOrderList.size() != 0){
            newOrderList.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Called by the presenter to close the loading dialog opened in initPresenter.
     */
    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void getShopHotsProducts(List<ShopHotProductsDataBean> list) {
        // Old tags are removed first, so each callback rebuilds the tags rather than appending to
        // them; a null or empty list leaves the layout empty.
        if(flowLayoutRecord.getChildCount() > 0){
            flowLayoutRecord.removeAllViews();
        }
        if(list != null && list.size() > 0){

            for (int i = 0; i < list.size(); i++) {
                // Inflated against flowLayoutRecord for its layout params but not attached, since
                // addView below adds it.
                final TextView tvHotProduct = (TextView) LayoutInflater.from(this).inflate(R.layout.item_rcy_hot_products, flowLayoutRecord, false).findViewById(R.id.tvHotProduct);
                tvHotProduct.setText(list.get(i).getLabelName());
                tvHotProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tag saves its label as a search record and opens the results
                        // for it.
                        saveData(tvHotProduct.getText().toString());
                    }
                });
                // A highlight value of "1" gives white text on the orange background; any other
                // value, including null, gives deep gray text on the light gray background.
                if("1".equals(list.get(i).getHighlight())){
                    tvHotProduct.setTextColor(getResources().getColor(R.color.white));
                    tvHotProduct.setBackgroundResource(R.drawable.shape_bg_radius10_orange);
                }else{
                    tvHotProduct.setBackgroundResource(R.drawable.shape_bg_radius10_shallow_gray);
                    tvHotProduct.setTextColor(getResources().getColor(R.color.text_gray_deep));
                }
                flowLayoutRecord.addView(tvHotProduct);
            }
        }
    }

    /**
     * The keyword reaches SearchResultActivity as the "name" extra.
     */
    public void gotoSearchResultActivity(String name){
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.setClass(this, SearchResultActivity.class);
        startActivity(intent);
    }

}
