/*
 * Builds the sign-up form and takes it through three asynchronous stages. First, a GET for the
 * country list is answered by SignUpCountriesHandler. Next, the sign-up button starts a Validator
 * run. Last, the form is POSTed, with SignUpResponseHandler answering and SignUpProgressListener
 * receiving progress. Each handler is given this activity, which is how results come back into its
 * public fields. The Validator calls back into onValidationSucceeded or onValidationFailed, so the
 * form is submitted only after the annotated rules pass and a country id is present.
 */
package com.tellera.canadajobs;

import parser.ResponseParser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

import base.BaseActivity;

import app.ui.callbacks.SignUpCountriesHandler;
import app.ui.callbacks.SignUpProgressListener;
import app.ui.callbacks.SignUpResponseHandler;
import app.ui.callbacks.StackTraceCallback;

import java.util.ArrayList;

import models.Country;

import dialog.LocationDialog;

import network.HttpRequest;

import helpers.BundleFactory;

import utils.AppConstants;
import utils.NetworkUtil;

/**
 * Sign-up screen. It loads the country list, lets the user pick a role and enter name, email and
 * password, and posts them once the Validator has checked the annotated fields. The order values
 * on the rule annotations run 1 to 7 across the three fields.
 */
public class SignUpActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Saripaar checks rules in ascending order, and onValidationFailed receives a single view and
     * rule, so the order numbers decide which message the user sees first. For the name, Required
     * runs first, then the trimmed length must fall in 3 to 35. For example, "  Al " trims to
     * "Al", length 2, and fails with the full-name message.
     */
    @Required(order = 1)
    @TextRule(order = 2, minLength = 3, maxLength = 35, message = "Enter Valid Full Name", trim = true)
    public EditText nameField;

    /**
     * Required (3) runs before the email format check (4), so an empty field reports the Required
     * failure rather than the email message.
     */
    @Email(order = 4, message = "Please Check and Enter a valid Email Address")
    @Required(order = 3)
    public EditText emailField;

    /**
     * Password rules run Required (5), then Password (6), then the six-character minimum (7). A
     * five-character entry that passes 5 and 6 stops at 7 with "Enter a Password Correctly".
     */
    @Password(order = 6, message = "Enter a Valid Password")
    @Required(order = 5)
    @TextRule(order = 7, minLength = 6, message = "Enter a Password Correctly")
    public EditText passwordField;

    public Button signUpButton;
    public TextView signInText;
    public RadioButton jobProviderRadio;

    /**
     * Both lists start empty in onCreate, and this class adds nothing to them.
     */
    public ArrayList<String> stringList;
    public LocationDialog locationDialog;
    public ArrayList<Country> cityList;
    /**
     * These are filled from the text fields in onValidationSucceeded just before the POST, so they
     * hold the last submitted values, not live input.
     */
    public String fullName;
    public String email;
    public String password;
    public String countryId;
    public TextView countryNameText;
    public LinearLayout changeCityLayout;
    public Validator validator;
    public ProgressDialog progressDialog;
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        analytics = FirebaseAnalytics.getInstance(this);
        MyApplication.getInstance();
        cityList = new ArrayList<>();
        stringList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);

        // Initialize views
        nameField = findViewById(R.id.edt_name);
        emailField = findViewById(R.id.edt_email);
        passwordField = findViewById(R.id.edt_password);
        countryNameText = findViewById(R.id.txt_country_name);
        changeCityLayout = findViewById(R.id.linearLayout_changeCity);
        signUpButton = findViewById(R.id.button_sign_up);
        signInText = findViewById(R.id.text_sign_in);
        jobProviderRadio = findViewById(R.id.rbJobProvider);
        RadioButton jobSeekerRadio = findViewById(R.id.rbJobSeeker);

        // Without a connection only a toast is shown, and nothing in this class retries the
        // country request.
        if (NetworkUtil.isConnected(this)) {
            String url = AppConstants.countryListUrl;
            HttpRequest request = HttpRequest.create(url);
            request.method = "GET";
            request.timeout = 120000;
            request.progressListener = StackTraceCallback.INSTANCE;
            request.responseListener = new SignUpCountriesHandler(this);
            request.execute();
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }

        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the country check, so blocked clicks are
                // counted too.
                Bundle bundle = BundleFactory.create("signup", "Sign Up Button");
                analytics.logEvent("sign_up_button", bundle);
                // countryId is not assigned anywhere in this class, so sign-up stays blocked until
                // something outside it sets the country. validator is created at the end of
                // onCreate, before any click can be handled.
                if (countryId != null) {
                    Log.e("", "CountryId: " + countryId);
                    validator.validate();
                } else {
                    Toast.makeText(SignUpActivity.this, "Please select your country", Toast.LENGTH_SHORT).show();
                }
            }
        });

        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                Bundle bundle = BundleFactory.create("signin", "Sign in Screen");
                analytics.logEvent("sign_in_screen_event", bundle);
                // CLEAR_TOP removes any activities above an existing SignInActivity in the back
                // stack and brings that one forward. This activity is not finished here, so it may
                // be among those removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        changeCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only once something has assigned it; taps before then do
                // nothing.
                if (locationDialog != null) {
                    locationDialog.show();
                }
            }
        });

        validator = new Validator(this);
        // This activity is the validator's listener, so onValidationSucceeded and
        // onValidationFailed are where validation results arrive.
        validator.setValidationListener(this);
    }

    /**
     * Initiates the sign-up process.
     */
    @Override
    public final void onValidationSucceeded() {
        // Connectivity is checked again at submission because it can change after onCreate.
        if (NetworkUtil.isConnected(this)) {
            fullName = nameField.getText().toString();
            email = emailField.getText().toString();
            password = passwordField.getText().toString();
            // Any state other than job provider checked, including neither radio being selected,
            // is sent as "1".
            String userType = jobProviderRadio.isChecked() ? "2" : "1";
            String url = AppConstants.signUpUrl;
            HttpRequest request = HttpRequest.create(url);
            request.method = "POST";
            request.timeout = 120000;
            // Only this POST sets a ResponseParser; the country GET in onCreate leaves the parser
            // unset.
            request.parser = new ResponseParser();
            request.addParam("user_type", userType);
            // countryId is non-null here because the click handler calls validate only after that
            // check.
            request.addParam("user_coun_id", countryId);
            request.addParam("user_name", fullName);
            request.addParam("user_email", email);
            request.addParam("user_password", password);
            request.progressListener = new SignUpProgressListener(this);
            request.responseListener = new SignUpResponseHandler(this);
            request.execute();
        } else {
            Toast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onValidationFailed(View view, Rule<?> failedRule) {
        // Only EditText views get focus and an inline error. All three annotated fields are
        // EditTexts, so the toast branch applies only to other view types.
        String message = failedRule.getFailureMessage();
        if (view instanceof EditText) {
            view.requestFocus();
            ((EditText) view).setError(message);
        } else {
            Toast.makeText(this, "Record Not Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
