/*
 * Lets the user type a keyword, lists matching places in one city using Baidu POI search, and
 * hands the chosen place back over EventBus. initBaseView reads the city from the launching intent
 * and wires the text watcher and the list. Each edit in afterTextChanged starts a fresh city
 * search whose reply arrives in onGetPoiResult and replaces the adapter's rows. Tapping a row
 * posts that PoiInfoBean to the default EventBus and closes the screen, and onDestroy releases the
 * last PoiSearch.
 */
package com.landalia.daolashop.business.box.address.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.box.address.adapter.MoreLocationAdapter;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindAddressActivity extends BaseActivity
    implements TextWatcher, OnGetPoiSearchResultListener {
  /**
   * Passed to removeActivity in onDestroy; it is the runtime class's simple name.
   */
  private String TAG = getClass().getSimpleName();
  /**
   * Set only from the "city" extra, so it stays null when the extra is missing, and it is passed
   * as is to every search.
   */
  private String city;
  /**
   * Search from the latest edit; null before the first edit and after onDestroy.
   */
  private PoiSearch poiSearch;

  @Override
  public int getLayoutId() {
    return R.layout.activity_address_find;
  }

  @BindView(R.id.titleBar)
  CustomTitleBar titleBar;

  @BindView(R.id.tvBoxCancel)
  TextView tvBoxCancel;

  @BindView(R.id.etBoxSearchLocation)
  EditText etBoxSearchLocation;

  @BindView(R.id.rcyBoxAddress)
  RecyclerView rcyBoxAddress;

  @Override
  public void initPresenter() {}

  private MoreLocationAdapter adapter;

  @Override
  public void initBaseView() {
    addActivity(this);
    titleBar.setTitle("查找地址");
    titleBar.setLeftAction(this);
    tvBoxCancel.setOnClickListener(this);
    etBoxSearchLocation.addTextChangedListener(this);
    if (getIntent() != null) {
      city = getIntent().getStringExtra("city");
    }

    rcyBoxAddress.setLayoutManager(new LinearLayoutManager(this));
    rcyBoxAddress.addItemDecoration(new RcyItemDecoration());
    // Starts empty; rows appear only once onGetPoiResult replaces the data.
    adapter = new MoreLocationAdapter(new ArrayList<>());
    rcyBoxAddress.setAdapter(adapter);
    // Inflated against the list's parent without attaching it, so its layout params resolve; the
    // adapter shows it while its data is empty, for example after a search that finds no places.
    View viewEmpty =
        LayoutInflater.from(this).inflate(R.layout.empty_address, (ViewGroup) rcyBoxAddress.getParent(), false);
    TextView tvData = (TextView) viewEmpty.findViewById(R.id.tvData);
    tvData.setText("很抱歉没有找到相关地址");
    adapter.setEmptyView(viewEmpty);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // SelectBoxLocationActivity subscribes to PoiInfoBean and finishes on it, so a pick here
        // closes both screens.
        EventBus.getDefault().post(adapter.getData().get(position));
        finish();
      }
    });
  }

  @Override
  public void onClick(View v) {
    // The cancel text and tv_barleft both close the screen without posting anything.
    switch (v.getId()) {
      case R.id.tvBoxCancel:
      case R.id.tv_barleft:
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the user never typed, so there is nothing to release.
    if (poiSearch != null) {
      poiSearch.destroy();
      poiSearch = null;
    }
    removeActivity(TAG);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    // A new PoiSearch is built on every edit and the previous one is destroyed, so only the
    // latest keyword's result fills the list.
    if (poiSearch != null) {
      poiSearch.destroy();
    }
    poiSearch = PoiSearch.newInstance();
    PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
    poiCitySearchOption.city(city);
    poiCitySearchOption.keyword(s.toString());
    // Only the first page of up to 10 places is requested, and no later page is ever fetched.
    poiCitySearchOption.pageCapacity(10);
    poiCitySearchOption.pageNum(0);
    poiSearch.setOnGetPoiSearchResultListener(this);
    // Any exception from starting the search is dropped, and the list keeps its previous rows.
    try {
      poiSearch.searchInCity(poiCitySearchOption);
    } catch (Exception e) {

    }
  }

  @Override
  public void onGetPoiResult(PoiResult poiResult) {
    // A null result or RESULT_NOT_FOUND shows a toast and keeps the old rows; other error codes
    // fall through, and if getAllPoi then gives null or nothing the list is emptied and the empty
    // view shows.
    if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
      Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
      return;
    }
    List<PoiInfo> poiInfos;
    poiInfos = poiResult.getAllPoi();
    List<PoiInfoBean> listRcy = new ArrayList<>();
    if (poiInfos != null && poiInfos.size() != 0) {
      for (int i = 0; i < poiInfos.size(); i++) {
        PoiInfoBean rcyBean = new PoiInfoBean();
        rcyBean.setName(poiInfos.get(i).name);
        rcyBean.setAddress(poiInfos.get(i).address);
        rcyBean.setLocation(poiInfos.get(i).location);
        // Every hit is marked as inside the areas, because this screen has no polygons to test
        // against.
        rcyBean.setInPolygons(true);
        listRcy.add(rcyBean);
      }
    }
    // The rows are replaced, not appended, so each search shows only its own hits.
    adapter.setNewData(listRcy);
  }

  /**
   * Detail and indoor results are only logged, since this screen asks only for city search.
   */
  @Override
  public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    Log.e("poiDetailResult", "poiDetailResult" + poiDetailResult);
  }

  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    Log.e("poiIndoorResult", "poiIndoorResult" + poiIndoorResult);
  }
}
