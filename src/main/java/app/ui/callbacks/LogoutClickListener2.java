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
public final class LogoutClickListener2 implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public LogoutClickListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.setLoggedIn(false);
        activity.app.setJobProvider(false);
        activity.app.saveUserSession("", "", "", "", "", "");
        activity.app.setLastSessionTime(0L);

        AppConstants.userName = "";
        AppConstants.userId = 0;

        AppConstants.userEmail = "";
        AppConstants.userRole = 0;

        Intent intent = new Intent(activity.getApplicationContext(), SignInActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
        intent.setFlags(67108864);
        activity.startActivity(intent);
        activity.finish();
    }
}
