package app.ui.callbacks;

import com.tellera.canadajobs.AddJobActivity;

/**
 * onStart() turns AddJobActivity's progress state on and onFinish() turns it off. onError() only
 * prints the stack trace.
 */
public final class AddJobRequestListener implements network.RequestCallback {
    public final AddJobActivity activity;

    public AddJobRequestListener(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AddJobActivity.showProgress(activity, false);
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void onStart() {
        AddJobActivity.showProgress(activity, true);
    }
}
