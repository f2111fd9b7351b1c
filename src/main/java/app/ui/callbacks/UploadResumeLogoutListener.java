/*
 * Dialog click listener on the resume-upload screen that logs the user out and opens sign-in as a
 * fresh task.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellera.canadajobs.SignInActivity;
import com.tellera.canadajobs.UploadResume;

public final class UploadResumeLogoutListener implements DialogInterface.OnClickListener {
    public final UploadResume resume;

    public UploadResumeLogoutListener(UploadResume resume) {
        this.resume = resume;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The session is marked logged out before navigation, so sign-in starts without a live
        // session.
        resume.session.setLoggedIn(false);
        Intent intent = new Intent(resume.getApplicationContext(), SignInActivity.class);
        // NEW_TASK is required for CLEAR_TASK to clear the old screens, so Back cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        resume.startActivity(intent);
        resume.finish();
    }
}
