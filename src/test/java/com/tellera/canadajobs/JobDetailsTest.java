/*
 * Exercises the job details screen and the application form it leads to, using jobs and users held
 * by the server. Details load asynchronously, so the first test waits for a non-empty title before
 * reading the fields. An unknown job is detected only through the server's toast. The form tests
 * read sent applications directly from the server store, confirming either that a post was made
 * or, for an unknown user, that none was added.
 */
package com.tellera.canadajobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JobDetailsTest extends ServerTest {
    /**
     * Returns a TextView's text by id. If the id names a view of another type, the cast throws
     * ClassCastException.
     */
    static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void detailsShowServerJobAndApplyOpensSendEmail() {
        JobDetailsActivity a = Robolectric.buildActivity(JobDetailsActivity.class, new Intent().putExtra("job_id", "1")).setup().get();
        // An empty title means the reply has not been applied yet.
        waitFor(() -> !text(a, R.id.txt_title).isEmpty());
        assertEquals("Software Developer", text(a, R.id.txt_title));
        assertEquals("Maple Tech Solutions", text(a, R.id.txt_company));
        assertEquals("City: Vancouver", text(a, R.id.txt_city));
        assertEquals("Type: Part Time", text(a, R.id.txt_type));
        assertEquals("Salary: $42,000/year", text(a, R.id.txt_salary));
        assertEquals("Join our team in a friendly workplace.", text(a, R.id.txt_description));
        a.findViewById(R.id.btn_apply).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SendEmail.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("job_id"));
    }

    @Test
    public void unknownJobShowsServerMessage() {
        // The server holds no job under this id, and only the toast text is checked.
        Robolectric.buildActivity(JobDetailsActivity.class, new Intent().putExtra("job_id", "99999")).setup();
        waitFor(() -> "No job found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedInUserApplicationIsPostedAndReturnsToMain() {
        MyApplication.getInstance().saveUserSession("1", "Sam Seeker", "seeker@example.com", "0", "0", "");
        SendEmail a = Robolectric.buildActivity(SendEmail.class, new Intent().putExtra("job_id", "2")).setup().get();
        // The email field comes prefilled from the session saved above.
        assertEquals("seeker@example.com", a.emailInput.getText().toString());
        // nanoTime makes the message unique, so the loop below finds this run's application among
        // earlier ones in the shared store.
        String msg = "Hire me " + System.nanoTime();
        a.message.setText(msg);
        // Sending with an empty email must show the server's message before the valid retry below.
        a.emailInput.setText("");
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> a.messageText.getVisibility() == View.VISIBLE);
        assertEquals("Please enter your email", a.messageText.getText().toString());
        a.emailInput.setText("seeker@example.com");
        a.findViewById(R.id.btn_send).performClick();
        Intent i = nextStarted(a);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(a.isFinishing());
        JsonObject sent = null;
        // Keeps the last match. If nothing matched, sent stays null and the next line throws
        // NullPointerException instead of failing an assertion.
        for (JsonElement e : server.store.applications) if (msg.equals(e.getAsJsonObject().get("appl_message").getAsString())) sent = e.getAsJsonObject();
        assertEquals(2, sent.get("job_id").getAsInt());
        assertEquals(1, sent.get("user_id").getAsInt());
        assertEquals("seeker@example.com", sent.get("appl_email").getAsString());
    }

    @Test
    public void unknownUserSeesServerMessage() {
        MyApplication.getInstance().saveUserSession("99999", "", "", "0", "0", "");
        SendEmail a = Robolectric.buildActivity(SendEmail.class, new Intent().putExtra("job_id", "2")).setup().get();
        // Counted before sending, so the final check shows that nothing was added.
        int before = server.store.applications.size();
        a.emailInput.setText("nobody@example.com");
        a.findViewById(R.id.btn_send).performClick();
        waitFor(() -> a.messageText.getVisibility() == View.VISIBLE);
        assertEquals("Please sign in to apply", a.messageText.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(before, server.store.applications.size());
    }
}
