/*
 * Tests the two app-choosing screens against apps installed in Robolectric's package manager. The
 * user marks apps by clicking rows. OK on AppsListActivity stores the main selection and opens
 * HomeActivity. OK on AppsFilterListActivity stores the filter selection and opens nothing, and
 * Cancel stores nothing. A reopened screen shows the saved apps marked. Search keeps
 * case-insensitive matches in sorted order, and clearing it brings every app back once without
 * losing marks.
 */
package com.gartatra.notch.iphone.island.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gartatra.notch.iphone.island.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.AppInfo;
import models.AppSelection;
import store.AppSelectionStore;

@RunWith(RobolectricTestRunner.class)
public class ChoosingAppsTest {

    // Installs a launcher app under the label, in the package "pkg." + label.
    public static void installLauncherApp(String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        // HomeActivityTest expects these package names to be saved, for example "pkg.Camera".
        info.activityInfo.packageName = "pkg." + label;
        info.activityInfo.name = "pkg." + label + ".Main";
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the ResolveInfo for a MAIN/LAUNCHER intent makes the shadow package manager
        // return it to any query for launcher activities.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);
    }

    @Before
    public void installApps() {
        // "Vocal Notes" and "Calculator" both contain "cal", so the search test expects two
        // matches.
        for (String label : new String[]{"Vocal Notes", "Mail", "Calculator"}) {
            installLauncherApp(label);
        }
    }

    private static List<String> labels(List<AppInfo> apps, boolean selectedOnly) {
        List<String> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            // When selectedOnly is false every label is kept, so the helper lists what is shown
            // rather than what is marked.
            if (app.selected || !selectedOnly) {
                labels.add(app.label);
            }
        }
        return labels;
    }

    // Clicks the row's check box, as a user does.
    private static void mark(Activity activity, List<AppInfo> shown, String label) {
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        // An unknown label gives a null app from find and then position -1.
        int position = shown.indexOf(find(shown, label));
        list.scrollToPosition(position);
        // Scrolling and then idling the main looper lays the row out, because
        // findViewHolderForAdapterPosition gives null for rows that have no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        // The test at the end of the first test casts this item view to a CheckBox, so the click
        // toggles its check state.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static AppInfo find(List<AppInfo> apps, String label) {
        for (AppInfo app : apps) {
            if (app.label.equals(label)) {
                return app;
            }
        }
        return null;
    }

    @Test
    public void appsListSavesTheMarkedAppsOpensHomeAndShowsThemMarkedAgain() {
        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        // The test expects the environment's own "Android System" and "System UI" entries next to
        // the three installed apps.
        assertTrue(labels(activity.selectedApps, false).containsAll(
                Arrays.asList("Vocal Notes", "Mail", "Calculator", "Android System", "System UI")));
        mark(activity, activity.selectedApps, "Mail");
        mark(activity, activity.selectedApps, "System UI");
        activity.findViewById(R.id.tv_ok).performClick();

        AppSelection saved = AppSelectionStore.loadSelection(activity);
        assertEquals(Arrays.asList("Mail", "System UI"), labels(saved.apps, false));
        // OK on the main list leaves the filter selection unstored, so the two selections are kept
        // apart.
        assertNull(AppSelectionStore.loadFilterSelection(activity));
        // getNextStartedActivity reports the intent the screen started, here expected to be
        // HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        AppsListActivity reopened = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        // With selectedOnly true this checks that exactly the saved apps come back marked.
        assertEquals(Arrays.asList("Mail", "System UI"), labels(reopened.selectedApps, true));
        RecyclerView list = reopened.findViewById(R.id.rv_apps);
        int mail = reopened.selectedApps.indexOf(find(reopened.selectedApps, "Mail"));
        assertTrue(((android.widget.CheckBox) list.findViewHolderForAdapterPosition(mail).itemView).isChecked());
    }

    @Test
    public void filterListSavesTheMarkedAppsAndCancelStoresNothing() {
        AppsFilterListActivity cancelled = Robolectric.buildActivity(AppsFilterListActivity.class).setup().get();
        mark(cancelled, cancelled.selectedApps, "Mail");
        // Cancel must finish the screen without saving the mark made on Mail.
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(AppSelectionStore.loadFilterSelection(cancelled));

        AppsFilterListActivity activity = Robolectric.buildActivity(AppsFilterListActivity.class).setup().get();
        // The fresh screen shows Mail unmarked, which confirms that the cancelled mark was not
        // persisted.
        assertFalse(find(activity.selectedApps, "Mail").selected);
        mark(activity, activity.selectedApps, "Calculator");
        mark(activity, activity.selectedApps, "Android System");
        EditText search = activity.findViewById(R.id.search_field);
        // Filtering and then clearing the search must keep the marks made before it, so both stay
        // in the saved filter selection.
        search.setText("cal");
        search.setText("");
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals(Arrays.asList("Calculator", "Android System"), labels(AppSelectionStore.loadFilterSelection(activity).apps, false));
        assertNull(AppSelectionStore.loadSelection(activity));
        // The filter screen opens no other screen on OK; it only finishes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        AppsFilterListActivity reopened = Robolectric.buildActivity(AppsFilterListActivity.class).setup().get();
        assertEquals(Arrays.asList("Calculator", "Android System"), labels(reopened.selectedApps, true));
    }

    @Test
    public void searchShowsMatchesInAnyCaseSortedAndClearingShowsEveryAppOnce() {
        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        int all = activity.apps.size();
        EditText search = activity.findViewById(R.id.search_field);
        // Mixed-case "cAL" matches "Calculator" and "Vocal Notes", listed sorted.
        search.setText("cAL");
        assertEquals(Arrays.asList("Calculator", "Vocal Notes"), labels(activity.selectedApps, false));
        search.setText("");
        // Both lists must return to the full count, so clearing the search adds no duplicates.
        assertEquals(all, activity.apps.size());
        assertEquals(all, activity.selectedApps.size());
        List<String> sorted = labels(activity.selectedApps, false);
        // Sorting a copy case-insensitively and comparing it checks that the restored list is
        // already in that order.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, labels(activity.selectedApps, false));
    }
}
