package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.address.view.SelectBoxLocationActivity;
import com.landalia.daolashop.business.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the box home for the current place and for a place picked on the map screen. */
@RunWith(RobolectricTestRunner.class)
public class BoxHomeTest {

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.clearLocation();
    }

    @Test
    public void homeShowsTheStoreOfThePickedPlace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_shop).performClick();
        View root = main.getWindow().getDecorView();
        TextView address = main.findViewById(R.id.tvBoxAddress);
        TestSupport.waitFor(() -> "UP智谷店".contentEquals(address.getText()));
        assertNotNull(TestSupport.findText(root, "矿泉水"));

        address.performClick();
        BoxScreens.locateAt("31.1900,121.5000,上海市,上海市浦东新区示例路8号");
        SelectBoxLocationActivity map = BoxScreens.next(main, SelectBoxLocationActivity.class);
        RecyclerView places = map.findViewById(R.id.rcyBoxAddress);
        View park = BoxScreens.row(places, "世博公园");
        assertEquals(View.GONE, park.findViewById(R.id.tvLocationOutRange).getVisibility());
        park.performClick();
        TestSupport.waitFor(() -> "滨江店".contentEquals(address.getText()));
    }
}
