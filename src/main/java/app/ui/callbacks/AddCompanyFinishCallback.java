/*
 * Request callback that drives the add-company screen's loading state by passing true to
 * AddCompanyActivity.setLoading when a request starts and false when it finishes. Errors are only
 * printed to the stack trace and do not change the loading state.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.AddCompanyActivity;

import network.RequestCallback;

public final class AddCompanyFinishCallback implements RequestCallback {
    public final AddCompanyActivity activity;

    public AddCompanyFinishCallback(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        AddCompanyActivity.setLoading(activity, false);
    }

    @Override
    public void onStart() {
        AddCompanyActivity.setLoading(activity, true);
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }
}
