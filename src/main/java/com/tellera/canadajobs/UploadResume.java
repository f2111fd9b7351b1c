/*
 * Lets the user replace their resume. The current link is read from shared preferences and a file
 * is picked through the system content picker. upload reads the whole file into memory and takes
 * its display name from the content resolver when one is found. It posts the file as a Base64
 * string together with the user id. On an ok reply the new link is set in the session and shown,
 * and every parsed reply shows the server message. The response callback opens the progress dialog
 * in onStart and closes it in onFinish.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.callbacks.StackTraceCallback;
import app.ui.callbacks.UploadResumeLogoutListener;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponseCallback;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Shows the stored resume link and uploads a picked file as the new resume.
 */
public class UploadResume extends BaseActivity {

    public MyApplication session;
    public TextView resumeText;
    public Button chooseButton;
    public ProgressDialog progressDialog;
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; a cancelled pick delivers null and is ignored.
     */
    public ActivityResultLauncher<String> filePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    upload(uri);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_resume);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = MyApplication.getInstance();
        progressDialog = new ProgressDialog(this);

        resumeText = findViewById(R.id.txt_resume);
        chooseButton = findViewById(R.id.button_choose_file);
        // Mode 0 is MODE_PRIVATE; an empty string shows until a resume link has been stored under
        // user_resume.
        resumeText.setText(getSharedPreferences(session.prefsName, 0).getString("user_resume", ""));
        // The pattern accepts any file type; nothing here checks the type of the chosen file.
        chooseButton.setOnClickListener(v -> filePicker.launch("*/*"));
    }

    public void upload(Uri uri) {
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
            return;
        }
        // Fallback name, used when the display-name query below returns no row.
        String name = uri.getLastPathSegment();
        byte[] bytes;
        // try-with-resources closes the stream; a read failure, including a RuntimeException,
        // stops the upload with a toast before any request is built.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bytes = NetworkUtil.readBytes(in);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Could not read the file", Toast.LENGTH_LONG).show();
            return;
        }
        // A null cursor or an empty result keeps the path-segment name.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        HttpRequest request = HttpRequest.create(AppConstants.uploadResumeUrl);
        request.method = "POST";
        request.timeout = 120000;
        request.addParam("user_id", session.getSessionUserId());
        request.addParam("resume_name", name);
        // NO_WRAP keeps the encoding on one line; the text is about four thirds of the file size,
        // e.g. 300,000 bytes become 400,000 characters.
        request.addParam("resume_data", Base64.encodeToString(bytes, Base64.NO_WRAP));
        request.progressListener = StackTraceCallback.INSTANCE;
        request.responseListener = new JsonResponseCallback() {
            @Override
            public void onStart() {
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
            }

            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                JSONObject root = json.getJSONObject("JOBS_APP");
                // On a non-ok status the stored link and the shown text stay as they were, but the
                // message below still appears.
                if (root.getString("status").equals("ok")) {
                    String link = root.getJSONArray("data").getJSONObject(0).getString("user_resume");
                    session.setUserResume(link);
                    resumeText.setText(link);
                }
                Toast.makeText(UploadResume.this, root.optString("message"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                // Closes the dialog that onStart opened.
                progressDialog.dismiss();
            }
        };
        request.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            confirmLogout(new UploadResumeLogoutListener(this));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
