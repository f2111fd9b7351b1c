/*
 * Shows the sign-up screen's progressDialog with the loading text while a request runs and
 * dismisses it on finish; errors are only printed.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.R;
import com.tellera.canadajobs.SignUpActivity;

import network.RequestCallback;

public final class SignUpProgressListener implements RequestCallback {
    public final SignUpActivity activity;

    public SignUpProgressListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        SignUpActivity activity2 = this.activity;
        activity2.progressDialog.setMessage(activity2.getString(R.string.loading));
        this.activity.progressDialog.setIndeterminate(false);
        // Cancelable lets the user close the dialog; nothing here stops the request when that
        // happens.
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.show();
    }

    @Override
    public void onError(Exception exc) {
        exc.printStackTrace();
    }

    @Override
    public void onFinish() {
        this.activity.progressDialog.dismiss();
    }
}
