package app.ui.callbacks;

import com.tellera.canadajobs.R;
import com.tellera.canadajobs.SendEmail;

/**
 * onStart() shows SendEmail's cancelable loading dialog and b() dismisses it. c() only prints the
 * stack trace.
 */
public final class SendEmailProgressListener implements na.d_2 {
    public final SendEmail activity;

    public SendEmailProgressListener(SendEmail activity) {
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
