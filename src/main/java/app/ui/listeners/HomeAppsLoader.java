/*
 * Scans launcher activities and records package names in default preferences. The package of an
 * app labelled camera is stored under CAMERA_PKG. The package of one labelled phone, or whose
 * activity class name is dialler, is stored under PHONE_PKG.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.gartatra.notch.iphone.island.Activities.HomeActivity;

import java.util.List;

public final class HomeAppsLoader implements Runnable {

    public final HomeActivity activity;

    public HomeAppsLoader(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void run() {

        try {
            PackageManager pm = this.activity.getPackageManager();

            List<ResolveInfo> appList;

            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Only activities that answer a main intent in the launcher category are returned.
            appList = pm.queryIntentActivities(mainIntent, 0);

            for (ResolveInfo ri : appList) {
                String text = ri.loadLabel(pm).toString();

                // The whole label must match after lowercasing, so "Camera" matches but "Google
                // Camera" does not; when several match, the last one in list order wins.
                if (text.toLowerCase().equals("camera")) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    String cameraActivity = ri.activityInfo.packageName;
                    sp.edit().putString("CAMERA_PKG", cameraActivity).apply();
                }

                // The class name is compared whole, so a fully qualified name matches only if it
                // is exactly "dialler".
                if (ri.loadLabel(pm).toString().toLowerCase().equals("phone") || ri.activityInfo.name.toLowerCase().equals("dialler")) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    String dialActivity = ri.activityInfo.packageName;
                    sp.edit().putString("PHONE_PKG", dialActivity).apply();
                }

            }

        } catch (Exception e) {
            // Any exception ends the scan, and entries already written stay in preferences.
            e.printStackTrace();
        }
    }
}
