/*
 * Shows the fixed city list from the box_city_list array resource under a line naming the current
 * city, or 未定位 when none was passed. Tapping a row wraps the name in a CityInfoBean with only the
 * name set and posts it on the default EventBus. The screen then closes, so a subscriber has to be
 * registered before the tap to receive the city.
 */
package com.landalia.daolashop.business.box.address.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.base.BaseActivity;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市: shows the current city (extra "city", may be null) above a plain list of cities. The
 * picked city is posted on EventBus as a CityInfoBean, which SelectBoxLocationActivity reads, and
 * the screen closes.
 */
public class CitySelectActivity extends BaseActivity {
    /**
     * Registry key for removeActivity in onDestroy.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initBaseView() {
        addActivity(this);
        titleBar.setTitle("选择城市");
        // The title bar's left button reports to onClick here, which closes the screen on
        // tv_barleft.
        titleBar.setLeftAction(this);
        TextView tvCurrentCity = findViewById(R.id.tvCurrentCity);
        // A null intent, a missing extra and an empty string all show 未定位.
        String city = getIntent() != null ? getIntent().getStringExtra("city") : null;
        tvCurrentCity.setText("当前城市：" + (TextUtils.isEmpty(city) ? "未定位" : city));

        ListView lvCity = findViewById(R.id.lvCity);
        // Final so the click listener indexes the same array the adapter shows; position maps
        // straight into cities because the list has no header rows.
        final String[] cities = getResources().getStringArray(R.array.box_city_list);
        lvCity.setAdapter(new ArrayAdapter<>(this, R.layout.item_city_select, R.id.tvCityName, cities));
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInfoBean cityInfoBean = new CityInfoBean();
                cityInfoBean.setName(cities[position]);
                // A plain post, not a sticky one, so only subscribers registered at this moment
                // get the city.
                EventBus.getDefault().post(cityInfoBean);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_barleft:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(TAG);
    }
}
