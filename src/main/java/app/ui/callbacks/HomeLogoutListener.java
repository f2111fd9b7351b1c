/*
 * Logs the home user out from a dialog button. It resets the persisted session through
 * activity.app, blanks the static AppConstants user fields and returns to SignInActivity,
 * finishing HomeActivity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellera.canadajobs.HomeActivity;
import com.tellera.canadajobs.SignInActivity;

import utils.AppConstants;

/**
 * Clears the stored login flags, user details and id, and the cached user fields, then opens
 * sign-in.
 */
public final class HomeLogoutListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeLogoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.setLoggedIn(false);
        activity.app.setJobProvider(false);
        activity.app.saveUserSession("", "", "", "", "", "");
        activity.app.setLastSessionTime(0L);

        // These static fields sit outside the stored session, so they are reset separately here.
        AppConstants.userName = "";
        AppConstants.userId = 0;

        AppConstants.userEmail = "";
        AppConstants.userRole = 0;

        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TOP removes any activities above an existing SignInActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing here keeps Back from returning to the logged-out home screen.
        activity.finish();
    }
}
