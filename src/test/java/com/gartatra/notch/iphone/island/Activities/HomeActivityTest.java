/*
 * Walks from the start screen to HomeActivity and checks that it shows a loading dialog with no
 * pages until delayed main-looper work runs. After that, three pages each open their own screen.
 * The packages of the installed Camera and Phone apps end up in default shared preferences, and
 * back returns to the start screen. A second test checks the banner's size at two screen widths.
 */
package com.gartatra.notch.iphone.island.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatra.notch.iphone.island.R;
import com.gartatra.notch.iphone.island.StartHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startOpensHomeWhichShowsItsPagesFindsCameraAndPhoneAndGoesBack() throws InterruptedException {
        ChoosingAppsTest.installLauncherApp("Camera");
        ChoosingAppsTest.installLauncherApp("Phone");
        StartHomeActivity start = Robolectric.buildActivity(StartHomeActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        // The intent the start button fires is used to build HomeActivity, so the home screen gets
        // exactly what the start screen sent.
        Intent intent = shadowOf(start).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        assertTrue(home.loadingDialog.isShowing());
        assertNull(home.viewPager.getAdapter());
        // Running 2000 ms of delayed main-looper tasks is expected to dismiss the dialog and set
        // the three-page adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(home.loadingDialog.isShowing());
        assertEquals(3, home.viewPager.getAdapter().getItemCount());
        Class<?>[] screens = {PermissionsActivity.class, AppsListActivity.class, AppsFilterListActivity.class};
        for (int page = 0; page < screens.length; page++) {
            home.viewPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The pager's first child is taken as the RecyclerView holding its pages, and clicking
            // a page's view holder starts the screen listed for that index.
            RecyclerView pages = (RecyclerView) home.viewPager.getChildAt(0);
            pages.findViewHolderForAdapterPosition(page).itemView.performClick();
            assertEquals(screens[page].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // Polls for up to 100 × 50 ms = 5 s, because the test expects both keys to be written
        // outside the main looper that it drives.
        for (int waited = 0; waited < 100 && !(prefs.contains("CAMERA_PKG") && prefs.contains("PHONE_PKG")); waited++) {
            Thread.sleep(50);
        }
        assertEquals("pkg.Camera", prefs.getString("CAMERA_PKG", null));
        assertEquals("pkg.Phone", prefs.getString("PHONE_PKG", null));

        home.onBackPressed();
        assertEquals(StartHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerHeightFollowsTheScreenWidth() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric's default screen is 320 dp wide at density 1, so pixel sizes equal dp: a
        // 320×50 banner.
        assertEquals(320, home.adView.getWidth());
        assertEquals(50, home.adView.getHeight());

        // A 411 dp wide screen is expected to give a 411 wide banner that is 64 high, so the
        // height follows the width.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(411, home.adView.getWidth());
        assertEquals(64, home.adView.getHeight());
    }
}
