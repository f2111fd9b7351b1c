/*
 * Request callback that turns the add-company screen's loading state on when a request starts and
 * off when it finishes, through AddCompanyActivity.setLoading. Errors are only printed and leave
 * the loading state unchanged.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.AddCompanyActivity;

import network.RequestCallback;

public final class AddCompanyStartCallback implements RequestCallback {
    public final AddCompanyActivity activity;

    public AddCompanyStartCallback(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        AddCompanyActivity.setLoading(activity, true);
    }

    @Override
    public void onFinish() {
        AddCompanyActivity.setLoading(activity, false);
    }

    @Override
    public void onError(final Exception exception) {
        exception.printStackTrace();
    }
}
