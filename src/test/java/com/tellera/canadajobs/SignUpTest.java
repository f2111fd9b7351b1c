/*
 * Checks the sign-up screen. A country must first be chosen through a filterable picker dialog,
 * and name, email and password are then checked one field at a time. A valid form creates the
 * account and returns to sign-in. A second case shows that an already registered email leaves the
 * user count unchanged and the screen open.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends ServerTest {
    // Opens the picker, types the filter and picks the first match.
    private static SignUpActivity pickCountry(String filter) {
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The picker field starts out null, so the test waits for it before the click that shows
        // the dialog.
        waitFor(() -> a.locationDialog != null);
        a.changeCityLayout.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Reaches into the dialog's layout by position: child 1 of its first view is the filter
        // field and child 2 is the result list. Reordering that layout breaks this helper.
        ViewGroup box = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText(filter);
        ListView list = (ListView) box.getChildAt(2);
        // Exactly one country must survive the filter, so clicking position 0 is unambiguous.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertFalse(d.isShowing());
        return a;
    }

    private static void fill(SignUpActivity a, String name, String email, String password) {
        a.nameField.setText(name);
        a.emailField.setText(email);
        a.passwordField.setText(password);
        a.signUpButton.performClick();
    }

    /**
     * Gives the field's error text, or null when none is set, so assertNull can show that a field
     * was not validated yet.
     */
    private static String error(EditText e) {
        return e.getError() == null ? null : e.getError().toString();
    }

    @Test
    public void countryFromFilteredPickerRulesInOrderThenAccountCreated() {
        SignUpActivity none = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        none.signUpButton.performClick(); // no country yet: only a toast
        assertEquals("Please select your country", ShadowToast.getTextOfLatestToast());
        SignUpActivity a = pickCountry("mex"); // second in the full list, first after filtering
        assertEquals("Mexico", a.countryNameText.getText().toString());
        // nanoTime makes the address unique per run, so it cannot match an account already in the
        // store.
        String email = "new" + System.nanoTime() + "@example.com";
        // The name is checked first. A two-letter name is refused even with padding, and while the
        // name fails, the email gets no error yet.
        fill(a, "  ab  ", "bad@", " ");
        assertEquals("Enter Valid Full Name", error(a.nameField));
        assertNull(error(a.emailField));
        // 36 characters is too long, while a padded seven-letter name passes on the next attempt.
        fill(a, "x".repeat(36), "bad@", " ");
        assertEquals("Enter Valid Full Name", error(a.nameField));
        // With a valid name, the bad email is now flagged, and the blank password still has no
        // error.
        fill(a, " Ann Lee ", "bad@", " ");
        assertEquals("Please Check and Enter a valid Email Address", error(a.emailField));
        assertNull(error(a.passwordField));
        // A whitespace-only password counts as missing. abc12 is refused with a different message,
        // and abc123 below is accepted.
        fill(a, "Ann Lee", email, "   ");
        assertEquals("This field is required.", error(a.passwordField));
        fill(a, "Ann Lee", email, "abc12");
        assertEquals("Enter a Password Correctly", error(a.passwordField));
        // None of the failing attempts left the screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Choosing the provider role is what makes the stored user_type "2".
        a.jobProviderRadio.setChecked(true);
        fill(a, "Ann Lee", email, "abc123");
        Intent next = nextStarted(a);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sign up successful", ShadowToast.getTextOfLatestToast());
        // Store's sign_up appends the new user, so the newest record is the last one. The picked
        // Mexico is sent as country id 2.
        JsonObject user = server.store.users.get(server.store.users.size() - 1).getAsJsonObject();
        assertEquals(email, user.get("user_email").getAsString());
        assertEquals("abc123", user.get("user_password").getAsString());
        assertEquals("2", user.get("user_type").getAsString());
        assertEquals(2, user.get("user_coun_id").getAsInt());
    }

    @Test
    public void duplicateEmailShowsServerMessageAndStays() {
        SignUpActivity a = pickCountry("can");
        // Counted after the picker so that the comparison below shows sign_up added no one.
        int users = server.store.users.size();
        fill(a, "Sam Again", "seeker@example.com", "secret1");
        // Store's sign_up returns this before adding anything when the email already exists,
        // matched without regard to case.
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(users, server.store.users.size());
    }
}
