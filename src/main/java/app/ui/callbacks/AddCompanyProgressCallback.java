/*
 * Request callback that shows the add-company screen's progress dialog while a request runs and
 * dismisses it on finish. Errors are only printed.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.AddCompanyActivity;
import com.tellera.canadajobs.R;

import network.RequestCallback;

public final class AddCompanyProgressCallback implements RequestCallback {
    public final AddCompanyActivity activity;

    public AddCompanyProgressCallback(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {
        // The dialog is configured again on every start, so one dialog instance can be reused
        // across requests.
        activity.progressDialog.setMessage(activity.getString(R.string.loading));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }

    @Override public void onFinish() {
        // Dismisses the same dialog that onStart showed.
        activity.progressDialog.dismiss();
    }

    @Override public void onError(final Exception exception) {
        exception.printStackTrace();
    }
}
