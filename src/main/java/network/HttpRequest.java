/*
 * Runs one HTTP call. The caller sets url, method, timeout, parser and listeners, adds params,
 * then calls execute. execute posts to the main looper to fire both onStart callbacks, and only
 * then queues send on the shared pool. send does the blocking request and posts the body or
 * IOException back. deliver, on the main thread, parses the body, calls onSuccess or onError, and
 * then calls both onFinish.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import parser.ResponseParser;
import response.JsonResponseCallback;
import utils.NetworkUtil;

/**
 * One HTTP call sent on a background thread; its callbacks run on the main looper. GET sends the
 * params in the query, POST as a form body.
 */
public class HttpRequest {
    /**
     * Cached pool: it uses one thread per concurrent request and reuses idle ones, and daemon
     * threads do not keep the JVM alive, for example when unit tests end.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpRequest");
        thread.setDaemon(true);
        return thread;
    });

    public String url;
    public String method = "GET";
    public int timeout = 30000;
    public ResponseParser parser = new ResponseParser();
    public RequestCallback progressListener;
    public JsonResponseCallback responseListener;
    public final StringBuilder params = new StringBuilder();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpRequest create(String url) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        return request;
    }

    public void addParam(String name, String value) {
        try {
            // The & goes only between pairs, so addParam("q","a b") then addIntParam("page",2)
            // gives q=a+b&page=2; a null value is sent as an empty one.
            params.append(params.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addIntParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public void execute() {
        // Posting keeps onStart on the main thread whatever thread calls execute, and send is
        // queued only after both onStart calls have run.
        mainHandler.post(() -> {
            if (progressListener != null) progressListener.onStart();
            if (responseListener != null) responseListener.onStart();
            EXECUTOR.execute(this::send);
        });
    }

    public void send() {
        String body = null;
        IOException error = null;
        try {
            boolean post = "POST".equals(method);
            // GET appends params with & when the URL already has a query, so ...?action=x becomes
            // ...?action=x&a=1; POST keeps the URL and sends the params as the body.
            String target = post || params.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + params;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method);
            try {
                if (post) {
                    byte[] form = params.toString().getBytes(StandardCharsets.UTF_8);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Fixed-length mode needs the byte count first; encoded params are ASCII, so
                    // the byte count equals the character count.
                    connection.setFixedLengthStreamingMode(form.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form);
                    }
                }
                // Status 400 or above reads the error stream, which may be null and then gives an
                // empty body; that body is still parsed and passed to onSuccess.
                try (InputStream stream = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                    body = stream == null ? "" : NetworkUtil.readAll(stream);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            error = e;
        }
        final String result = body;
        final IOException failure = error;
        mainHandler.post(() -> deliver(result, failure));
    }

    public void deliver(String body, IOException failure) {
        try {
            if (failure != null) {
                // A transport failure reaches only progressListener; responseListener gets no
                // error call, just onFinish.
                if (progressListener != null) progressListener.onError(failure);
            } else {
                JSONObject json = parser.parse(body);
                if (responseListener != null) responseListener.onSuccess(json);
            }
        } catch (JSONException e) {
            // Catches both an unparsable body and a JSONException thrown inside onSuccess.
            if (progressListener != null) progressListener.onError(e);
        } finally {
            if (progressListener != null) progressListener.onFinish();
            if (responseListener != null) responseListener.onFinish();
        }
    }
}
