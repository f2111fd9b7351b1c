/*
 * Checks the reply to a device update. JOBS_APP is read as an array here, not as an object, and
 * only the first element's user_device_id is inspected. A positive id is only logged, and no other
 * state changes.
 */
package app.ui.callbacks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInUpdateCallback extends response.JsonResponseCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONArray jArray = response.getJSONArray("JOBS_APP");
        // An empty array throws JSONException at index 0.
        JSONObject jo_inside = jArray.getJSONObject(0);
        Log.e("SignInActivity", "DATA: " + jArray);
        int user_device_id = jo_inside.getInt("user_device_id");
        if (user_device_id > 0) {
            Log.d("SignInActivity", "UPDATE SUCCESSFULLY");
        }
    }

    @Override
    public void onFinish() {

    }
}
