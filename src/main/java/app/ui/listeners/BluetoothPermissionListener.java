/*
 * Reacts to the Bluetooth permission switch by showing a toast with the Bluetooth permission text.
 * The same toast appears whether the switch is turned on or off.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.gartatra.notch.iphone.island.Activities.PermissionsActivity;
import com.gartatra.notch.iphone.island.R;

import utils.ToastMessages;

import toast.ToastUtils;

public final class BluetoothPermissionListener implements CompoundButton.OnCheckedChangeListener {

    public final PermissionsActivity activity;

    public BluetoothPermissionListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checked state and the button are ignored.
        ToastUtils.show(this.activity, this.activity.getString(R.string.blutooth_permission_txt), 16,
                ToastMessages.DEFAULT_STYLE);
    }
}
