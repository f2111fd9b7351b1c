/*
 * Posts a job application made of the job_id extra, the session user id, the e-mail field and the
 * typed message. The e-mail field is prefilled from the application. Each tap of Send, when
 * online, clears the status line through showMessage and builds a fresh request. Progress and the
 * server reply go to SendEmailProgressListener and SendEmailResponseCallback, which receive this
 * activity.
 */
package com.tellera.canadajobs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.callbacks.SendEmailProgressListener;
import app.ui.callbacks.SendEmailResponseCallback;

import base.BaseActivity;

import network.HttpRequest;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Applies for one job (extra job_id) with the user's e-mail and a message.
 */
public class SendEmail extends BaseActivity {

    public ProgressDialog progressDialog;
    public EditText emailInput;
    public EditText message;
    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Apply");
        progressDialog = new ProgressDialog(this);
        emailInput = findViewById(R.id.edt_email);
        message = findViewById(R.id.edt_message);
        messageText = findViewById(R.id.txt_message);
        // Prefilled but editable; the posted address is whatever the field holds at send time.
        emailInput.setText(MyApplication.getInstance().getEmail());

        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (!NetworkUtil.isConnected(this)) {
                Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
            } else {
                showMessage(null);
                HttpRequest request = HttpRequest.create(AppConstants.applyJobUrl);
                request.method = "POST";
                // Two minutes, in milliseconds.
                request.timeout = 120000;
                // Read from the intent on every tap, so it is always the extra this activity was
                // started with.
                request.addParam("job_id", getIntent().getStringExtra("job_id"));
                request.addParam("user_id", MyApplication.getInstance().getSessionUserId());
                request.addParam("appl_email", emailInput.getText().toString());
                request.addParam("appl_message", message.getText().toString());
                request.progressListener = new SendEmailProgressListener(this);
                request.responseListener = new SendEmailResponseCallback(this);
                request.execute();
            }
        });
    }

    /**
     * Shows the message line; null hides it.
     */
    public void showMessage(String text) {
        messageText.setText(text);
        messageText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
