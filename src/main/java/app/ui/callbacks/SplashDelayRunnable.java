/*
 * When run, schedules SplashInterstitialCallback for the splash screen 6000 ms later, on a Handler
 * bound to the calling thread's Looper.
 */
package app.ui.callbacks;

import android.os.Handler;

import com.tellera.canadajobs.SplashActivity;

import java.util.Objects;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public SplashDelayRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        // Fails fast with NullPointerException if the runnable was built with a null activity.
        Objects.requireNonNull(this.splashActivity);
        new Handler().postDelayed(new SplashInterstitialCallback(this.splashActivity), 6000L);
    }
}
