/*
 * Closes the apps list screen by finishing its activity, without saving any selection.
 */
package app.ui.listeners;

import android.view.View;

import com.gartatra.notch.iphone.island.Activities.AppsListActivity;

public final class AppsCancelClickListener implements View.OnClickListener {

    public final AppsListActivity activity;

    public AppsCancelClickListener(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
