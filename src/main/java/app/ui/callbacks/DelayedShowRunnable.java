/*
 * When run, posts a task that makes HomeActivity's homeMainLayout visible about 10 ms later.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.view.View;

import com.tellera.canadajobs.HomeActivity;

public final class DelayedShowRunnable implements Runnable {
    public final HomeActivity activity;

    public DelayedShowRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // new Handler() binds to the Looper of the calling thread, so run must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.homeMainLayout.setVisibility(View.VISIBLE);
            }
        }, 10);
    }
}
