/*
 * Logs a job provider out when a dialog button is clicked. It clears the login and provider flags,
 * the six saved session fields and the session time on the application object, and resets the
 * global outline values. It then opens SignInActivity and finishes the current screen.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellera.canadajobs.JobProviderMainActivity;
import com.tellera.canadajobs.SignInActivity;

import utils.AppConstants;

public final class ProviderLogoutListener implements DialogInterface.OnClickListener {
    public final JobProviderMainActivity jobProviderActivity;

    public ProviderLogoutListener(JobProviderMainActivity jobProviderMainActivity) {
        this.jobProviderActivity = jobProviderMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.jobProviderActivity.myApplication.setLoggedIn(false);
        this.jobProviderActivity.myApplication.setJobProvider(false);
        this.jobProviderActivity.myApplication.saveUserSession("", "", "", "", "", "");
        this.jobProviderActivity.myApplication.setLastSessionTime(0L);
        // ProfileImageHandler keeps outline values that are already set, so without this reset
        // this provider's outline would carry over to the next account.
        AppConstants.outlineDescription = "";
        AppConstants.outlineId = 0;
        AppConstants.outlineName = "";
        AppConstants.outlineVerified = 0;
        Intent intent = new Intent(this.jobProviderActivity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TOP removes any screens above an existing SignInActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.jobProviderActivity.startActivity(intent);
        this.jobProviderActivity.finish();
    }
}
