/*
 * Dialog click listener on the profile screen that logs the user out and opens sign-in as a fresh
 * task.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellera.canadajobs.ProfileActivity;
import com.tellera.canadajobs.SignInActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity profileActivity;

    public LogoutClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logout goes through the activity's app object here, not a session field as on the other
        // logout paths.
        profileActivity.app.setLoggedIn(false);
        Intent intent = new Intent(profileActivity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK; together they clear the old screens so Back
        // cannot return to the profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        profileActivity.startActivity(intent);
        profileActivity.finish();
    }

}
