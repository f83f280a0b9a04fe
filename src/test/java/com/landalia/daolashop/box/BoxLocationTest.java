/*
 * Drives the map screen used to pick a delivery place. It covers taps inside and outside the
 * delivery areas, the "out of range" mark on nearby places, keyword search that closes both
 * screens on a pick, the city list that sets the search city, and the title button's web page.
 * mapAt sets the reported position, or leaves it unset for null, starts the screen, and waits for
 * the area data before a test acts. tearDown clears that position again.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.address.view.CitySelectActivity;
import com.landalia.daolashop.business.box.address.view.FindAddressActivity;
import com.landalia.daolashop.business.box.address.view.SelectBoxLocationActivity;
import com.landalia.daolashop.business.box.find.view.AddressH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The map screen and the screens it opens (address search, city list, box position page). */
@RunWith(RobolectricTestRunner.class)
public class BoxLocationTest {

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    private SelectBoxLocationActivity mapAt(String location) {
        // For null, no position is set, so the screen starts with none, as tearDown left it.
        if (location != null) BoxScreens.locateAt(location);
        SelectBoxLocationActivity map = BoxScreens.start(SelectBoxLocationActivity.class, null);
        // the delivery areas have come when the loading dialog is gone
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return map;
    }

    @Test
    public void tapInsideADeliveryAreaPicksThePoint() {
        SelectBoxLocationActivity map = mapAt("31.1880,121.4960,上海市,上海市浦东新区世博大道1750号");
        // The address view shows the city from the position string's third field.
        assertEquals("上海市", ((TextView) map.findViewById(R.id.tvBoxAddress)).getText().toString());
        View park = BoxScreens.row(map.findViewById(R.id.rcyBoxAddress), "世博公园");
        // A place inside a delivery area has its out-of-range label hidden.
        assertFalse(park.findViewById(R.id.tvLocationOutRange).isShown());
        BoxScreens.tapCentre(map.findViewById(R.id.mapView));
        // The tap lands on the map centre at the located point; since that point is inside an
        // area, it is picked and the map closes.
        assertTrue(map.isFinishing());
    }

    @Test
    public void placeOutsideEveryDeliveryAreaIsMarkedAndNotPickedByATap() {
        SelectBoxLocationActivity map = mapAt("31.1945,121.3208,上海市,上海市闵行区申贵路1500号");
        View station = BoxScreens.row(map.findViewById(R.id.rcyBoxAddress), "上海虹桥站");
        // A place outside every area shows the out-of-range label.
        assertTrue(station.findViewById(R.id.tvLocationOutRange).isShown());
        BoxScreens.tapCentre(map.findViewById(R.id.mapView));
        // A tap on such a point does not pick it, so the screen stays open.
        assertFalse(map.isFinishing());
    }

    @Test
    public void findAddressByKeywordPicksItAndClosesTheMap() {
        SelectBoxLocationActivity map = mapAt("31.2304,121.4737,上海市,上海市黄浦区示例路1号");
        map.findViewById(R.id.tvBoxSearch).performClick();
        FindAddressActivity find = BoxScreens.next(map, FindAddressActivity.class);
        EditText keyword = find.findViewById(R.id.etBoxSearchLocation);
        RecyclerView places = find.findViewById(R.id.rcyBoxAddress);
        keyword.setText("天安门");
        View root = find.getWindow().getDecorView();
        // A keyword with no result in the current city shows the not-found message.
        TestSupport.waitFor(() -> TestSupport.findText(root, "很抱歉没有找到相关地址") != null);
        keyword.setText("世博");
        BoxScreens.row(places, "世博公园").performClick();
        TestSupport.waitFor(map::isFinishing);
        // Picking a search result closes the search screen and the map behind it.
        assertTrue(find.isFinishing());
    }

    @Test
    public void pickedCityIsShownAndSearchedIn() {
        SelectBoxLocationActivity map = mapAt(null);
        TextView city = map.findViewById(R.id.tvBoxAddress);
        city.performClick();
        CitySelectActivity cities = BoxScreens.next(map, CitySelectActivity.class);
        // With no position, the current city reads as not located.
        assertEquals("当前城市：未定位", ((TextView) cities.findViewById(R.id.tvCurrentCity)).getText().toString());
        ListView list = cities.findViewById(R.id.lvCity);
        list.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        // The first city in the list becomes the map's city once the city screen closes.
        TestSupport.waitFor(() -> "北京市".contentEquals(city.getText()));

        map.findViewById(R.id.tvBoxSearch).performClick();
        FindAddressActivity find = BoxScreens.next(map, FindAddressActivity.class);
        ((EditText) find.findViewById(R.id.etBoxSearchLocation)).setText("天安门");
        // The same keyword that found nothing in the first search test is found after switching to
        // this city.
        assertNotNull(BoxScreens.row(find.findViewById(R.id.rcyBoxAddress), "天安门"));
    }

    @Test
    public void titleButtonOpensTheBoxPositionPage() {
        SelectBoxLocationActivity map = mapAt(null);
        map.findViewById(R.id.tv_barright).performClick();
        AddressH5Activity page = BoxScreens.next(map, AddressH5Activity.class);
        WebView web = page.findViewById(R.id.wvCommon);
        // The web page loads the box position path on the test server's base URL.
        assertEquals(TestSupport.server().baseUrl() + "landalia_weimall/boxPage/toBoxPosition",
                shadowOf(web).getLastLoadedUrl());
    }
}
