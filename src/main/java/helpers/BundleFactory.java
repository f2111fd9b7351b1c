/*
 * Wraps one string key and value in a new Bundle, for use as analytics event parameters.
 */
package helpers;

import android.os.Bundle;

/** Builds a one-entry analytics bundle. */
public class BundleFactory {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
