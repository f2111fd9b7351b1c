/*
 * Drives the sign-in screen against the local job board. For both a seeker (type 1) and a provider
 * (type 2), it checks that the user lands on their own home screen, the session is saved and a
 * user_device link is posted. It also checks that a rejected password leaves the user signed out
 * on the same screen.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import utils.AppConstants;

public class SignInTest extends ServerTest {
    /**
     * Sets the globals first and then builds and fully starts the activity. It fills both fields
     * and clicks sign in, and the caller checks the outcome.
     */
    private static SignInActivity signIn(String email, String password) {
        AppConstants.interstitialAdsEnabled = "1"; // the ad step gets no fill and falls through
        // 4242 is the value the test later expects back as devi_id in the posted user_device
        // record.
        AppConstants.deviceId = 4242;
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        a.emailField.setText(email);
        a.passwordField.setText(password);
        a.signInButton.performClick();
        return a;
    }

    @Test
    public void seekerAndProviderSignInSaveSessionPostDeviceAndOpenTheirHome() {
        // Each row holds the email, the value getSessionUserId must return, which is also compared
        // with the posted user_id, and the home activity that user type must open. Only "2" counts
        // as a job provider.
        String[][] cases = {{"seeker@example.com", "1", MainActivity.class.getName()},
                {"provider@example.com", "2", JobProviderMainActivity.class.getName()}};
        for (String[] c : cases) {
            // Counted before signing in, so the wait below looks only for the record this pass
            // posts, and that record is read at this index.
            int posted = server.store.userDevices.size();
            AppConstants.outlineId = 7; // left by another provider's session
            AppConstants.outlineName = "Other Co";
            SignInActivity a = signIn(c[0], "secret1");
            assertEquals(c[2], nextStarted(a).getComponent().getClassName());
            assertTrue(a.isFinishing());
            MyApplication app = MyApplication.getInstance();
            assertTrue(app.isLoggedIn());
            assertEquals(c[0], app.getEmail());
            assertEquals(c[1], app.getSessionUserId());
            assertEquals(c[1].equals("2"), app.isJobProvider());
            // Signing in must clear the outline id and name set just above, so one provider's
            // company does not carry into the next session.
            assertEquals(0, AppConstants.outlineId);
            assertEquals("", AppConstants.outlineName);
            // The screen change does not prove the device link was stored, so the test waits until
            // the list grows before reading it.
            waitFor(() -> server.store.userDevices.size() > posted);
            JsonObject link = server.store.userDevices.get(posted).getAsJsonObject();
            assertEquals(Integer.parseInt(c[1]), link.get("user_id").getAsInt());
            assertEquals(4242, link.get("devi_id").getAsInt());
        }
    }

    @Test
    public void wrongPasswordToastsServerMessageAndStays() {
        SignInActivity a = signIn("seeker@example.com", "wrong-password");
        // Store's sign_in gives this message for an unknown email or a mismatched password. The
        // toast is awaited rather than read at once.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(MyApplication.getInstance().isLoggedIn());
    }
}
