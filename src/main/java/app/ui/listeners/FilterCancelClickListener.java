/*
 * Closes the filter list screen by finishing its activity, without saving any selection.
 */
package app.ui.listeners;

import android.view.View;

import com.gartatra.notch.iphone.island.Activities.AppsFilterListActivity;

public final class FilterCancelClickListener implements View.OnClickListener {
    public final AppsFilterListActivity activity;

    public FilterCancelClickListener(AppsFilterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
