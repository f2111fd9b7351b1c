/*
 * Handles the device-registration reply by saving the returned id in AppConstants.deviceId and
 * then moving the splash on to fetchAppConfig; the start and finish hooks do nothing.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;
import utils.AppConstants;

/** Stores the id of the newly registered device, then fetches the app config. */
public final class DeviceRegisterResponseHandler extends JsonResponseCallback {
    public final SplashActivity splashActivity;

    public DeviceRegisterResponseHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // Reads devi_id from the first object of the JOBS_APP array. If any part is missing, a
        // JSONException is thrown before fetchAppConfig runs.
        AppConstants.deviceId = json.getJSONArray("JOBS_APP").getJSONObject(0).getInt("devi_id");
        splashActivity.fetchAppConfig();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
