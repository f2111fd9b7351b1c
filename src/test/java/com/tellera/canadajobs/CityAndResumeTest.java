/*
 * Robolectric tests against the test server. One checks the city list for a stored country and the
 * search that a city click opens. The other uploads a picked resume, first under a rejected
 * session and then under a valid one, and then logs out.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppConstants;
import utils.PrefsStore;

public class CityAndResumeTest extends ServerTest {
    @Test
    public void storedCountryCitiesListedAndClickOpensCitySearch() {
        // Country 1 is stored under isCountryId before the screen starts, and its four cities are
        // expected in server order.
        PrefsStore.putInt("isCountryId", 1);
        CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
        waitFor(() -> a.cityList.getAdapter() != null);
        ListAdapter ad = a.cityList.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) names.add(ad.getItem(i));
        assertEquals(List.of("Toronto", "Vancouver", "Montreal", "Calgary"), names);
        // Position 1 is the second city, so the search gets city_id "2" and that city's name, with
        // search_query as the literal string "null".
        a.cityList.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("city_id"));
        assertEquals("Vancouver", i.getStringExtra("city_name"));
        assertEquals("null", i.getStringExtra("search_query"));
    }

    /**
     * Clicks choose-file, checks that a GET_CONTENT picker was requested, then answers with
     * RESULT_OK and the URI; the bytes are registered first so the activity can read them once the
     * result arrives.
     */
    static void pick(UploadResume a, Uri uri, byte[] data) {
        a.findViewById(R.id.button_choose_file).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pickedResumeIsUploadedAndStoredThenLogout() {
        // nanoTime makes the email unique, so it cannot clash with accounts that other tests
        // created in the same store.
        String email = "cv" + System.nanoTime() + "@example.com";
        JsonObject r = server.store.handle("sign_up", Map.of("user_type", "1", "user_coun_id", "1", "user_name", "Cv",
                "user_email", email, "user_password", "secret1"), "").getAsJsonObject();
        String uid = r.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
        MyApplication app = MyApplication.getInstance();
        // This session uses an id other than the one just signed up, so the first upload is
        // refused with the sign-in toast and the old link stays.
        app.saveUserSession("99999", "Cv", email, "0", "1", "old-link");
        app.setLoggedIn(true);
        UploadResume a = Robolectric.buildActivity(UploadResume.class).setup().get();
        assertEquals("old-link", a.resumeText.getText().toString());
        byte[] cv = ("CV of " + uid + "\u00ff").getBytes(StandardCharsets.ISO_8859_1); // not UTF-8 text
        pick(a, Uri.parse("content://files/a/cv.pdf"), cv);
        waitFor(() -> "Please sign in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("old-link", a.resumeText.getText().toString());
        // Same session details with the real id and "0" in place of "1", so the second upload is
        // accepted.
        app.saveUserSession(uid, "Cv", email, "0", "0", "old-link");
        pick(a, Uri.parse("content://files/b/cv.pdf"), cv);
        waitFor(() -> "Resume uploaded".equals(ShadowToast.getTextOfLatestToast()));
        String link = AppConstants.serverUrl + "resumes/" + uid + "/cv.pdf";
        assertEquals(link, a.resumeText.getText().toString());
        // The new link is expected both on screen and under user_resume in the prefs file.
        assertEquals(link, app.getSharedPreferences(app.prefsName, 0).getString("user_resume", ""));
        assertArrayEquals(cv, server.store.resumes.get(uid + "/cv.pdf"));
        // Earlier started activities are cleared, so the next one seen is the sign-in screen
        // opened by confirming logout.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(a).clickMenuItem(R.id.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(app.isLoggedIn());
    }
}
