/*
 * Handles the edit-profile save response. It copies the status and message into shared
 * AppConstants fields. On an "ok" status with a positive user id, it clears the task and opens the
 * job-provider or the regular home screen, depending on the session. A non-positive id resets the
 * input field, and a non-ok status shows the server message.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;

import com.tellera.canadajobs.EditProfileActivity;
import com.tellera.canadajobs.JobProviderMainActivity;
import com.tellera.canadajobs.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import utils.AppConstants;
import response.JsonResponseCallback;

public final class EditProfileResponseHandler extends JsonResponseCallback {
    public final EditProfileActivity activity;

    public EditProfileResponseHandler(final EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(final JSONObject json) throws JSONException {
        // All fields are read under the JOBS_APP wrapper; a missing wrapper throws JSONException.
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        Log.e("AddCompany", "RESPONSE: "+jobj);
        // Absent keys are stored as blank strings, so old values from an earlier response are
        // never left behind.
        AppConstants.responseStatus = jobj.has("status") ? jobj.getString("status") : "";
        AppConstants.responseMessage = jobj.has("message") ? jobj.getString("message") : "";

        // This read requires status, and an absent key throws JSONException despite the guarded
        // read above.
        if (jobj.getString("status").equals("ok")) {

            // Only the first data element is checked; an empty data array throws JSONException.
            if (jobj.getJSONArray("data").getJSONObject(0).getInt("user_id")> 0) {
                // job providers go to their own home screen
                if (this.activity.session.isJobProvider()){
                    // finishAffinity closes this activity and those below it in the task before
                    // the job-provider home is started.
                    ActivityCompat.finishAffinity(this.activity);
                    Intent intent = new Intent(this.activity.getApplicationContext(), JobProviderMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                } else {
                    // The regular home screen follows the same steps as the job-provider branch.
                    ActivityCompat.finishAffinity(this.activity);
                    Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }

                // The message is shown through the edit screen after navigation has been started,
                // whichever branch ran.
                this.activity.showMessage(AppConstants.responseMessage);
            }
            else {
                // With a user id of zero or less, the input is cleared and focused again, and no
                // message is shown.
                this.activity.inputField.setText("");
                this.activity.inputField.requestFocus();

            }
        } else {
            this.activity.showMessage(AppConstants.responseMessage);
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
