/*
 * Forwards clicks on its view to the permissions activity's PermissionOne method, passing along
 * the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.gartatra.notch.iphone.island.Activities.PermissionsActivity;

public final class PermissionOneClickListener implements View.OnClickListener {

    public final PermissionsActivity activity;

    public PermissionOneClickListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.PermissionOne(view);
    }
}
