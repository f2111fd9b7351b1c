// Stand-in for AdColony's option helpers: put a value into an options map.
package c5;

import java.util.Map;

public final class p21 {
    public static void i(Map<String, Object> options, String key, String value) {
        options.put(key, value);
    }

    public static void o(Map<String, Object> options, String key, boolean value) {
        options.put(key, value);
    }
}
