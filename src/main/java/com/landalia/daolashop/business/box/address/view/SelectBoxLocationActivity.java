/*
 * Shows a Baidu map on which the user picks a location inside areas fetched by a presenter, or
 * picks a nearby place from a list. initPresenter requests the areas, and the reply in
 * searchBoxLocation turns them into LatLng polygons and draws them. Once location permission is
 * granted, fixes arrive in onReceiveLocation, which centres the map on the first fix and starts
 * reverse geocoding. Each finished map move checks the centre against the polygons and
 * reverse-geocodes it, and onGetReverseGeoCodeResult fills the list with places tagged with that
 * check. A map tap inside a polygon, a row tap, or any PoiInfoBean on the bus ends the screen.
 */
package com.landalia.daolashop.business.box.address.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.business.box.address.ISelectBoxLocationContract;
import com.landalia.daolashop.business.box.address.adapter.MoreLocationAdapter;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;
import com.landalia.daolashop.business.box.address.model.SelectBoxLocationDataBean;
import com.landalia.daolashop.business.box.address.presenter.SelectBoxLocationPresenter;
import com.landalia.daolashop.business.box.find.view.AddressH5Activity;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.landalia.daolashop.customview.RcyItemDecoration;
import com.landalia.daolashop.util.ToastUtil;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectBoxLocationActivity extends BaseActivity
    implements ISelectBoxLocationContract.ISelectBoxLocationView, BDLocationListener,
        BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_box_location;
  }

  /**
   * Used for logging and passed to removeActivity in onDestroy.
   */
  private String TAG = getClass().getSimpleName();

  private ISelectBoxLocationContract.ISelectBoxLocationPresenter presenter;

  @Override
  public void initPresenter() {
    // Keeps a single presenter if initPresenter runs again; gotoCurrentPlace reuses it.
    if (presenter == null) {
      presenter = new SelectBoxLocationPresenter(this);
    }
    super.showLoading("");
    // The reply arrives in searchBoxLocation, and the indicator is closed through dialogDisMiss.
    presenter.searchBoxLocation();
  }

  @BindView(R.id.titleBar)
  CustomTitleBar titleBar;

  @BindView(R.id.tvBoxAddress)
  TextView tvBoxAddress;

  @BindView(R.id.tvBoxSearch)
  TextView tvBoxSearch;

  @BindView(R.id.llLocation)
  LinearLayout llLocation;

  @BindView(R.id.rcyBoxAddress)
  RecyclerView rcyBoxAddress;

  // 地图相关
  @BindView(R.id.mapView)
  MapView mapView;

  /**
   * Set in initBaseView before any map listener is attached, and never cleared.
   */
  private BaiduMap mBaiduMap;
  /** 是否首次定位 */
  private boolean isFirstLoc = true;

  /** 当前位置经纬度 */
  private LatLng locationLatLng;

  /** 标识状态 */
  private boolean isStatus = true;

  /** 定位图标显示方式 */
  private MyLocationConfiguration.LocationMode mCurrentMode;

  /** 所有标注的点 */
  private List<List<LatLng>> listsPolygons;

  /** 当前位置是否在标注的范围内 */
  private boolean isInPolygons;
  // 适配器
  private MoreLocationAdapter adapter;
  // 当前位置地址信息
  private List<PoiInfo> poiInfos;
  // 反地理编码
  private GeoCoder geoCoder;

  /**
   * Set by the first location fix or by a CityInfoBean event, shown in tvBoxAddress, and sent as
   * the "city" extra to CitySelectActivity and FindAddressActivity; it is null until one of these
   * happens.
   */
  private String city;

  @Override
  public void initBaseView() {
    addActivity(this);
    // Needed for citySelect and boxAddress; unregistered in onDestroy.
    EventBus.getDefault().register(this);
    titleBar.setTitle("选择速达店");
    titleBar.setLeftAction(this);
    titleBar.setRightTitle("速达店位置");
    titleBar.setRightVisibility(true);
    titleBar.setRightAction(this);
    tvBoxAddress.setOnClickListener(this);
    tvBoxSearch.setOnClickListener(this);
    llLocation.setOnClickListener(this);

    mBaiduMap = mapView.getMap();
    mBaiduMap.setOnMapStatusChangeListener(this);
    // setMyLocationData in onReceiveLocation only draws a marker while my-location is enabled; the
    // configuration uses NORMAL mode with direction on and the default icon.
    mBaiduMap.setMyLocationEnabled(true);
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    mBaiduMap.setMyLocationConfigeration(
        new MyLocationConfiguration(mCurrentMode, true, null));

    rcyBoxAddress.setLayoutManager(new LinearLayoutManager(this));
    rcyBoxAddress.addItemDecoration(new RcyItemDecoration());
    adapter = new MoreLocationAdapter(new ArrayList<>());
    rcyBoxAddress.setAdapter(adapter);

    // Location updates start only in the permission callback, so until then locationLatLng stays
    // null and the list stays empty.
    judgePermissions();

    baiduMapEvent();

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        EventBus.getDefault().post(adapter.getData().get(position));
        finish();
      }
    });
  }

  private void baiduMapEvent() {
    mBaiduMap.setOnMapClickListener(
        new BaiduMap.OnMapClickListener() {
          /** 地图单击事件回调函数 */
          @Override
          public void onMapClick(LatLng latLng) {
            // Taps are ignored until the areas load. The tapped point is tested against each
            // polygon in turn, and the first one that holds it posts a PoiInfoBean that carries
            // only a location, with no name or address, and closes the screen. A tap outside every
            // polygon leaves isInPolygons false and does nothing else.
            if (listsPolygons != null && listsPolygons.size() != 0) {
              Log.e(TAG, "纬度:" + latLng.latitude + "经度:" + latLng.longitude);
              SpatialRelationUtil spatialRelationUtil = new SpatialRelationUtil();
              for (int i = 0; i < listsPolygons.size(); i++) {
                isInPolygons = spatialRelationUtil.isPolygonContainsPoint(listsPolygons.get(i), latLng);
                if (isInPolygons) {
                  PoiInfoBean infoBean = new PoiInfoBean();
                  infoBean.setLocation(latLng);
                  EventBus.getDefault().post(infoBean);
                  finish();
                  return;
                }
              }
            }
          }
          @Override
          public boolean onMapPoiClick(MapPoi mapPoi) {
            // Returning false leaves taps on map POIs unhandled here.
            return false;
          }
        });
  }

  // 动态权限申请
  private void judgePermissions() {
    // 申请定位权限
    AndPermission.with(this)
        .requestCode(REQUEST_CODE_PERMISSION_MULTI)
        .permission(Permission.LOCATION)
        .callback(permissionListener)
        .rationale(
            new RationaleListener() {
              @Override
              public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(SelectBoxLocationActivity.this, rationale).show();
              }
            })
        .start();
  }

  /**
   * Shared by the permission request, the settings dialog and onActivityResult, so that a result
   * can be matched to this flow.
   */
  private static final int REQUEST_CODE_PERMISSION_MULTI = 101;

  /**
   * A field initializer runs at construction, so the listener is set before initBaseView calls
   * judgePermissions.
   */
  private PermissionListener permissionListener =
      new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
          switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTI:
              registerLocation();
              break;
          }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
          switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTI:
              ToastUtil.getInstance().showMessage("位置授权失败");
              break;
          }
          // After a permanent denial the system settings dialog is offered, and returning from it
          // lands in onActivityResult with the same request code.
          if (AndPermission.hasAlwaysDeniedPermission(SelectBoxLocationActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(SelectBoxLocationActivity.this, REQUEST_CODE_PERMISSION_MULTI)
                .show();
          }
        }
      };
    /** 注册位置监听器 */
  private void registerLocation() {
    // Fixes then arrive in onReceiveLocation; onDestroy calls stopLocation on the same application
    // object.
    MyApplication.getInstance().registerLocationListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE_PERMISSION_MULTI:
        // Returning from settings shows a toast, and location is registered if now granted.
        Toast.makeText(this, "从用户设置回来", Toast.LENGTH_LONG).show();
        if (AndPermission.hasPermission(this, Permission.LOCATION)) {
          registerLocation();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Location is stopped before the map is torn down, because onReceiveLocation writes to
    // mBaiduMap and tvBoxAddress.
    MyApplication.getInstance().stopLocation();
    mBaiduMap.setBaiduHeatMapEnabled(false);
    mapView.onDestroy();
    if (geoCoder != null) {
      // Exists only if a fix ever arrived.
      geoCoder.destroy();
    }

    mapView = null;
    EventBus.getDefault().unregister(this);
    removeActivity(TAG);
    // Last, because it unbinds mapView.
    super.onDestroy();
  }

  /**
   * 定位监听实现
   */
  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    if (bdLocation == null) {
      return;
    }
    if (mBaiduMap != null) {
      // 构造定位数据
      MyLocationData locData =
          new MyLocationData.Builder()
              .accuracy(0)
              .direction(bdLocation.getDirection())
              .latitude(bdLocation.getLatitude())
              .longitude(bdLocation.getLongitude())
              .build();
      // 设置定位数据
      mBaiduMap.setMyLocationData(locData);

      // Only the first fix moves the camera to zoom 18 and sets city; later fixes only move the
      // marker, so the map is not pulled back while the user pans.
      if (isFirstLoc) {
        isFirstLoc = false;
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        city = bdLocation.getCity();
        tvBoxAddress.setText(city);
      }
      // Updated on every fix; gotoCurrentPlace flies back to it.
      locationLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      // One GeoCoder is made on the first fix and reused, and onMapStatusChangeFinish
      // and onDestroy use that one.
      if (geoCoder == null) {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
      }
      ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
      reverseGeoCodeOption.location(
          new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
      // Every fix starts a reverse geocode of the device position, but the result fills the list
      // only while isStatus is still true, so after the first result the fixes that follow change
      // nothing until the map moves again.
      geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }
  }
  /** 地图状态改变时回调函数 */
  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    // Opens the window for the next reverse-geocode result to replace the list; the first result
    // to arrive closes it again.
    isStatus = true;
    LatLng cenPosition = mapStatus.target;
    // Run before geocoding, so isInPolygons is up to date when the reply tags the rows.
    judgeIsInPolygons(cenPosition);
    // Before the first fix there is no geocoder, so a map move updates only isInPolygons and the
    // list stays as it is.
    if (geoCoder != null) {
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(cenPosition));
    }
  }

  /**
   * 判断是否在标注位置范围
   */
  private void judgeIsInPolygons(LatLng cenPosition) {
    // With no areas loaded, isInPolygons keeps its previous value, false at the start. Otherwise
    // it ends true at the first polygon that holds the point, or false after all are checked; with
    // the centre in the second of three polygons it is true after two checks.
    if (listsPolygons != null && listsPolygons.size() != 0) {

      SpatialRelationUtil spatialRelationUtil = new SpatialRelationUtil();
      for (int i = 0; i < listsPolygons.size(); i++) {
        isInPolygons = spatialRelationUtil.isPolygonContainsPoint(listsPolygons.get(i), cenPosition);
        if (isInPolygons) {
          return;
        }
      }
    }
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {}

  /**
   * 地址数据回调接口
   */
  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // Only the first result after isStatus is set is shown, whether it comes from a fix or from a
    // map move.
    if (isStatus) {
      isStatus = false;
      poiInfos = reverseGeoCodeResult.getPoiList();
      List<PoiInfoBean> listRcy = new ArrayList<>();
      if (poiInfos != null && poiInfos.size() != 0) {
        for (int i = 0; i < poiInfos.size(); i++) {
          PoiInfoBean rcyBean = new PoiInfoBean();
          rcyBean.setName(poiInfos.get(i).name);
          rcyBean.setAddress(poiInfos.get(i).address);
          rcyBean.setLocation(poiInfos.get(i).location);
          // Every row gets the centre's in-area flag rather than its own; with the centre outside
          // all areas, every nearby place is marked false.
          rcyBean.setInPolygons(isInPolygons);
          listRcy.add(rcyBean);
        }
      }
      adapter.setNewData(listRcy);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void citySelect(CityInfoBean event) {
    // Changes only the city used for the next screens and the label; the map does not move.
    city = event.getName();
    tvBoxAddress.setText(event.getName());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void boxAddress(PoiInfoBean event) {
    // Any PoiInfoBean closes this screen, including one from FindAddressActivity's list and this
    // activity's own posts.
    if (event != null) {
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvBoxAddress:
        // city may still be null if no fix or city event has arrived.
        Intent intent = new Intent(this, CitySelectActivity.class);
        intent.putExtra("city", city);
        startActivity(intent);
        break;
      case R.id.tvBoxSearch:
        Intent intentF = new Intent(this, FindAddressActivity.class);
        intentF.putExtra("city", city);
        startActivity(intentF);
        break;
      case R.id.llLocation:
        gotoCurrentPlace();
        break;
      case R.id.tv_barleft:
        finish();
        break;
      case R.id.tv_barright:
        startActivity(new Intent(this, AddressH5Activity.class));
        break;
    }
  }
  private void gotoCurrentPlace() {
    // If no areas are loaded, because the request failed or returned none, they are requested
    // again before the camera moves.
    if (listsPolygons == null || listsPolygons.size() == 0) {
      super.showLoading("");
      presenter.searchBoxLocation();
    }
    // With no fix yet, only the reload above happens.
    if (locationLatLng == null) {
      return;
    }
    MapStatus mMapStatus =
        new MapStatus.Builder().target(locationLatLng).zoom(18).build();
    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
    mBaiduMap.animateMapStatus(mMapStatusUpdate);
  }

  @Override
  public void finishActivity() {}

  @Override
  public void dialogDisMiss() {
    // Closes the indicator shown before each area request.
    dismissLoading();
  }

  @Override
  public void searchBoxLocation(List<List<SelectBoxLocationDataBean>> list) {
    // Each inner list becomes one polygon with its points in the order given, and each point's lat
    // and lng go through Double.valueOf.
    listsPolygons = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      List<LatLng> polygon = new ArrayList<>();
      for (int j = 0; j < list.get(i).size(); j++) {
        LatLng latLng =
            new LatLng(
                Double.valueOf(list.get(i).get(j).getLat()),
                Double.valueOf(list.get(i).get(j).getLng()));
        polygon.add(latLng);
      }
      listsPolygons.add(polygon);
    }
    for (int i = 0; i < listsPolygons.size(); i++) {
      // Stroke width 5, and both colours have an alpha of 0xAA, so outlines and fills are drawn
      // partly transparent.
      OverlayOptions ooPolygon =
          new PolygonOptions()
              .points(listsPolygons.get(i))
              .stroke(new Stroke(5, 0xAAF0C9FA))
              .fillColor(0xAAACD5F5);
      // 覆盖物
      mBaiduMap.addOverlay(ooPolygon);
    }
    // A location fix can come before the areas; the centre and its places are judged again now.
    onMapStatusChangeFinish(mBaiduMap.getMapStatus());
  }
}
