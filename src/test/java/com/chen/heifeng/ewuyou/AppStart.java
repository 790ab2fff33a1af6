/*
 * Drives one cold start of the app under Robolectric, using the local server set up by
 * AppTestCase. Each next activity is taken from the app's own start request through startNext and
 * asserted to be of the expected class. The guide's pager is polled until its adapter holds more
 * than one page, is moved to its last page, and its try-now button is clicked. screen() settles
 * the main looper and then renders each activity at a fixed 360×640 size.
 */
package com.chen.heifeng.ewuyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.CarouseActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.LaunchActivity;

import com.chen.heifeng.ewuyou.ui.launch.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start as its users see it: the launcher activity, the first-run guide from the server's
 * pictures, then Home. Prints each screen it reaches and saves a screenshot of each to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends AppTestCase {

    @Test
    public void startsAtTheLauncherAndReachesHome() throws IOException {
        // setup() runs create, start and resume, so the launcher's startup work is already posted
        // when the screenshot idles the looper.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        screen(launch);

        CarouseActivity guide = startNext(CarouseActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_carouse);
        // Polls because the adapter is filled asynchronously; requiring more than one page keeps
        // the last index used below at 1 or more.
        waitUntil("the guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        screen(guide);
        // Jumps straight to the last page with no animation; with 3 pages, for example, this
        // selects index 2 before the try-now click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Lets the page change settle, so the button looked up next belongs to a laid-out page.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_try_now).performClick();

        HomeActivity home = startNext(HomeActivity.class);
        // Moves the looper's clock on by one second, so work Home posts with a delay runs before
        // the screenshot and the dialog check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen(home);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
    }

    private static void screen(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exactly 360×640 pixels, matching the mdpi 360dp×640dp qualifier where one dp is one
        // pixel, so the view fills the bitmap made next.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Relative to the test process's working directory; mkdirs just returns false if the
        // folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by the activity's simple class name, so a second shot of the same
        // activity overwrites the first.
        String name = activity.getClass().getSimpleName();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
    }
}
