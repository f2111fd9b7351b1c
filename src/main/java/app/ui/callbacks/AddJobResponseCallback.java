/*
 * Handles the server reply to a job submission from AddJobActivity. onSuccess copies the reply's
 * status and message into the shared AppConstants fields and toasts the message in every case.
 * When the status is ok and the first data entry has a positive job_id, it clears the task and
 * opens JobProviderMainActivity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tellera.canadajobs.AddJobActivity;
import com.tellera.canadajobs.JobProviderMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConstants;

public final class AddJobResponseCallback extends response.JsonResponseCallback {
    public final AddJobActivity activity;

    public AddJobResponseCallback(AddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONObject tempObj = response.getJSONObject("JOBS_APP");
        Log.e("AddJob", "RESPONSE: " + tempObj);

        // Missing keys become empty strings here, yet the check below reads status with getString,
        // which throws JSONException if the key is absent.
        AppConstants.responseStatus = ((tempObj.has("status")) ? tempObj.getString("status") : "");
        AppConstants.responseMessage = ((tempObj.has("message")) ? tempObj.getString("message") : "");

        if (tempObj.getString("status").equals("ok")) {
            Toast.makeText(activity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
            JSONArray jsonArray = tempObj.getJSONArray("data");

            // Only the first data entry is read, and an empty array throws at index 0. A job_id of
            // 0 or less leaves the user on the form after the toast.
            if (jsonArray.getJSONObject(0).getInt("job_id") > 0) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so the new screen does not return to the form.
                androidx.core.app.ActivityCompat.finishAffinity(activity);

                Intent intent = new Intent(activity.getApplicationContext(), JobProviderMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            Toast.makeText(activity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish() {

    }
}
