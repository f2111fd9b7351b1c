/*
 * Handles the device lookup reply on the splash screen and sends one of two follow-up POSTs. The
 * first JOBS_APP entry's devi_id goes into AppConstants.deviceId. An id of 0 leads to a
 * registration request built from stored identifiers and Build fields, whose reply goes to
 * DeviceRegisterResponseHandler. Any other id leads to an update request that sends stored values
 * only where they differ from the server's, followed by fetchAppConfig.
 */
package app.ui.callbacks;

import android.os.Build;
import android.util.Log;

import com.tellera.canadajobs.SplashActivity;

import network.HttpRequest;
import parser.ResponseParser;
import response.JsonResponseCallback;
import utils.AppConstants;
import util.DefaultResponseHandler;
import utils.NetworkUtil;
import utils.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRegistrationHandler extends JsonResponseCallback {
    public final SplashActivity splashActivity;

    public DeviceRegistrationHandler(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // Only element 0 is read; a missing or empty JOBS_APP array makes these calls throw
        // JSONException, which onSuccess declares.
        JSONObject deviceJson = json.getJSONArray("JOBS_APP").getJSONObject(0);
        // Set before the branch, so later code sees the server's id, including 0 for an unknown
        // device.
        AppConstants.deviceId = deviceJson.getInt("devi_id");
        Log.d(this.splashActivity.logTag, "DEVICE ID: " + deviceJson.getInt("devi_id"));
        // A device id of 0 means the device is not known yet, so it gets registered
        if (deviceJson.getInt("devi_id") == 0) {
            // A null or empty stored id becomes blank, so this param is never null.
            String oneSignalId = (PrefsStore.getString("isOneSignalUserId") == null || PrefsStore.getString("isOneSignalUserId").equals("")) ? "" : PrefsStore.getString("isOneSignalUserId");
            int oneSignalSubscribed = PrefsStore.getInt("isOneSignalSubscribed");
            String fcmToken = PrefsStore.getString("isFCMToken");
            String deviceName = Build.DEVICE;
            String model = Build.MODEL;
            String brand = Build.MANUFACTURER;
            String sdk = Build.VERSION.SDK;
            String versionName = Build.VERSION.RELEASE;
            // Maps the "major.minor" part of the release to its code name
            double parseDouble = Double.parseDouble(versionName.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
            // Tests run top to bottom, so each later one needs only an upper bound: 6.0 fails "<
            // 6.0" and gives Marshmallow, and 8.1 gives Oreo.
            if (parseDouble >= 4.1d && parseDouble < 4.4d) {
                versionName = "Jelly Bean";
            } else if (parseDouble < 5.0d) {
                versionName = "Kit Kat";
            } else if (parseDouble < 6.0d) {
                versionName = "Lollipop";
            } else if (parseDouble < 7.0d) {
                versionName = "Marshmallow";
            } else if (parseDouble < 8.0d) {
                versionName = "Nougat";
            } else if (parseDouble < 9.0d) {
                versionName = "Oreo";
            } else {
                versionName = "Unsupported";
            }
            // The name, a space, then the full release, e.g. "Nougat 7.1.2".
            String versionCode = versionName + " " + Build.VERSION.RELEASE;
            HttpRequest request = HttpRequest.create(AppConstants.registerDeviceUrl);
            request.method = "POST";
            request.timeout = 120000;
            request.parser = new ResponseParser();
            request.addParam("devi_android_id", AppConstants.androidId);
            request.addParam("devi_advertising_id", AppConstants.advertisingId);
            request.addParam("devi_onesignal_id", oneSignalId);
            request.addIntParam("devi_onesignal_is_subscribed", oneSignalSubscribed);
            // A null stored token is sent as blank.
            request.addParam("devi_fcm_token", fcmToken != null ? fcmToken : "");
            // The same fixed version label is sent by the update request below, so both must
            // change together.
            request.addParam("devi_app_version", "64 (7.3)");
            request.addParam("devi_device", deviceName);
            request.addParam("devi_model", model);
            request.addParam("devi_brand", brand);
            request.addParam("devi_sdk", sdk);
            request.addParam("devi_version_code", versionCode);
            request.addParam("devi_android_ip", NetworkUtil.getIpAddress(this.splashActivity));

            // Reply handling for a new device moves to DeviceRegisterResponseHandler, bound to the
            // same activity.
            request.responseListener = new DeviceRegisterResponseHandler(this.splashActivity);
            request.execute();
            Log.d(this.splashActivity.logTag, "DEIVCE REGISTERED! " + AppConstants.deviceId);
            // Returning here skips the update request and fetchAppConfig for a new device.
            return;
        }
        deviceJson.getString("devi_android_id");
        // The server's token and id replace the globals, and the comparisons below use them; a
        // missing key throws JSONException.
        AppConstants.fcmToken = deviceJson.getString("devi_fcm_token");
        AppConstants.oneSignalUserId = deviceJson.getString("devi_onesignal_id");
        deviceJson.getInt("devi_onesignal_is_subscribed");
        String storedFcmToken = PrefsStore.getString("isFCMToken");
        // The stored token is sent only when it differs from the server's; a match or a null
        // stored value sends blank. For example, server "abc" with stored "abc" gives "", while
        // stored "xyz" gives "xyz".
        if (AppConstants.fcmToken.equals(storedFcmToken) || storedFcmToken == null) {
            storedFcmToken = "";
        }
        // Sent as the user id when nobody is logged in.
        String userId = "0";
        // Likewise, the stored user-id pref is sent blank when it equals the server's id and is
        // non-empty, otherwise as stored.
        String storedOneSignalId = (AppConstants.oneSignalUserId.equals(PrefsStore.getString("isOneSignalUserId")) && !PrefsStore.getString("isOneSignalUserId").equals("")) ? "" : PrefsStore.getString("isOneSignalUserId");
        int oneSignalSubscribed = PrefsStore.getInt("isOneSignalSubscribed");
        if (this.splashActivity.application.isLoggedIn()) {
            userId = this.splashActivity.application.getSessionUserId();
        }

        // The api_version query is joined with "&", which expects updateDeviceUrl to carry a query
        // already.
        HttpRequest updateRequest = HttpRequest.create(AppConstants.updateDeviceUrl + "&api_version=1.0");
        updateRequest.method = "POST";
        updateRequest.timeout = 120000;
        updateRequest.parser = new ResponseParser();
        updateRequest.addIntParam("devi_id", AppConstants.deviceId);
        updateRequest.addParam("devi_user_id", userId);
        updateRequest.addParam("devi_advertising_id", AppConstants.advertisingId);
        updateRequest.addParam("devi_fcm_token", storedFcmToken);
        updateRequest.addParam("devi_app_version", "64 (7.3)");
        updateRequest.addParam("devi_onesignal_user_id", storedOneSignalId);
        updateRequest.addIntParam("devi_onesignal_is_subscribed", oneSignalSubscribed);
        updateRequest.addParam("devi_location", "");
        updateRequest.responseListener = new DefaultResponseHandler();
        updateRequest.execute();
        Log.d(this.splashActivity.logTag, "DEVICE UPDATED!");
        // Reached only in the known-device branch, after the update request has been passed to
        // execute.
        this.splashActivity.fetchAppConfig();
    }

    /**
     * No work is tied to the start or finish of the lookup request.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
