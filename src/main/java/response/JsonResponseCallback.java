package response;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives the parsed JSON reply of an HttpRequest. */
public abstract class JsonResponseCallback {
    public abstract void onStart();

    public abstract void onSuccess(JSONObject json) throws JSONException;

    public abstract void onFinish();
}
