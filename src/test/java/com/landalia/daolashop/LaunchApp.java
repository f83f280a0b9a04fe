/*
 * Boots the app's launcher activity in Robolectric on a 360x640 dp medium-density screen. It runs
 * the main looper for three seconds so that network answers can land, then prints the visible view
 * tree and renders the decor view into a PNG.
 */
package com.landalia.daolashop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a *Test, so `mvn test` skips it): starts the server stand-in on 127.0.0.1,
 * launches the manifest's LAUNCHER activity, lets its first answers arrive, prints the view tree and
 * saves target/launch.png. Run with `mvn -q test-compile exec:java` (see RunApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Calling server() first sets the server address property before the app builds any
        // address.
        System.out.println("Server stand-in at " + TestSupport.server().baseUrl());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // This resolves the MAIN/LAUNCHER activity declared in the manifest, and returns null if
        // none is declared.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        String cls = launch.getComponent().getClassName();
        System.out.println("Launching " + cls + " of " + pkg);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(cls);
        // setup drives the activity through create, start and resume and makes it visible, so the
        // decor view is laid out and has a size.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // A single idle call runs only the tasks already queued. Looping with short sleeps for 3 s
        // lets answers from background HTTP threads be posted and then handled.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // NATIVE graphics mode makes draw produce real pixels; a root with zero size would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Views that are not visible are skipped along with their whole subtree. Each level is
        // indented by two more spaces.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " [" + v.getLeft() + "," + v.getTop()
                + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
