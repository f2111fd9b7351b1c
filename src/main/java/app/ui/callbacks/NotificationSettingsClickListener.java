/*
 * Opens the system notification settings page for this app when its dialog button is pressed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.tellera.canadajobs.HomeActivity;

/** Opens the app's notification settings. */
public final class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public NotificationSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE selects which app's notification page opens. The action itself is
        // available from API 26.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
