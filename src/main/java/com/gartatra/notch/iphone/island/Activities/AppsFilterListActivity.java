/*
 * Lists the device's launcher activities plus the entries from AppListHelper.buildExtraApps in a
 * searchable RecyclerView, then pre-marks the entries saved by
 * AppSelectionStore.loadFilterSelection. onCreate fills apps and appIndex from the package
 * manager, copies apps into selectedApps and hands selectedApps and appIndex to AppListAdapter.
 * The search watcher and the save and cancel listeners receive the activity itself, so they work
 * on these public fields directly. Saved marks are applied after the adapter exists, because that
 * step ends with adapter.refresh().
 */
package com.gartatra.notch.iphone.island.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.UserManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatra.notch.iphone.island.R;

import adapters.AppListAdapter;
import models.AppInfo;
import models.AppSelection;
import store.AppSelectionStore;
import app.ui.listeners.FilterCancelClickListener;
import app.ui.listeners.FilterSaveClickListener;
import app.ui.listeners.FilterSearchWatcher;
import utils.AppListHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AppsFilterListActivity extends Activity {

    /**
     * Launcher entries followed by the extra entries; null until onCreate assigns it.
     */
    public ArrayList<AppInfo> apps;
    /**
     * Keyed by label + className + packageName, e.g. label "Clock", class "a.b.Main", package
     * "a.b" gives "Clocka.b.Maina.b"; a later entry with an equal key replaces the earlier one.
     */
    public HashMap<String, AppInfo> appIndex = new HashMap<>();
    public AppListAdapter adapter;
    /**
     * Holds the same AppInfo objects as apps, not copies, so setting selected on an entry of apps
     * also changes what the adapter shows.
     */
    public final ArrayList<AppInfo> selectedApps = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.applist_activity);

        try {
            // On a new instance apps is still null, so the else branch creates the list.
            if (this.apps != null) {
                this.apps.clear();
            } else {
                this.apps = new ArrayList<>();
            }
            if (!this.appIndex.isEmpty()) {
                this.appIndex.clear();
            }
            UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
            LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
            Intent mainIntent = new Intent("android.intent.action.MAIN", null);
            mainIntent.addCategory("android.intent.category.LAUNCHER");
            PackageManager packageManager = getPackageManager();
            // Returns activities that answer MAIN with the LAUNCHER category; an app with two such
            // activities yields two entries.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mainIntent, 0)) {
                AppInfo appChooserItem = new AppInfo();
                appChooserItem.label = resolveInfo.loadLabel(packageManager).toString();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                appChooserItem.packageName = activityInfo.packageName;
                appChooserItem.className = activityInfo.name;
                appChooserItem.pinned = false;
                this.apps.add(appChooserItem);
                appIndex.put(appChooserItem.label + appChooserItem.className + appChooserItem.packageName, appChooserItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditText search_edit_text = findViewById(R.id.search_field);
        {
            search_edit_text.addTextChangedListener(new FilterSearchWatcher(AppsFilterListActivity.this));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.apps.addAll(AppListHelper.buildExtraApps(this.apps));
        this.selectedApps.clear();
        this.selectedApps.addAll(this.apps);
        this.adapter = new AppListAdapter(this, this.selectedApps, this.appIndex);
        recyclerView.setAdapter(this.adapter);
        findViewById(R.id.tv_ok).setOnClickListener(new FilterSaveClickListener(AppsFilterListActivity.this));
        findViewById(R.id.tv_cancel).setOnClickListener(new FilterCancelClickListener(AppsFilterListActivity.this));
        AppSelection appSelection = AppSelectionStore.loadFilterSelection(this);
        if (appSelection != null && this.apps != null) {
            // Saved entries are matched on packageName and className only, not label, and every
            // matching entry in apps is marked, so duplicates are all selected; the cost is saved
            // count times list size.
            for (int i = 0; i < appSelection.apps.size(); i++) {
                AppInfo appChooserItem2 = appSelection.apps.get(i);
                int j = 0;
                while (j < AppsFilterListActivity.this.apps.size()) {
                    if (AppsFilterListActivity.this.apps.get(j).packageName.equals(appChooserItem2.packageName) && AppsFilterListActivity.this.apps.get(j).className.equals(appChooserItem2.className)) {
                        AppsFilterListActivity.this.apps.get(j).selected = true;
                    }
                    j++;
                }
            }
            // A single redraw after all marks are set.
            this.adapter.refresh();
        }
    }
}
