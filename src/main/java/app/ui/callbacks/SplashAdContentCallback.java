package app.ui.callbacks;

import com.tellera.canadajobs.SplashActivity;

/** Opens the next screen once the splash interstitial is dismissed or fails to show. */
public final class SplashAdContentCallback extends i5.p0_2 {
    public final SplashActivity splashActivity;

    public SplashAdContentCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void j() {
        splashActivity.openNextScreen();
    }

    @Override
    public void l(r3.a_2 adError) {
        splashActivity.openNextScreen();
    }
}
