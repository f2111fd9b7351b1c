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

import compat.ActivityHelper;
import globals.AppData;
import http.JsonResponseHandler;

/**
 * Handles the add-company reply: stores outlet data, records that the user has one, then moves on
 * to adding a job.
 */
public final class AddCompanyResponseHandler extends JsonResponseHandler {
    public final AddCompanyActivity activity;

    public AddCompanyResponseHandler(final AddCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json) throws JSONException {
        final JSONObject jobj=json.getJSONObject("JOBS_APP");
        Log.e("AddCompany", "RESPONSE: "+jobj);
        // Missing status or message fall back to empty here, yet the check below throws
        // JSONException when status is absent.
        AppData.status = jobj.has("status") ? jobj.getString("status") : "";
        AppData.message = jobj.has("message") ? jobj.getString("message") : "";

        if (jobj.getString("status").equals("ok")) {

            JSONObject jsonobject = jobj.getJSONArray("data").getJSONObject(0);
            // Only a positive outl_id counts as success; otherwise nothing happens, not even a
            // toast.
            if (jsonobject.getInt("outl_id")> 0) {
                AppData.outletId = jsonobject.getInt("outl_id");
                AppData.outletVerified = jsonobject.getInt("outl_verified");
                AppData.outletName = jsonobject.getString("outl_name");

                SharedPreferences.Editor editor = activity.application.getSharedPreferences(activity.application.prefsName, Context.MODE_PRIVATE).edit();
                editor.putString("user_has_outline", "1");
                editor.apply();

                Toast.makeText(activity, AppData.message, Toast.LENGTH_LONG).show();
                // once the company is added, continue with adding a job
                ActivityHelper.Impl.finishAffinity(activity);
                // Started after finishAffinity, so back from AddJobActivity does not return to the
                // add-company screens.
                Intent intent = new Intent(activity.getApplicationContext(), AddJobActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, AppData.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }
}
