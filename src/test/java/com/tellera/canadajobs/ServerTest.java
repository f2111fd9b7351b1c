package com.tellera.canadajobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import jobboard.JobBoardServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against the job-board stand-in, started once on the port of the app's server_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static JobBoardServer server;

    @Before
    public void startServer() {
        if (server == null) server = JobBoardServer.start(Uri.parse(RuntimeEnvironment.getApplication()
                .getString(R.string.server_url)).getPort());
    }

    /** Advances the main looper (and its clock) until the condition holds, while replies arrive. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs up a fresh user of the type ("1" seeker, "2" provider) on the server, stores it as the session, returns its id. */
    public static String newSession(String type, String name) {
        String email = "u" + System.nanoTime() + "@example.com";
        JsonObject r = server.store.handle("sign_up", Map.of("user_type", type, "user_coun_id", "1", "user_name", name,
                "user_email", email, "user_password", "secret1"), "").getAsJsonObject();
        String id = r.getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
        MyApplication app = MyApplication.getInstance();
        app.saveUserSession(id, name, email, "0", "0", "");
        app.setLoggedIn(true);
        app.setJobProvider(type.equals("2"));
        return id;
    }
}
