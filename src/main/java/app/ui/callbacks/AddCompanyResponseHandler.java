/*
 * Handles the add-company server response. It copies the status and message into shared
 * AppConstants fields, and on an "ok" status with a positive outline id it stores the outline
 * details. It then marks in preferences that the user has an outline and replaces the task with
 * the add-job screen. Any other status only shows the server message.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.tellera.canadajobs.AddCompanyActivity;
import com.tellera.canadajobs.AddJobActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import utils.AppConstants;
import response.JsonResponseCallback;

public final class AddCompanyResponseHandler extends JsonResponseCallback {
    public final AddCompanyActivity activity;

    public AddCompanyResponseHandler(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        // Every read below is under the JOBS_APP wrapper; if that key is missing, JSONException is
        // thrown out of onSuccess.
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        Log.e("AddCompany", "RESPONSE: "+jobj);
        // A missing status or message is stored as a blank string, so later readers of
        // AppConstants never see the previous response's values.
        AppConstants.responseStatus = jobj.has("status") ? jobj.getString("status") : "";
        AppConstants.responseMessage = jobj.has("message") ? jobj.getString("message") : "";

        // Unlike the guarded read above, this read requires status, and an absent key throws
        // JSONException.
        if (jobj.getString("status").equals("ok")) {

            // Only the first data element is used; an empty data array throws JSONException.
            JSONObject jsonobject = jobj.getJSONArray("data").getJSONObject(0);
            // With an outline id of zero or less, nothing more happens: no toast and no
            // navigation.
            if (jsonobject.getInt("outl_id")> 0) {
                AppConstants.outlineId = jsonobject.getInt("outl_id");
                AppConstants.outlineVerified = jsonobject.getInt("outl_verified");
                AppConstants.outlineName = jsonobject.getString("outl_name");

                // Records in the app's private preferences, under the name held by the
                // application, that the user now has an outline.
                SharedPreferences.Editor editor = activity.application.getSharedPreferences(activity.application.prefsName, Context.MODE_PRIVATE).edit();
                editor.putString("user_has_outline", "1");
                editor.apply();

                Toast.makeText(activity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
                // once the company is added, continue with adding a job
                ActivityCompat.finishAffinity(activity);
                // finishAffinity has already closed this activity and those below it in its task,
                // so the add-job screen is started from the application context.
                Intent intent = new Intent(activity.getApplicationContext(), AddJobActivity.class);
                activity.startActivity(intent);
            }
        } else {
            // A non-ok status shows the server message, which is blank when the response had none.
            Toast.makeText(activity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
