/*
 * Checks PermissionsActivity: every click on the Bluetooth switch shows the explanation toast,
 * whether it turns the switch on or off. The first permission button opens the system
 * overlay-permission settings for this app's package.
 */
package com.gartatra.notch.iphone.island.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import com.gartatra.notch.iphone.island.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void switchExplainsBluetoothEachTimeAndButtonOpensOverlaySettings() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        Switch bluetooth = activity.findViewById(R.id.sw_bluetooth);
        bluetooth.performClick();
        assertEquals(activity.getString(R.string.blutooth_permission_txt), ShadowToast.getTextOfLatestToast());
        bluetooth.performClick();
        // Two clicks turn the switch on and then off, and a toast is expected both times.
        assertEquals(2, ShadowToast.shownToastCount());

        activity.findViewById(R.id.btn_permission_one).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings intent carries the app as a "package:" URI, so the system page opens for
        // this app.
        assertEquals("package:com.gartatra.notch.iphone.island", settings.getDataString());
    }
}
