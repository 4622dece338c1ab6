/*
 * Drives the constraint trackers with Robolectric broadcasts and checks what the controllers and
 * WorkConstraintsTracker conclude. Each test changes device state through send or setNetwork,
 * which deliver a broadcast and then idle the main looper so receivers run before the assertions.
 * The settings executor runs each task at once, so controllers already hold the new value when the
 * looper is idle. The first test follows two ids from not met to met when power is plugged in. The
 * second reads every controller's verdict after each change.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkStateController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;
import tasks.TrackerSettings;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run executes each posted task immediately, so onReceive's hand-off finishes within
     * the broadcast delivery instead of on another thread.
     */
    private final TrackerSettings settings = new TrackerSettings(Runnable::run);

    // An unmetered, connected, not roaming network.
    @Before
    public void connectWifi() {
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    private void setNetwork(NetworkInfo info) {
        // The broadcast carries nothing and the network tracker rereads the manager, so the
        // shadow's active network must be set before sending.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the queued broadcast to registered receivers before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(Intent intent) {
        // A sticky broadcast is also kept for later registrations, so a tracker that starts after
        // this call still reads it from registerReceiver.
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workIsEligibleOncePowerIsConnectedAndTheSchedulerHearsBothChanges() {
        final List<String> heard = new ArrayList<>();
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(app, settings, new WorkScheduler() {
            @Override
            public void onAllConstraintsMet(List<String> workSpecIds) {
                heard.add("met " + workSpecIds);
            }

            @Override
            public void onAllConstraintsNotMet(List<String> workSpecIds) {
                heard.add("not met " + workSpecIds);
            }
        });
        // No battery broadcast has been sent yet, so both ids must be ineligible and reported
        // together as not met.
        tracker.onWorkIdsChanged(Arrays.asList("a", "b"));
        assertFalse(tracker.isEligible("a"));
        assertFalse(tracker.isEligible("b"));
        assertTrue(heard.contains("not met [a, b]"));
        assertFalse(heard.contains("met [a, b]"));

        // Only the power state changes here, and the last report must now be met for both ids.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        assertTrue(tracker.isEligible("a"));
        assertTrue(tracker.isEligible("b"));
        assertEquals("met [a, b]", heard.get(heard.size() - 1));

        tracker.reset();
        // After reset the application must hold no registered receivers, which shows that every
        // tracker started above was stopped.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    private static boolean constrained(ConstraintController<?> controller) {
        // The raw cast lets a wildcard controller take its own currentValue. That value is
        // non-null here because replace registered each controller and addListener delivered a
        // read state.
        return ((ConstraintController) controller).isConstrained(controller.currentValue);
    }

    @Test
    public void eachControllerConstrainsByItsOwnCondition() {
        // The array order fixes the positions in the expected strings: 0 charging, 1 battery not
        // low, 2 storage not low, 3 network state, 4 connected, 5 unmetered, 6 not roaming.
        ConstraintController<?>[] controllers = {new BatteryChargingController(app, settings), new BatteryNotLowController(app, settings),
                new StorageNotLowController(app, settings), new NetworkStateController(app, settings), new NetworkConnectedController(app, settings),
                new NetworkUnmeteredController(app, settings), new NetworkNotRoamingController(app, settings)};
        for (ConstraintController<?> controller : controllers) {
            // Giving each controller an id registers it with its tracker, which reads the current
            // state into currentValue.
            controller.replace(Arrays.asList("a"));
        }
        // Both controllers were built with the same application context, so
        // NetworkStateTracker.get returned one shared tracker.
        assertTrue(controllers[3].tracker == controllers[6].tracker);
        // Not charging, battery not low, storage not low, on wifi.
        assertEquals("[true, false, false, false, false, false, false]", constrainedList(controllers));

        // USB power clears the charging constraint at index 0, while the low flag sets index 1.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, true));
        // The storage-low action sets index 2; the battery flags keep their values.
        send(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        assertEquals("[false, true, true, false, false, false, false]", constrainedList(controllers));
        // DEVICE_STORAGE_OK reads as not low, so index 2 returns to met.
        send(new Intent(Intent.ACTION_DEVICE_STORAGE_OK));
        assertFalse(constrained(controllers[2]));

        NetworkInfo roaming = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true);
        roaming.setRoaming(true);
        // A connected roaming mobile network leaves indexes 3 and 4 met. Not-roaming becomes
        // constrained, and the test also expects unmetered to be constrained.
        setNetwork(roaming);
        assertEquals("[false, true, false, false, false, true, true]", constrainedList(controllers));
        // With no active network, connected reads false, so all four network controllers are
        // constrained; the battery state is unchanged.
        setNetwork(null);
        assertEquals("[false, true, false, true, true, true, true]", constrainedList(controllers));
    }

    /**
     * Lists each controller's verdict in array order, in List.toString form, for comparison with
     * the expected strings.
     */
    private static String constrainedList(ConstraintController<?>[] controllers) {
        List<Boolean> list = new ArrayList<>();
        for (ConstraintController<?> controller : controllers) {
            list.add(constrained(controller));
        }
        return list.toString();
    }
}
