/*
 * Checks which store the box home shows. It first loads the store for the current place, then
 * follows a place picked from the map screen's list or one posted as a PoiInfoBean on EventBus.
 * Each change is checked on the address text and on the store id kept in SharedPreferencesHelp.
 * The store whose delivery area holds the point wins over a nearer one; a point outside every area
 * gets the nearest store.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;
import com.landalia.daolashop.business.box.address.view.SelectBoxLocationActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The box home for the current place and for a place picked on the map screen. */
@RunWith(RobolectricTestRunner.class)
public class BoxHomeTest {

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    @Test
    public void homeShowsTheStoreOfThePickedPlace() {
        MainActivity main = BoxScreens.boxHome();
        // Searching the whole decor view finds texts wherever they sit on the home.
        View root = main.getWindow().getDecorView();
        TextView address = main.findViewById(R.id.tvBoxAddress);
        assertNotNull(TestSupport.findText(root, "可乐"));
        assertNotNull(TestSupport.findText(root, "￥3.00"));
        assertNotNull(TestSupport.findText(root, "饮料"));
        // The first store's id is stored in preferences for later requests.
        assertEquals("SP01", SharedPreferencesHelp.getInstance().getSpId());

        address.performClick();
        // The location is set after the click but before next() builds the map screen, so the
        // screen is created with this position.
        BoxScreens.locateAt("31.1900,121.5000,上海市,上海市浦东新区示例路8号");
        SelectBoxLocationActivity map = BoxScreens.next(main, SelectBoxLocationActivity.class);
        RecyclerView places = map.findViewById(R.id.rcyBoxAddress);
        BoxScreens.row(places, "世博公园").performClick();
        // Picking a place row closes the map screen straight away.
        assertTrue(map.isFinishing());
        // The home then reloads and shows the store serving that park.
        TestSupport.waitFor(() -> "滨江店".contentEquals(address.getText()));
    }

    /** A picked place reaches the home as the map screen sends it: a PoiInfoBean on EventBus. */
    private static void pick(double lat, double lng) {
        PoiInfoBean place = new PoiInfoBean();
        place.setLocation(new LatLng(lat, lng));
        EventBus.getDefault().post(place);
    }

    @Test
    public void storeWhoseAreaHoldsThePointComesFirstElseTheNearest() {
        MainActivity main = BoxScreens.boxHome();
        TextView store = main.findViewById(R.id.tvBoxAddress);
        // outside every delivery area, nearest to 滨江店
        pick(31.1700, 121.5300);
        TestSupport.waitFor(() -> "滨江店".contentEquals(store.getText()));
        // The nearest-store choice also replaces the stored store id.
        assertEquals("SP02", SharedPreferencesHelp.getInstance().getSpId());
        // inside UP智谷店's area, though nearer to 滨江店
        pick(31.2110, 121.4930);
        TestSupport.waitFor(() -> "UP智谷店".contentEquals(store.getText()));
        // Area membership beats distance, so the stored id goes back to SP01.
        assertEquals("SP01", SharedPreferencesHelp.getInstance().getSpId());
    }
}
