/*
 * Ends the splash wait: if the splash screen holds an interstitialAd, it attaches a
 * SplashAdContentCallback and shows the ad; otherwise it calls openNextScreen directly.
 */
package app.ui.callbacks;

import android.util.Log;

import com.tellera.canadajobs.SplashActivity;

public final class SplashInterstitialCallback implements Runnable {

    public final SplashActivity splashActivity;

    public SplashInterstitialCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity splashActivity2 = this.splashActivity;
        if (splashActivity2.interstitialAd != null) {
            Log.e(splashActivity2.logTag, "Setup Interstitial Ads Callback");
            splashActivity2.interstitialAd.c(new SplashAdContentCallback(splashActivity2));
            splashActivity2.interstitialAd.show(splashActivity2);
            // Returning here means the ad path never calls openNextScreen from this method.
            return;
        }
        splashActivity2.openNextScreen();
    }
}
