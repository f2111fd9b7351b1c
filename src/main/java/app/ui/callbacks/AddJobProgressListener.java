package app.ui.callbacks;

import com.tellera.canadajobs.AddJobActivity;
import com.tellera.canadajobs.R;

/**
 * onStart() shows AddJobActivity's cancelable loading dialog and b() dismisses it. c() only prints
 * the stack trace.
 */
public final class AddJobProgressListener implements na.d_2 {
    public final AddJobActivity activity;

    public AddJobProgressListener(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
        activity.progressDialog.dismiss();
    }

    @Override
    public final void c(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void onStart() {
        activity.progressDialog.setMessage(activity.getString(R.string.loading));
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.show();
    }
}
