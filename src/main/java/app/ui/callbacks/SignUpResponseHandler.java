/*
 * Handles the sign-up reply. It stores the status and message in AppConstants. On "ok" with a
 * positive user_id it toasts the message, closes the sign-up screens and opens SignInActivity. An
 * "ok" reply with user_id 0 or less only clears and focuses the email field, and any other status
 * only toasts the message.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tellera.canadajobs.SignInActivity;
import com.tellera.canadajobs.SignUpActivity;

import response.JsonResponseCallback;
import utils.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpResponseHandler extends JsonResponseCallback {
    public final SignUpActivity signUpActivity;

    public SignUpResponseHandler(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONObject root = json.getJSONObject("JOBS_APP");
        Log.e("AddCompany", "RESPONSE: " + root);
        // The has() guards give blank strings for absent keys, but the status test below reads
        // status directly and throws JSONException if it is missing.
        AppConstants.responseStatus = root.has("status") ? root.getString("status") : "";
        AppConstants.responseMessage = root.has("message") ? root.getString("message") : "";
        if (root.getString("status").equals("ok")) {
            // Only element 0 of data is read, and its user_id alone decides success.
            if (root.getJSONArray("data").getJSONObject(0).getInt("user_id") > 0) {
                Toast.makeText(this.signUpActivity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
                // finishAffinity closes this screen and those below it with the same affinity, so
                // back does not return to sign-up.
                androidx.core.app.ActivityCompat.finishAffinity(this.signUpActivity);
                Intent intent = new Intent(this.signUpActivity.getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.signUpActivity.startActivity(intent);
                this.signUpActivity.finish();
                return;
            }
            this.signUpActivity.emailField.setText("");
            this.signUpActivity.emailField.requestFocus();
            return;
        }
        Toast.makeText(this.signUpActivity, AppConstants.responseMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
