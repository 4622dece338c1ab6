/*
 * Inflates the permissions layout. It then attaches listeners to the bluetooth switch and the
 * first permission button, each listener constructed with this activity.
 */
package com.gartatra.notch.iphone.island.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.gartatra.notch.iphone.island.R;

import app.ui.listeners.BluetoothPermissionListener;
import app.ui.listeners.PermissionOneClickListener;

/**
 * Asks for the app's permissions: the button opens the system screen for the first one, drawing
 * over other apps; the bluetooth switch explains its permission.
 */
public class PermissionsActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.permissions_activity);
        ((CompoundButton) findViewById(R.id.sw_bluetooth)).setOnCheckedChangeListener(new BluetoothPermissionListener(this));
        findViewById(R.id.btn_permission_one).setOnClickListener(new PermissionOneClickListener(this));
    }

    public void PermissionOne(View view) {
        // The package: URI opens the overlay permission screen on this app's own entry rather than
        // the full list.
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }
}
