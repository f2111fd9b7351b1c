/*
 * Holds process-wide state: API endpoints built from a server base URL resource, device and ad
 * configuration, the last server reply, and the signed-in user. The endpoint constants are
 * computed once, when the class is first loaded, through MyApplication.getInstance(), so that load
 * needs the application instance in place. All other fields are plain mutable statics that any
 * screen reads or overwrites, and tests set them directly before starting an activity.
 */
package utils;

import com.tellera.canadajobs.MyApplication;
import com.tellera.canadajobs.R;

/** Values shared across screens: server config, device and session data, and the API URLs. */
public class AppConstants {
    /**
     * Each URL below is plain concatenation, so the resource value must end with a slash for
     * api.php to become its own path segment.
     */
    public static final String serverUrl = MyApplication.getInstance().getString(R.string.server_url);
    public static final String deviceRegisterUrl = serverUrl + "api.php?action=device_check";
    public static final String registerDeviceUrl = serverUrl + "api.php?action=device_register";
    public static final String updateDeviceUrl = serverUrl + "api.php?action=device_update";
    public static final String appConfigUrl = serverUrl + "api.php?action=app_config";
    public static final String countryListUrl = serverUrl + "api.php?action=countries";
    /**
     * URLs ending in = are prefixes that callers complete, for example citiesUrl + 1 asks for the
     * cities of country 1.
     */
    public static final String citiesUrl = serverUrl + "api.php?action=cities&coun_id=";
    public static final String categoriesUrl = serverUrl + "api.php?action=categories";
    public static final String signUpUrl = serverUrl + "api.php?action=sign_up";
    public static final String signInUrl = serverUrl + "api.php?action=sign_in";
    public static final String userDeviceUrl = serverUrl + "api.php?action=user_device";
    public static final String profileApiUrl = serverUrl + "api.php?action=profile&user_id=";
    public static final String editProfileUrl = serverUrl + "api.php?action=edit_profile";
    public static final String jobSearchUrl = serverUrl + "api.php?action=jobs&search=";
    public static final String jobDetailUrl = serverUrl + "api.php?action=job&job_id=";
    public static final String addJobUrl = serverUrl + "api.php?action=add_job";
    public static final String companyDetailUrl = serverUrl + "api.php?action=company&outl_id=";
    public static final String addCompanyUrl = serverUrl + "api.php?action=add_company";
    public static final String applyJobUrl = serverUrl + "api.php?action=apply";
    public static final String uploadResumeUrl = serverUrl + "api.php?action=upload_resume";

    // Device and server config
    public static String androidId = "", advertisingId = "", fcmToken = "", oneSignalUserId = "";
    public static int deviceId, deviceStatus, devicePermissionCheck;
    public static String appVersion;
    public static int adClickLimit, allowedMinutes, intervalTimeSeconds, jobApplyByServer;
    public static long maxSessionTime;
    public static String adsServices = "";
    /**
     * Ad switches are "0" or "1" strings, not booleans; each defaults to "0", and the tests set
     * "1" to make a screen request its ad.
     */
    public static String splashScreenAds = "0", appOpenAds = "0", interstitialAdsEnabled = "0", bannerAdsEnabled = "0",
            homeNativeAds = "0", alertNativeAds = "0", searchNativeAds = "0", listNativeAds = "0",
            skipLoginAds = "0", allListAds = "0", companyAds = "0";
    public static String adCountLimit = "1", adsClick = "1";
    public static int interstitialClickCount;
    /**
     * AdsInitializer stores initAds' result in adsInitialized, so a false result lets a later call
     * try again.
     */
    public static boolean adsInitialized, splashInterstitialRequested;

    // Replies and session
    public static String responseStatus = "", responseMessage = "", signInStatus = "", signInMessage = "";
    public static int outlineId, outlineVerified;
    public static String outlineName = "", outlineDescription = "";
    public static int userId, userRole;
    public static String userName = "", userEmail = "";
}
