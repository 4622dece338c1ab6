/*
 * Live search for the filter list screen. Each edit either narrows selectedApps to apps whose
 * label contains the text, ignoring case, or resets it to all apps. The result is sorted before
 * display, and the adapter is notified.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gartatra.notch.iphone.island.Activities.AppsFilterListActivity;

import models.AppInfo;

import utils.AppListHelper;

import java.util.ArrayList;

public final class FilterSearchWatcher implements TextWatcher {

    public final AppsFilterListActivity activity;

    public FilterSearchWatcher(AppsFilterListActivity activity) {
        this.activity = activity;
    }

    /**
     * Required by TextWatcher; all work happens after the edit completes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if(!s.toString().equals("")){
            // Uppercasing makes the comparison case-insensitive; for example, "MAP" and "map" both
            // match "Maps".
            String query = s.toString().toUpperCase();
            ArrayList<AppInfo> filteredList = new ArrayList<>();
            for (int i = 0; i < this.activity.apps.size(); i++) {
                AppInfo app = this.activity.apps.get(i);
                // Null entries and entries with a null label are skipped.
                if (app != null && app.label != null
                        && (app.label.toUpperCase().startsWith(query) || app.label.toUpperCase().contains(query))) {
                    filteredList.add(app);
                }
            }
            ArrayList<AppInfo> sortedList = AppListHelper.sortApps(filteredList);

            // The list is refilled in place rather than replaced, then the adapter is notified.
            this.activity.selectedApps.clear();
            this.activity.selectedApps.addAll(sortedList);
            this.activity.adapter.notifyDataSetChanged();
        }else{
            // With empty search text, every entry of apps is shown again, once, sorted.
            this.activity.selectedApps.clear();
            this.activity.selectedApps.addAll(AppListHelper.sortApps(this.activity.apps));
            this.activity.adapter.notifyDataSetChanged();
        }
    }

}
