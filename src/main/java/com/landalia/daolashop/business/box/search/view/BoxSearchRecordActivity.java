/*
 * Drives the box search entry screen, showing up to five saved search terms, newest first, and
 * hot-product tags fetched through the presenter. A typed term or a tapped tag goes through
 * saveData, which stores it in the local record store and opens BoxSearchResultActivity with the
 * term and the spId this screen was launched with. Tapping a saved record opens results directly.
 * initBaseView builds the adapter before searchAllData fills it, and searchAllData sets the
 * factory that saveData and deleteRecords later use without a null check.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.box.search.IBoxSearchRecordContract;
import com.landalia.daolashop.business.box.search.adapter.BoxSearchRecordAdapter;
import com.landalia.daolashop.business.box.search.presenter.BoxSearchRecordPresenter;
import com.landalia.daolashop.business.shop.search.model.ShopHotProductsDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;
import com.landalia.daolashop.common.greendao.manager.BoxSearchRecordManagerFactory;
import com.landalia.daolashop.common.greendao.manager.DaoManagerFactory;
import com.landalia.daolashop.customview.FlowLayout;
import com.landalia.daolashop.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BoxSearchRecordActivity extends BaseActivity implements IBoxSearchRecordContract.IBoxSearchRecordView {
    @BindView(R.id.rcyRecord)
    RecyclerView rcyRecord;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.flowLayoutRecord)
    FlowLayout flowLayoutRecord;
    @BindView(R.id.scrollRecord)
    ScrollView scrollRecord;
    private BoxSearchRecordAdapter adapter;
    private DaoManagerFactory factory;
    private List<BoxSearchRecordBean> listAll;
    /**
     * Display copy of the records in reverse store order; after setNewData the adapter holds this
     * very list, so clearing it empties the screen.
     */
    private List<BoxSearchRecordBean> newOrderList;
    /**
     * Passed to removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();
    private IBoxSearchRecordContract.IBoxSearchRecordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_record;
    }

    @Override
    public void initPresenter() {
        // The presenter is created once; the loading dialog shown next is closed through
        // dialogDisMiss when the hot-product request finishes.
        if (presenter == null) {
            presenter = new BoxSearchRecordPresenter(this);
        }
        showLoading("");
        presenter.boxHotsProducts();
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        rcyRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoxSearchRecordAdapter(new ArrayList<>());
        rcyRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Blank records are ignored; a tapped record goes straight to results without
                // passing through saveData, so it is not stored again.
                if (!TextUtils.isEmpty(((BoxSearchRecordBean) adapter.getData().get(position)).getName())) {
                    gotoBoxSearchResultActivity(((BoxSearchRecordBean) adapter.getData().get(position)).getName());
                }
            }
        });
        searchAllData();
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN so one Enter press triggers one search, not two;
                // returning false leaves the key event unconsumed.
                if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN){
                    //收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // saveData opens the result page itself, or shows the hint when empty
                    saveData(etSearch.getText().toString());

                }
                return false;
            }
        });
        scrollRecord.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolls of 5 pixels or less are ignored; a larger scroll hides the keyboard when
                // the input method is active.
                if (Math.abs(scrollY - oldScrollY) > 5) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    private void searchAllData() {
        if (factory == null) {
            factory = BoxSearchRecordManagerFactory.getInstance();
        }
        listAll = factory.queryAll();
        if (listAll != null && listAll.size() != 0) {
            // Keeps only the last five entries of queryAll's order: with seven records at indices
            // 0 to 6, indices 0 and 1 are deleted and the store is queried again.
            if (listAll.size() > 5) {
                List<BoxSearchRecordBean> tempDeleteList = new ArrayList<>();
                for (int i = 0; i < listAll.size() - 5; i++) {
                    tempDeleteList.add(listAll.get(i));
                }
                factory.delete(tempDeleteList);
                listAll = factory.queryAll();
            }
            if (newOrderList == null) {
                newOrderList = new ArrayList<>();
            }
            // Adds the kept records in reverse, so the last one in queryAll's order shows first;
            // with no records the adapter keeps the empty list set in initBaseView.
            for (int i = listAll.size() - 1; i >= 0; i--) {
                newOrderList.add(listAll.get(i));
            }
            adapter.setNewData(newOrderList);
        }
    }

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

    private void deleteRecords() {
        // Wipes the store first, then the in-memory lists; since the adapter's data is
        // newOrderList, clearing it and notifying empties the visible list.
        factory.deleteAll();
        if (listAll != null && listAll.size() != 0) {
            listAll.clear();
        }
        if (newOrderList != null && newOrderList.size() != 0) {
            newOrderList.clear();
        }
        adapter.notifyDataSetChanged();
    }

    private void saveData(String name) {
        // Non-empty terms are stored before the result page opens, so they appear in history the
        // next time searchAllData runs.
        if (!TextUtils.isEmpty(name)) {
            BoxSearchRecordBean recordBean = new BoxSearchRecordBean();
            recordBean.setName(name);
            //保存数据
            factory.update(name);
        }
        if (!TextUtils.isEmpty(name)) {
            gotoBoxSearchResultActivity(name);
        } else {
            // An empty term is neither stored nor searched; the toast asks the user to type
            // something.
            ToastUtil.getInstance().showMessage("请输入搜索内容");
        }
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void dialogDisMiss() {
        dismissLoading();
    }

    @Override
    public void getBoxHotsProducts(List<ShopHotProductsDataBean> list) {
        // Old tags are removed first so a repeated call replaces the tags instead of adding to
        // them; a null or empty list leaves the area blank.
        if (flowLayoutRecord.getChildCount() > 0) {
            flowLayoutRecord.removeAllViews();
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_rcy_hot_products, flowLayoutRecord, false);
                TextView tvHotProduct = view.findViewById(R.id.tvHotProduct);
                tvHotProduct.setText(list.get(i).getLabelName());
                tvHotProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tag searches its label text through saveData, so the tag also
                        // lands in history.
                        saveData(tvHotProduct.getText().toString());
                    }
                });
                // Only a highlight value of exactly "1" gets the orange background with white
                // text; any other value, null included, gets the gray style.
                if ("1".equals(list.get(i).getHighlight())) {
                    tvHotProduct.setTextColor(getResources().getColor(R.color.white));
                    tvHotProduct.setBackgroundResource(R.drawable.shape_bg_radius10_orange);
                } else {
                    tvHotProduct.setBackgroundResource(R.drawable.shape_bg_radius10_shallow_gray);
                    tvHotProduct.setTextColor(getResources().getColor(R.color.text_gray_deep));
                }
                flowLayoutRecord.addView(tvHotProduct);
            }
        }
    }


    public void gotoBoxSearchResultActivity(String name) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        // Forwards the spId this screen was launched with; if that extra is absent, the result
        // page receives null for it.
        if (getIntent() != null) {
            intent.putExtra("spId", getIntent().getStringExtra("spId"));
        }
        intent.setClass(this, BoxSearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
