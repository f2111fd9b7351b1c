/*
 * Drives the profile-editing screen under Robolectric against the job-board server that ServerTest
 * starts. It checks that the screen loads the user's name and country from the server, writes
 * edits back, sends seekers and providers to different home screens, and logs out. Each test first
 * creates a session with newSession and then opens the activity. open waits until the country
 * spinner is filled, so spinner checks and saves run only after the country list reply has been
 * applied.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import utils.PrefsStore;

public class EditProfileTest extends ServerTest {
    /**
     * Builds and fully starts the activity, then blocks until the spinner holds the given number
     * of countries. The callers here pass 2. If the count is never reached, waitFor fails once its
     * loop runs out.
     */
    static EditProfileActivity open(int countries) {
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> a.countrySpinner.getCount() == countries);
        return a;
    }

    /**
     * Reads the stored profile straight from the server's store, not through the app, taking the
     * first element of the reply's data array. Assertions therefore see what the save wrote on the
     * server.
     */
    static JsonObject profile(String id) {
        return server.store.handle("profile", Map.of("user_id", id), "").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void seekerSeesOwnServerNameAndCountryAndSaveUpdatesServerThenOpensMain() {
        String id = newSession("1", "Old Name");
        // Changes the server copy first, so the screen must show the server's name and country
        // rather than the values newSession saved locally.
        server.store.handle("edit_profile", Map.of("user_id", id, "user_name", "Renamed Before", "user_coun_id", "2"), "");
        PrefsStore.putInt("isCountryId", 1); // the app's country is not the user's
        EditProfileActivity a = open(2);
        assertEquals("Renamed Before", a.inputField.getText().toString());
        assertEquals("Mexico", a.countrySpinner.getSelectedItem());
        a.inputField.setText("New Name");
        a.saveButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("New Name", profile(id).get("user_name").getAsString());
        assertEquals("2", profile(id).get("coun_id").getAsString());
    }

    @Test
    public void providerSeesServerErrorThenSaveOpensProviderHome() {
        String id = newSession("2", "Pro Edit");
        PrefsStore.putInt("isCountryId", 1);
        EditProfileActivity a = open(2);
        // An empty name is still submitted, and the test expects the server's refusal text on
        // screen with no new activity started.
        a.inputField.setText("");
        a.saveButton.performClick();
        waitFor(() -> a.messageText.getVisibility() == View.VISIBLE);
        assertEquals("Please enter your name", a.messageText.getText().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The retry on the same activity must succeed and open the provider home rather than
        // MainActivity.
        a.inputField.setText("Pro Renamed");
        a.saveButton.performClick();
        assertEquals(JobProviderMainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("Pro Renamed", profile(id).get("user_name").getAsString());
    }

    @Test
    public void menuLogoutLogsOutToSignIn() {
        newSession("1", "Lou Out");
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadowOf(a).clickMenuItem(R.id.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(MyApplication.getInstance().isLoggedIn());
    }
}
