// Stand-in for Google Mobile Ads' interstitial load callback.
package c4;

import ads.AdLoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
