/*
 * Dialog click listener on the edit-profile screen that logs the user out and opens sign-in as a
 * fresh task.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellera.canadajobs.EditProfileActivity;
import com.tellera.canadajobs.SignInActivity;

public final class EditProfileLogoutListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileLogoutListener(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session is marked logged out before navigation, so the sign-in screen starts in the
        // logged-out state.
        activity.session.setLoggedIn(false);
        Intent intent = new Intent(this.activity.getApplicationContext(), SignInActivity.class);
        // CLEAR_TASK needs NEW_TASK to take effect; together they remove the existing screens, so
        // Back cannot return to the profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
