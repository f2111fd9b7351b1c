/*
 * Handles the server reply for SendEmail and copies its status and message into the shared
 * AppConstants fields. When the status is ok and the first data entry has a positive user_id, it
 * calls showMessage with the message and then with null, opens MainActivity and finishes
 * SendEmail.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;

import com.tellera.canadajobs.MainActivity;
import com.tellera.canadajobs.SendEmail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConstants;

public final class SendEmailResponseCallback extends response.JsonResponseCallback {
    public final SendEmail activity;

    public SendEmailResponseCallback(SendEmail activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        JSONObject tempObj = response.getJSONObject("JOBS_APP");
        Log.e("AddCompany", "RESPONSE: " + tempObj);

        // Missing keys become empty strings here, yet the check below reads status directly and
        // throws JSONException if the key is absent.
        AppConstants.responseStatus = tempObj.has("status") ? tempObj.getString("status") : "";
        AppConstants.responseMessage = tempObj.has("message") ? tempObj.getString("message") : "";
        if (tempObj.getString("status").equals("ok")) {
            JSONArray jsonArray = tempObj.getJSONArray("data");

            // Only the first data entry is read, and an empty array throws at index 0. A user_id
            // of 0 or less keeps the form open and moves focus back to emailInput, with no message
            // shown.
            if (jsonArray.getJSONObject(0).getInt("user_id") > 0) {
                activity.showMessage(AppConstants.responseMessage);
                activity.showMessage(null);

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above any MainActivity already in
                // the task instead of stacking a new copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.emailInput.requestFocus();
            }
        } else {
            // Any status other than ok only passes the server message to showMessage.
            activity.showMessage(AppConstants.responseMessage);
        }
    }

    @Override
    public void onFinish() {

    }
}
