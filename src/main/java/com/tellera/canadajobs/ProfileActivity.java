/*
 * Shows the signed-in user's profile. onCreate binds the views, wires the buttons and, when the
 * network is up, runs ProfileLoadTask with the profile URL for the session user id from
 * MyApplication; the task hides the content behind a progress bar, fetches JSON off the main
 * thread, and then fills in the name, email, city and photo. Whether the add-company button, the
 * add-profile button or the company card appears depends on the stored job-provider flag and the
 * server's user_has_outline value. The options menu opens profile editing or a logout
 * confirmation.
 */
package com.tellera.canadajobs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import base.BaseActivity;

import app.ui.callbacks.DismissClickListener;
import app.ui.callbacks.LogoutClickListener;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConstants;
import utils.NetworkUtil;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Start index of the data array loop in ProfileLoadTask.
     */
    public static final int DEFAULT_INDEX = 0;

    public Toolbar toolbar;
    public Button addCompanyButton;
    public Button addProfileButton;
    public cn.gavinliu.android.lib.shapedimageview.ShapedImageView profileImage;
    public TextView nameView;
    public TextView emailView;
    public TextView cityView;

    public TextView companyNameView;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    public CardView companyCardView;

    /**
     * Source of the session user id, the outline flag and the job-provider flag.
     */
    public MyApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Set up the Toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_profile));
        setSupportActionBar(toolbar);

        // getSupportActionBar() is null when there is no action bar, so setup is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        /**
         * Create application app instance to get session information
         */
        app = MyApplication.getInstance();
        profileImage = (cn.gavinliu.android.lib.shapedimageview.ShapedImageView) findViewById(R.id.image_profile);
        nameView = (TextView) findViewById(R.id.text_name);
        emailView = (TextView) findViewById(R.id.text_email);
        cityView = (TextView) findViewById(R.id.text_city);
        addCompanyButton = (Button) findViewById(R.id.add_company);
        addProfileButton = (Button) findViewById(R.id.add_profile);
        companyCardView = (CardView) findViewById(R.id.companyCardView);
        companyNameView = (TextView) findViewById(R.id.txt_company_name);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        // Without a connection, only a toast is shown and no request is made, so the views keep
        // their layout defaults.
        if (NetworkUtil.isConnected(this)) {
            ProfileLoadTask profileLoadTask = new ProfileLoadTask();
            // The URL is the base plus the stored user id, for example base + "42"; with no saved
            // session the id is "", and the bare base URL is requested.
            profileLoadTask.execute(new String[]{AppConstants.profileApiUrl + app.getSessionUserId()});
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
        }

        // The company name is filled in and made clickable only when the stored session says the
        // user has an outline; otherwise onClick never receives txt_company_name.
        if (app.getUserHasOutline().equals("1")) {
            /*Init Click Event */
            companyNameView.setText(AppConstants.outlineName);
            companyNameView.setOnClickListener(this);
        }
        /*Init Click Event*/
        addProfileButton.setOnClickListener(this);
        addCompanyButton.setOnClickListener(this);

    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu);

        return true;
    }

    /**
     * @param item the selected menu item
     * @return whether the item was handled
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true after the switch; unknown ids go to the superclass, and
        // its result is returned.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_edit:
                Intent intent = new Intent(this, EditProfileActivity.class);
                // If an EditProfileActivity is already in this task, FLAG_ACTIVITY_CLEAR_TOP
                // closes the activities above it instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.menu_logout:
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.menu_logout));
                builder.setMessage(getString(R.string.logout_msg));
                // Nothing happens until the user answers: OK passes control to LogoutClickListener
                // with this activity, and Cancel to DismissClickListener.
                builder.setPositiveButton(android.R.string.ok, new LogoutClickListener(this));
                builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());
                builder.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_profile:
                Toast.makeText(this, "This option disabled!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.add_company:
                startActivity(new Intent(this, AddCompanyActivity.class));
                break;

            case R.id.txt_company_name:
                intent = new Intent(ProfileActivity.this, CompanyDetail.class);
                // The id is passed as a string, so an outlineId of 7 becomes "7"; the job count is
                // left empty.
                intent.putExtra("company_id", Integer.toString(AppConstants.outlineId));
                intent.putExtra("company_total_jobs", "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the profile data.
     */
    public final class ProfileLoadTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] objects) {
            // execute was given a String[], which Java passes as the varargs array itself, so this
            // cast holds; passing separate arguments would create an Object[], and the cast would
            // throw ClassCastException.
            return NetworkUtil.getJson(((String[]) objects)[0]);
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground; a null or empty body only produces a
            // toast.
            String returnResult = (String) result;
            super.onPostExecute(returnResult);

            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            if (((returnResult == null) || (returnResult.length() == 0))) {
                Toast.makeText(ProfileActivity.this, getString(R.string.nodata), Toast.LENGTH_LONG).show();
            } else {
                if (returnResult != null) {
                    try {
                        JSONObject obj = new JSONObject(returnResult);
                        JSONObject response = obj.getJSONObject("JOBS_APP");
                        Log.e("ProfileActivity", "Sign-in DATA: " + response);
                        // Status and message are copied into AppConstants, with "" when a key is
                        // absent, but the getString("status") below still throws when status is
                        // missing; the catch only logs that, and the views stay unfilled.
                        AppConstants.signInStatus = response.has("status") ? response.getString("status") : "";
                        AppConstants.signInMessage = response.has("message") ? response.getString("message") : "";
                        // Only a status of "ok" fills the views; any other status leaves them as
                        // they are.
                        if (response.getString("status").equals("ok")) {
                            JSONArray dataJsonArr = response.getJSONArray("data");
                            // Every element writes to the same views, so with two entries the
                            // screen shows the second one's values.
                            for (int i = DEFAULT_INDEX; i < dataJsonArr.length(); i++) {
                                JSONObject dataResponse = dataJsonArr.getJSONObject(i);
                                nameView.setText(dataResponse.getString("user_name"));
                                emailView.setText(dataResponse.getString("user_email"));

                                // org.json returns the text "null" for a JSON null, so both that
                                // and an empty value fall back to the prompt text.
                                if (!dataResponse.getString("coun_name").isEmpty() && !"null".equals(dataResponse.getString("coun_name"))) {
                                    cityView.setText(dataResponse.getString("coun_name"));
                                } else {
                                    cityView.setText("Please Update Your City");
                                }

                                // An empty URL skips Picasso and leaves the image from the layout.
                                if (!dataResponse.getString("user_image").isEmpty()) {
                                    Picasso.with(ProfileActivity.this)
                                            .load(dataResponse.getString("user_image"))
                                            .into(profileImage, null);
                                }

                                // Job providers see the add-company button when they have no
                                // outline and the company card when they do; other users see the
                                // add-profile button only when they have no outline, and nothing
                                // extra otherwise.
                                if (app.isJobProvider()) {
                                    if (!dataResponse.getString("user_has_outline").equals("1")) {
                                        addCompanyButton.setVisibility(View.VISIBLE);
                                    } else {

                                        Log.e("ProfileActivity", "ID: " + dataResponse.getString("outl_id"));
                                        companyCardView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!dataResponse.getString("user_has_outline").equals("1")) {
                                        addProfileButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }
}
