/*
 * Builds the sign-up screen's country picker from a countries reply. Each data entry adds its
 * coun_name to stringList and a Country holding only coun_id to cityList, and then a
 * LocationDialog is made over stringList. Its listener takes the picked index, looks up that
 * Country in cityList, stores its id as countryId and shows the picked name.
 */
package app.ui.callbacks;

import com.tellera.canadajobs.SignUpActivity;

import dialog.ItemSelectListener;
import dialog.LocationDialog;
import models.Country;
import response.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpCountriesHandler extends JsonResponseCallback {
    public final SignUpActivity signUpActivity;

    public SignUpCountriesHandler(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException {
        JSONObject root = json.getJSONObject("JOBS_APP");
        if (root.getString("status").equals("ok")) {
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Country city = new Country();
                city.id = item.getString("coun_id");
                item.getString("coun_name");
                item.getString("coun_code");
                // The two lists must stay index-aligned, because the listener maps a picked
                // position in the names back into cityList.
                this.signUpActivity.stringList.add(item.getString("coun_name"));
                this.signUpActivity.cityList.add(city);
            }
            SignUpActivity signUpActivity = this.signUpActivity;
            // Each "ok" reply makes a new dialog, replacing any earlier one, and the listener is
            // attached right after.
            signUpActivity.locationDialog = new LocationDialog(signUpActivity, signUpActivity.stringList, "Select or Search Country");
            this.signUpActivity.locationDialog.listener = new ItemSelectListener() {
                @Override
                public final void onItemSelected(String str, int i) {
                    SignUpActivity signUpActivity2 = SignUpCountriesHandler.this.signUpActivity;
                    // String.valueOf turns a null id into the text "null", which the check below
                    // screens out along with empty ids.
                    signUpActivity2.countryId = String.valueOf(signUpActivity2.cityList.get(i).id);
                    // Only a usable id updates the shown name; countryId is assigned either way.
                    if (SignUpCountriesHandler.this.signUpActivity.countryId != null && !SignUpCountriesHandler.this.signUpActivity.countryId.isEmpty() && !SignUpCountriesHandler.this.signUpActivity.countryId.equals("null")) {
                        SignUpCountriesHandler.this.signUpActivity.countryNameText.setText(str);
                    }
                }
            };
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
