package parser;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a reply body into a JSON object. */
public class ResponseParser {

    public JSONObject parse(String body) throws JSONException {
        return new JSONObject(body);
    }
}
