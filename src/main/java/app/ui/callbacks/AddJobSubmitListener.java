package app.ui.callbacks;

import com.tellera.canadajobs.AddJobActivity;

/**
 * onStart() turns AddJobActivity's progress state on and b() turns it off. c() only prints the
 * stack trace.
 */
public final class AddJobSubmitListener implements na.d_2 {
    public final AddJobActivity activity;

    public AddJobSubmitListener(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        AddJobActivity.showProgress(activity, false);
    }

    @Override
    public final void c(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void onStart() {
        AddJobActivity.showProgress(activity, true);
    }
}
