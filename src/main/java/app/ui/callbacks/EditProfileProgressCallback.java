/*
 * Request callback that shows the edit-profile screen's progress dialog while a request runs and
 * dismisses it on finish. Errors are only printed.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.EditProfileActivity;
import com.tellera.canadajobs.R;

import network.RequestCallback;

public final class EditProfileProgressCallback implements RequestCallback {
    public final EditProfileActivity activity;

    public EditProfileProgressCallback(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {
        // The dialog is configured again on every start, so the same instance can be reused across
        // requests.
        activity.progressDialog.setMessage(activity.getString(R.string.loading));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }

    @Override public void onFinish() {
        // Dismisses the dialog that onStart showed.
        activity.progressDialog.dismiss();
    }

    @Override public void onError(final Exception exception) {
        exception.printStackTrace();
    }
}
