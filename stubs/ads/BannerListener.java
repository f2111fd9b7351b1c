// Stand-in for Google Mobile Ads' banner listener: overridable no-op events.
package ads;

public abstract class BannerListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdOpened() {
    }
}
