/*
 * Loads the signed-in user's profile, then the country list, and lets the user post a new name and
 * country. onCreate seeds selectedCountryId from preferences and replaces it with the server's
 * coun_id when the profile reply is ok. Only then does it request the countries through
 * CountryResponseHandler, which is given this activity and its public lists. The save button posts
 * the user id, the typed name and the id of the country at the spinner's current position.
 * Progress and the result go to EditProfileProgressCallback and EditProfileResponseHandler.
 * showMessage switches the status line, and the menu offers logout through
 * EditProfileLogoutListener.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.CountryResponseHandler;
import app.ui.callbacks.EditProfileLogoutListener;
import app.ui.callbacks.EditProfileProgressCallback;
import app.ui.callbacks.EditProfileResponseHandler;

import base.BaseActivity;

import java.util.ArrayList;

import models.Country;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.NetworkUtil;
import utils.PrefsStore;

/**
 * Edits the signed-in user's name and country.
 */
public class EditProfileActivity extends BaseActivity {

    public MyApplication session;
    public ProgressDialog progressDialog;
    public ArrayList<String> countryNames = new ArrayList<>();
    public ArrayList<Country> countries = new ArrayList<>();
    public Spinner countrySpinner;
    public int selectedCountryId;
    public EditText inputField;
    public TextView messageText;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = MyApplication.getInstance();
        progressDialog = new ProgressDialog(this);
        // Starting value, kept when the profile reply has a status other than ok.
        selectedCountryId = PrefsStore.getInt("isCountryId");

        countrySpinner = findViewById(R.id.spinner_country);
        inputField = findViewById(R.id.edt_name);
        messageText = findViewById(R.id.txt_message);
        saveButton = findViewById(R.id.button_save);

        if (NetworkUtil.isConnected(this)) {
            // The user's own name and country come from the server before the countries, so that one is selected.
            load(AppConstants.profileApiUrl + session.getSessionUserId(), null, new JsonResponseCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(JSONObject json) throws JSONException {
                    JSONObject root = json.getJSONObject("JOBS_APP");
                    // On any other status the name field and country id stay as they were, but the
                    // country list is still requested below.
                    if (root.getString("status").equals("ok")) {
                        // Only the first element of data is read.
                        JSONObject user = root.getJSONArray("data").getJSONObject(0);
                        inputField.setText(user.getString("user_name"));
                        selectedCountryId = user.getInt("coun_id");
                    }
                    // Chained inside onSuccess so the countries are requested after
                    // selectedCountryId is settled; a JSONException thrown above skips this
                    // request.
                    load(AppConstants.countryListUrl, null, new CountryResponseHandler(EditProfileActivity.this));
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        saveButton.setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(this)) {
                Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
            } else if (countries.isEmpty()) {
                Toast.makeText(this, "Please select your country", Toast.LENGTH_SHORT).show();
            } else {
                // Clears any earlier status before the new request so a stale message does not
                // stay on screen.
                showMessage(null);
                HttpRequest request = HttpRequest.create(AppConstants.editProfileUrl);
                request.method = "POST";
                // Two minutes, in milliseconds.
                request.timeout = 120000;
                request.addParam("user_id", session.getSessionUserId());
                request.addParam("user_name", inputField.getText().toString());
                // The spinner position indexes countries directly, so the spinner's items must be
                // in the same order as countries.
                request.addParam("user_coun_id", countries.get(countrySpinner.getSelectedItemPosition()).id);
                request.progressListener = new EditProfileProgressCallback(this);
                request.responseListener = new EditProfileResponseHandler(this);
                request.execute();
            }
        });
    }

    /**
     * Shows the message line; null hides it.
     */
    public void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; every other item falls through to the superclass.
        if (item.getItemId() == R.id.menu_logout) {
            confirmLogout(new EditProfileLogoutListener(this));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
