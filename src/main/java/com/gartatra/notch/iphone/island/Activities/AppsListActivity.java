/*
 * Builds the same searchable list of launcher activities and extra entries as the filter screen,
 * but restores marks from AppSelectionStore.loadSelection and wires the Apps search watcher and
 * save and cancel listeners. onCreate loads apps and appIndex from the package manager, mirrors
 * apps into selectedApps for AppListAdapter, then sets selected on entries found in the saved
 * selection. The listeners get the activity and reach its public fields.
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
import app.ui.listeners.AppsCancelClickListener;
import app.ui.listeners.AppsSaveClickListener;
import app.ui.listeners.AppsSearchWatcher;
import utils.AppListHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AppsListActivity extends Activity {


    /**
     * Key is label + className + packageName concatenated, e.g. "Mail" + "x.y.Main" + "x.y" gives
     * "Mailx.y.Mainx.y"; duplicate keys keep the last entry.
     */
    public HashMap<String, AppInfo> appIndex = new HashMap<>();

    public ArrayList<AppInfo> apps;

    public AppListAdapter adapter;
    /**
     * Shares its AppInfo objects with apps, so marks set on apps entries show up in the adapter.
     */
    public final ArrayList<AppInfo> selectedApps = new ArrayList<>();



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.applist_activity);



        try {
            // Fields start null and empty, so a fresh activity always takes the else branch.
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
            // Each activity answering MAIN with LAUNCHER becomes one entry, so one package can
            // appear more than once.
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
            search_edit_text.addTextChangedListener(new AppsSearchWatcher(AppsListActivity.this));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extra entries are appended after the launcher entries, so they come last in the
        // list.
        this.apps.addAll(AppListHelper.buildExtraApps(this.apps));
        this.selectedApps.clear();
        this.selectedApps.addAll(this.apps);
        this.adapter = new AppListAdapter(this, this.selectedApps, this.appIndex);
        recyclerView.setAdapter(this.adapter);
        findViewById(R.id.tv_ok).setOnClickListener(new AppsSaveClickListener(AppsListActivity.this));
        findViewById(R.id.tv_cancel).setOnClickListener(new AppsCancelClickListener(AppsListActivity.this));
        AppSelection appSelection = AppSelectionStore.loadSelection(this);
        if (appSelection != null && this.apps != null) {
            // Comparison uses packageName and className, ignoring label; every matching entry is
            // marked, and the loop costs saved count times list size.
            for (int i = 0; i < appSelection.apps.size(); i++) {
                AppInfo appChooserItem2 = appSelection.apps.get(i);
                int j = 0;
                while (j < AppsListActivity.this.apps.size()) {
                    if (AppsListActivity.this.apps.get(j).packageName.equals(appChooserItem2.packageName) && AppsListActivity.this.apps.get(j).className.equals(appChooserItem2.className)) {
                        AppsListActivity.this.apps.get(j).selected = true;
                    }
                    j++;
                }
            }
            // Redraws once after all saved marks are applied.
            this.adapter.refresh();
        }


    }



}
