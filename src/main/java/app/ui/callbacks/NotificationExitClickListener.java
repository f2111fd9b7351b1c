package app.ui.callbacks;

import android.content.DialogInterface;

/** Closes the notification-permission dialog. */
public final class NotificationExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
