/*
 * Presenter for the add or edit address screen. It saves an address, deletes one, and turns a city
 * plus typed address into coordinates with the Baidu map POI search. Save and delete post through
 * NetRequest with the session id read from SharedPreferencesHelp, not passed in, and each closes
 * the loading dialog in onFinish. The lookup is asynchronous: setLocation starts a city search
 * with this presenter as listener, and onGetPoiResult later releases it and reports the first
 * match's LatLng or a failure.
 */
package com.landalia.daolashop.business.personal.personalmaterial.presenter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.landalia.daolashop.business.personal.personalmaterial.INewlyAddedAddressContract;
import com.landalia.daolashop.business.personal.personalmaterial.model.AddressManagerDataBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.DeleteAddressMsgBean;
import com.landalia.daolashop.business.personal.personalmaterial.model.NewlyAddedAddressMsgBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.landalia.daolashop.util.ToastUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NewlyAddedAddressPresenter implements INewlyAddedAddressContract.INewlyAddedAddressPresenter,OnGetPoiSearchResultListener{
    private INewlyAddedAddressContract.INewlyAddedAddressView view;
    /**
     * Holds at most one search at a time. It is null before any lookup and again after a result
     * arrives or a start throws.
     */
    private PoiSearch poiSearch;

    public NewlyAddedAddressPresenter(INewlyAddedAddressContract.INewlyAddedAddressView view) {
        this.view = view;
    }


    /**
     * editOrSave is not sent. It is only handed back to the view together with the saved record.
     */
    @Override
    public void setNewlyAddressData(String editOrSave,String adId, String adUser, String adMobile, String adProvince, String adCity, String adArea, String adDetail, String adDefault, String adLat, String adLng) {
        NewlyAddedAddressMsgBean msgBean = new NewlyAddedAddressMsgBean();
        msgBean.setAdId(adId);
        msgBean.setAdUser(adUser);
        msgBean.setAdMobile(adMobile);
        msgBean.setAdProvince(adProvince);
        msgBean.setAdCity(adCity);
        msgBean.setAdArea(adArea);
        msgBean.setAdDetail(adDetail);
        msgBean.setAdDefault(adDefault);
        msgBean.setAdLat(adLat);
        msgBean.setAdLng(adLng);

        // A fixed marker string added to every save request.
        msgBean.setIsAndroid("isAndroidBaiduMap");

        NetRequest.getInstance().postNet(HttpUrl.ADD_EDIT_DEFAULT_ADDRESS, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<List<AddressManagerDataBean>>>() {
            @Override
            public void onSuccess(Response<DlResponse<List<AddressManagerDataBean>>> response) {
                // Only the first returned record is forwarded. A null body, null data or an empty
                // list produces no view callback beyond the dialog dismissal.
                if (response.body() != null && response.body().data != null && !response.body().data.isEmpty()) {
                    view.getNewlyAddressDataSuccess(editOrSave, response.body().data.get(0));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void deleteAddress(String adId) {
        DeleteAddressMsgBean msgBean = new DeleteAddressMsgBean();
        msgBean.setAdId(adId);
        NetRequest.getInstance().postNet(HttpUrl.DELETE_DEFAULT_ADDRESS, msgBean, SharedPreferencesHelp.getInstance().getJessionid(), false, new JsonCallback<DlResponse<String>>() {
            @Override
            public void onSuccess(Response<DlResponse<String>> response) {
                // The string payload is ignored, and any successful response counts as a deletion.
                view.deleteAddressDataSuccess();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dialogDisMiss();
            }
        });
    }

    @Override
    public void setLocation(String city, String detailAddress) {
        // Releasing first makes a second call destroy the earlier search before a new one is
        // created, so only one PoiSearch is alive.
        releasePoiSearch();
        poiSearch = PoiSearch.newInstance();

        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(city);/*输入城市*/
        citySearchOption.keyword(detailAddress);/*输入关键字*/
        citySearchOption.pageCapacity(10);/*仅返回我需要的POI数量*/
        citySearchOption.pageNum(0);/*从第0页开始*/

        // The listener is attached before searchInCity is called, so the result has a receiver.
        poiSearch.setOnGetPoiSearchResultListener(this);/*查询监听的回调接口*/

        //发起查询
        try {
            // If starting the search throws, the view is told the lookup failed.
            poiSearch.searchInCity(citySearchOption);
        } catch (Exception e) {
            // The search is released here too, so a failed start leaves poiSearch null.
            releasePoiSearch();
            view.getLocationFailed();
        }

    }

    /**
     * Can be called repeatedly. The null check skips it when nothing is held, and clearing the
     * field turns the next call into a no-op.
     */
    private void releasePoiSearch() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // The search has delivered its answer, so it is destroyed before the result is examined.
        releasePoiSearch();
        // A null or not-found result shows the toast. Any other error is reported to the view.
        if (poiResult==null|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
            ToastUtil.getInstance().showMessage("未找到结果");
            return;
        }

        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR){
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            // Only the first POI is used, so of up to 10 matches on page 0, the other nine or
            // fewer are dropped.
            LatLng location = allPoi.get(0).location;
            view.getLocation(location);
        } else {
            view.getLocationFailed();
        }
    }

    /**
     * Only a city search is ever started in this class, so the detail and indoor callbacks are
     * left empty as the interface requires.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
