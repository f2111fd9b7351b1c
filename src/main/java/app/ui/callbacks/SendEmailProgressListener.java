/*
 * Works only through SendEmail's own progressDialog field, so that dialog must exist before
 * onStart runs; the listener holds no state besides the activity reference.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.R;
import com.tellera.canadajobs.SendEmail;

/**
 * onStart() shows SendEmail's cancelable loading dialog and onFinish() dismisses it. onError() only
 * prints the stack trace.
 */
public final class SendEmailProgressListener implements network.RequestCallback {
    public final SendEmail activity;

    public SendEmailProgressListener(SendEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void onStart() {
        // The message and flags are set again on each start, so text left from an earlier use of
        // the same dialog is replaced.
        activity.progressDialog.setMessage(activity.getString(R.string.loading));
        activity.progressDialog.setIndeterminate(false);
        // With cancelable on, the user can close the dialog with Back before onFinish dismisses
        // it.
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }
}
