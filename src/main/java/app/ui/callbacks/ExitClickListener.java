/*
 * Finishes the SplashActivity it was built with when its dialog button is pressed.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.tellera.canadajobs.SplashActivity;

/** "Force Close" on the blocked-device dialog: finishes the splash. */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity splashActivity;

    public ExitClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is not checked, so any button wired to this listener finishes the
        // splash.
        splashActivity.finish();
    }
}
