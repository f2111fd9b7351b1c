/*
 * Receives the Boolean result of a permission request for HomeActivity and stores it under the
 * isPerimissionPostNotification preference. On denial it also shows an alert offering Settings and
 * Exit buttons.
 */
package app.ui.callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.tellera.canadajobs.HomeActivity;

import utils.PrefsStore;

public final class NotificationPermissionCallback implements ActivityResultCallback {
    public final HomeActivity activity;

    public NotificationPermissionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        HomeActivity activity = this.activity;
        // Unboxing throws NullPointerException on a null result, so the launcher must deliver true
        // or false.
        Boolean granted = (Boolean) o;
        if (granted) {
            // This branch returns early, so the alert is built only when the permission is
            // refused.
            PrefsStore.putBoolean("isPerimissionPostNotification", true);
            return;
        }
        PrefsStore.putBoolean("isPerimissionPostNotification", false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Alert for Notification Permission");
        dialogBuilder.setPositiveButton("Settings", new NotificationSettingsClickListener(activity));
        dialogBuilder.setNegativeButton("Exit", new DismissDialogListener());
        dialogBuilder.show();
    }
}
