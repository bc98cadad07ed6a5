// Stand-in for the remote config value reader: c holds the fetched values, d the in-app defaults. No config server sends any, and the app sets no defaults, so both stay empty and every lookup is null.
package f.g.d.y.i;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class g_2 {

    public final Map<String, Object> c = new HashMap<>();
    public final Map<String, Object> d = new HashMap<>();

    /** The value under key as a Long, or null when it is absent or not a whole number. */
    public static Long a(Map<String, Object> values, String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** A fixed copy of the values. */
    public static Map<String, Object> a(Map<String, Object> values) {
        return Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** Tells listeners that key was read from values; the app registers none, so no one is told. */
    public void a(String key, Map<String, Object> values) {
    }

    /** Logs that no value of the type exists for key. */
    public static void a(String key, String type) {
        Log.w("RemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
