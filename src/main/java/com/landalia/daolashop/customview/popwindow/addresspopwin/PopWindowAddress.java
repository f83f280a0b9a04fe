/*
 * Bottom picker with three lists for province, city and district, filled from a JSON resource that
 * Gson parses into Province and City objects. Three index fields hold the current choice. Picking
 * a province resets city and district to 0 and refreshes both lower lists, and picking a city
 * resets the district and refreshes that list. The confirm button passes the three selected names
 * to the listener and dismisses, while cancel only dismisses. The class wraps a PopupWindow and
 * offers callers isShowing, dismiss and showAtLocation.
 */
package com.landalia.daolashop.customview.popwindow.addresspopwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalia.daolashop.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部的省 / 市 / 区三列选择器。省市区数据随应用发布（res/raw/address_region.json）。
 * "确定" 回调 popSaveData(省, 市, 区) 并关闭。
 * 内部持有一个 PopupWindow 而不是继承它：这样 showAtLocation 只有 View 一个重载，
 * 调用方传 findViewById(...) 时不会和 PopupWindow 的 IBinder 重载产生歧义。
 */
public class PopWindowAddress {

    /** 省：名称 + 市列表 */
    static class Province {
        /**
         * Field names must match the JSON keys that Gson reads: name and city.
         */
        String name;
        List<City> city;
    }

    /** 市：名称 + 区列表 */
    static class City {
        /**
         * Field names must match the JSON keys name and area.
         */
        String name;
        List<String> area;
    }

    private final IPopwinSaveAddressListener listener;
    private final PopupWindow popupWindow;
    /**
     * Never null after the constructor, because loadRegions returns an empty list on failure.
     */
    private List<Province> provinces;
    /**
     * Current positions in provinces, in the chosen province's city list and in that city's area
     * list; each list refresh checks the row at the stored index.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int areaIndex = 0;
    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvArea;

    public PopWindowAddress(Context context, IPopwinSaveAddressListener listener) {
        this.listener = listener;
        popupWindow = new PopupWindow(context);
        provinces = loadRegions(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_address, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        lvProvince = (ListView) view.findViewById(R.id.lv_address_province);
        lvCity = (ListView) view.findViewById(R.id.lv_address_city);
        lvArea = (ListView) view.findViewById(R.id.lv_address_area);
        // Single choice mode lets setItemChecked mark the current row in each list.
        for (ListView lv : new ListView[]{lvProvince, lvCity, lvArea}) {
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                provinceIndex = position;
                // The lower indices go back to 0 because the old positions belonged to another
                // province's lists.
                cityIndex = 0;
                areaIndex = 0;
                showCities();
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                cityIndex = position;
                areaIndex = 0;
                showAreas();
            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                areaIndex = position;
            }
        });
        view.findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data loaded the listener is not called, but the window still closes.
                if (listener != null && !provinces.isEmpty()) {
                    Province p = provinces.get(provinceIndex);
                    City c = p.city.get(cityIndex);
                    listener.popSaveData(p.name, c.name, c.area.get(areaIndex));
                }
                dismiss();
            }
        });

        // The province list is filled once here; showCities then fills the city and district lists
        // for index 0.
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.name);
        }
        setItems(lvProvince, names, provinceIndex);
        showCities();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void showCities() {
        List<String> names = new ArrayList<>();
        if (!provinces.isEmpty()) {
            // Builds the names from the current province's city list, and a new adapter is set on
            // every call.
            for (City c : provinces.get(provinceIndex).city) {
                names.add(c.name);
            }
        }
        setItems(lvCity, names, cityIndex);
        // showCities always ends with showAreas, so the district list never keeps areas from a
        // city of another province.
        showAreas();
    }

    private void showAreas() {
        List<String> names = new ArrayList<>();
        if (!provinces.isEmpty()) {
            names.addAll(provinces.get(provinceIndex).city.get(cityIndex).area);
        }
        setItems(lvArea, names, areaIndex);
    }

    private void setItems(ListView lv, List<String> names, int checked) {
        // A new ArrayAdapter per call replaces all rows, so the current row is checked again after
        // each adapter is set.
        lv.setAdapter(new ArrayAdapter<>(lv.getContext(), R.layout.item_address_region, R.id.tv_address_region, names));
        // Skipped for an empty list, where there is no row to check.
        if (!names.isEmpty()) {
            lv.setItemChecked(checked, true);
        }
    }

    private static List<Province> loadRegions(Context context) {
        try {
            // The raw resource is read as UTF-8 text.
            InputStream in = context.getResources().openRawResource(R.raw.address_region);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            // The TypeToken keeps the generic type List<Province>, so Gson builds Province objects
            // rather than maps.
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            reader.close();
            return list == null ? new ArrayList<Province>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
