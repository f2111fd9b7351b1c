/*
 * Wraps SplashActivity.openNextScreen as a Runnable so it can be posted or passed wherever a
 * Runnable is expected.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SplashActivity;

/** Opens the screen after the splash. */
public final class HomeNavigation implements Runnable {
    public final SplashActivity splashActivity;

    public HomeNavigation(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.openNextScreen();
    }
}
