/*
 * Checks that the manifest's launcher is MainActivity, and that after startup the home screen
 * shows an item name and a price served by the test server.
 */
package com.landalia.daolashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landalia.daolashop.business.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program starts as the launcher starts it and the shop home shows the server's items. */
@RunWith(RobolectricTestRunner.class)
public class MainLaunchTest {

    @Before
    public void setUp() {
        // server() also clears the event bus and the app singletons for this test's Application,
        // before the server itself is reset.
        TestSupport.server().reset();
    }

    @Test
    public void launcherStartsMainActivityWithTheShopHomeItems() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View root = main.getWindow().getDecorView();
        // The item name appears only after the HTTP answer arrives, so the looper runs until it
        // shows, for up to 10 s. The price is then checked once.
        TestSupport.waitFor(() -> TestSupport.findText(root, "每日坚果混合装") != null);
        assertNotNull(TestSupport.findText(root, "￥39.90"));
    }
}
