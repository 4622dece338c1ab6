/*
 * Saves the apps marked selected as JSON in preferences under SELECTED_PKG, then opens the home
 * screen and closes the list. The whole selection is rebuilt on each click, so the stored value
 * replaces any earlier one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.gartatra.notch.iphone.island.Activities.AppsListActivity;
import com.gartatra.notch.iphone.island.Activities.HomeActivity;

import models.AppInfo;
import models.AppSelection;

import prefs.PreferencesProvider;

import json.GsonSerializer;

import java.util.ArrayList;

public final class AppsSaveClickListener implements View.OnClickListener {

    public final AppsListActivity activity;

    public AppsSaveClickListener(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    @Override
    public void onClick(View view) {
        AppSelection model = new AppSelection();
        model.apps = new ArrayList<>();

        // Walks the full apps list rather than the search results, so selected apps hidden by the
        // current search are still saved.
        for (int i = 0; i < activity.apps.size(); i++){
            AppInfo app = activity.apps.get(i);

            if(app.selected){
                model.apps.add(app);
            }
        }

        SharedPreferences prefs = PreferencesProvider.getPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();

        String biJsonString = new GsonSerializer().toJson(model);
        editor.putString("SELECTED_PKG",biJsonString);
        // apply writes asynchronously, and the home activity is started right after without
        // waiting for the write.
        editor.apply();

        Intent homeIntent = new Intent(this.activity, HomeActivity.class);
        this.activity.startActivity(homeIntent);
        this.activity.finish();
    }
}
