// Stand-in for Google Mobile Ads' banner view: never fills.
package r3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.AdLoadError;
import ads.BannerListener;

public class AdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    private BannerListener bannerListener;
    private c_2 listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdListener(BannerListener l) {
        bannerListener = l;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    /**
     * Unlike the SDK, this sends no request: each set listener gets error code 3, "No fill.", on
     * the main thread unless a() ran first.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (bannerListener != null) bannerListener.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            if (listener != null) listener.b(new j_2(3, "No fill."));
        });
    }

    public void a() {
        destroyed = true;
    }
}
