/*
 * Saves the apps marked selected in the filter list as JSON in preferences under FILTER_PKG, then
 * closes the screen. No other screen is started.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.gartatra.notch.iphone.island.Activities.AppsFilterListActivity;

import models.AppInfo;
import models.AppSelection;

import prefs.PreferencesProvider;

import json.GsonSerializer;

import java.util.ArrayList;

public final class FilterSaveClickListener implements View.OnClickListener {

    public final AppsFilterListActivity activity;

    public FilterSaveClickListener(AppsFilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppSelection model = new AppSelection();
        model.apps = new ArrayList<>();

        // The full apps list is scanned, so selected entries hidden by the current search are
        // kept.
        for (int i = 0; i < activity.apps.size(); i++){
            AppInfo app = activity.apps.get(i);

            if(app.selected){
                model.apps.add(app);
            }
        }

        SharedPreferences prefs = PreferencesProvider.getPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        String biJsonString = new GsonSerializer().toJson(model);
        // Each save replaces the earlier stored filter completely.
        editor.putString("FILTER_PKG",biJsonString);
        editor.apply();

        activity.finish();
    }
}
