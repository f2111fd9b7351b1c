package util;

import org.json.JSONObject;

import response.JsonResponseCallback;

/** Reply handler for requests whose answer is not needed. */
public class DefaultResponseHandler extends JsonResponseCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(JSONObject json) {
    }

    @Override
    public void onFinish() {
    }
}
