/*
 * Runs the splash screen's startup against the server, covering device registration, config
 * loading, session expiry, forced update and device blocking. launch resets the static device
 * status and writes the Android ID into secure settings before building the activity, because
 * startup reads both. A fresh nanoTime-based ID makes the device new to the server unless a test
 * reuses it. device looks the record up in the server store while holding the store's lock, and
 * login writes a signed-in session with a chosen last-session time.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.AppConstants;
import utils.AppUtils;
import utils.PrefsStore;

public class LaunchTest extends ServerTest {
    MyApplication app = MyApplication.getInstance();

    // staleStatus: the device status left from an earlier launch, which the config must replace
    SplashActivity launch(String androidId, int staleStatus) {
        AppConstants.deviceStatus = staleStatus;
        // The splash reads this ID to identify the device to the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    JsonObject device(String androidId) {
        // Holds the store's lock while iterating its device list, since server replies may change
        // the list from another thread.
        synchronized (server.store) {
            for (JsonElement e : server.store.devices)
                if (androidId.equals(e.getAsJsonObject().get("devi_android_id").getAsString())) return e.getAsJsonObject();
        }
        // Returns null when the ID was never registered; callers then fail with
        // NullPointerException.
        return null;
    }

    void login(long lastSessionTime) {
        app.setLoggedIn(true);
        app.saveUserSession("7", "Sam", "sam@example.com", "0", "0", "");
        app.setLastSessionTime(lastSessionTime);
    }

    @Test
    public void launchRegistersDeviceLoadsConfigAndOpensIntro() {
        String id = "launch-" + System.nanoTime();
        app.setLoggedIn(false);
        SplashActivity splash = launch(id, 0);
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Device count after the first launch. The relaunch must update this record rather than
        // add another.
        int count = server.store.devices.size();
        JsonObject registered = device(id);
        assertEquals("64 (7.3)", registered.get("devi_app_version").getAsString());
        // known device with a recent session: updated with the user id, session kept
        login(AppUtils.currentTime());
        splash = launch(id, 0);
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // registered is the same JsonObject the store holds, so polling it sees the update once
        // the server applies it.
        waitFor(() -> registered.has("devi_user_id"));
        assertEquals("7", registered.get("devi_user_id").getAsString());
        // the app sends "" for a token and OneSignal id the server already holds: both stay
        assertEquals(PrefsStore.getString("isFCMToken"), registered.get("devi_fcm_token").getAsString());
        assertEquals(PrefsStore.getString("isOneSignalUserId"), registered.get("devi_onesignal_id").getAsString());
        assertFalse(registered.get("devi_fcm_token").getAsString().isEmpty());
        assertEquals(count, server.store.devices.size());
        assertTrue(app.isLoggedIn());
        assertEquals("sam@example.com", app.getEmail());
    }

    @Test
    public void expiredSessionIsClearedAtLaunch() {
        // A last-session time of 1 ms after the epoch is long past, so launch must clear the
        // session.
        login(1L);
        SplashActivity splash = launch("expired-" + System.nanoTime(), 0);
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertFalse(app.isLoggedIn());
        assertEquals("", app.getSessionUserId());
        assertEquals("", app.getEmail());
        assertEquals("", app.getUserName());
    }

    @Test
    public void newerServerVersionOpensUpdateScreen() {
        // The config is shared by all tests, so the old version is saved here and restored in
        // finally even if an assertion fails.
        String old = server.store.config.get("app_version").getAsString();
        server.store.config.addProperty("app_version", "7.4");
        try {
            SplashActivity splash = launch("update-" + System.nanoTime(), 0);
            Intent next = nextStarted(splash);
            assertEquals(UpdateYourApp.class.getName(), next.getComponent().getClassName());
            assertEquals("7.4", next.getStringExtra("version_name"));
            assertTrue(splash.isFinishing());
        } finally {
            server.store.config.addProperty("app_version", old);
        }
    }

    @Test
    public void blockedDeviceGetsForceCloseDialog() {
        SplashActivity splash = launch("blocked-device", 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Force Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Force Close only finishes the splash, and no other screen may start.
        waitFor(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
