/*
 * Reads and writes single values in one private SharedPreferences file opened from the application
 * instance. Missing keys read as an empty string or 0. Each write is applied asynchronously with
 * apply, while later reads in the same process already see it.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellera.canadajobs.MyApplication;

/** Key-value settings kept in the app's private preferences file. */
public class PrefsStore {

    public static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("com.tellera.canadajobs_EsattoApp", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
