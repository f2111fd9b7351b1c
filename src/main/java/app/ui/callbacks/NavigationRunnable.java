package app.ui.callbacks;

import com.tellera.canadajobs.SplashActivity;

/** Offers the app-open ad, then opens the screen after the splash when the ad flow ends. */
public class NavigationRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public NavigationRunnable(SplashActivity splashActivity, int kind) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.application.appOpenAdManager.showAdIfAvailable(splashActivity, () -> splashActivity.openNextScreen());
    }
}
