package utils;

import android.content.Context;

import com.tellera.canadajobs.MyApplication;

/** Starts the ad SDKs once, unless the application already did. */
public class AdsInitializer {

    public static void initialize(Context context) {
        if (!AppConstants.adsInitialized) {
            AppConstants.adsInitialized = MyApplication.getInstance().initAds();
        }
    }
}
