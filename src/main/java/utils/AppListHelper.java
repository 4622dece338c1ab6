/*
 * sortApps and buildExtraApps both return new lists and leave the input unchanged. Each EXTRA_APPS
 * row is a label followed by a package name.
 */
package utils;

import models.AppInfo;

import java.util.ArrayList;

/**
 * Orders app entries for display and builds the entries that no launcher query returns.
 */
public final class AppListHelper {

    // Android System and System UI post notifications but have no launcher activity.
    private static final String[][] EXTRA_APPS = {{"Android System", "android"}, {"System UI", "com.android.systemui"}};

    /**
     * A sorted copy, by label, ignoring case.
     */
    public static ArrayList<AppInfo> sortApps(ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> sorted = new ArrayList<>(apps);
        // Labels must be non-null. List.sort is stable, so entries whose labels are equal ignoring
        // case keep their input order.
        sorted.sort((a, b) -> a.label.compareToIgnoreCase(b.label));
        return sorted;
    }

    /**
     * The extra entries, pinned, each with its package as class name, and each only when apps
     * holds no entry of that package.
     */
    public static ArrayList<AppInfo> buildExtraApps(ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> extras = new ArrayList<>();
        for (String[] extra : EXTRA_APPS) {
            boolean listed = false;
            for (AppInfo app : apps) {
                // For example, if apps already holds package android, only the System UI entry is
                // built.
                listed |= extra[1].equals(app.packageName);
            }
            if (!listed) {
                AppInfo app = new AppInfo();
                app.label = extra[0];
                app.packageName = extra[1];
                app.className = extra[1];
                app.pinned = true;
                extras.add(app);
            }
        }
        return extras;
    }
}
