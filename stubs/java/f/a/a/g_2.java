// Stand-in for the theme engine's per-key theme configuration, kept in SharedPreferences: a style and two flags, saved by a().
package f.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class g_2 {

    private static final String PREFERENCES = "theme_engine";

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private final String key;

    g_2(Context context, String key) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        this.key = key;
    }

    // Whether this key's configuration has been saved.
    public boolean b() {
        return preferences.getBoolean(key + ".configured", false);
    }

    // The style saved for this key, or 0 when none is.
    public int style() {
        return preferences.getInt(key + ".style", 0);
    }

    public g_2 a(int styleRes) {
        editor.putInt(key + ".style", styleRes);
        return this;
    }

    public g_2 a(boolean flag) {
        editor.putBoolean(key + ".flag_a", flag);
        return this;
    }

    public g_2 b(boolean flag) {
        editor.putBoolean(key + ".flag_b", flag);
        return this;
    }

    // Saves the changes made through this configuration and marks the key configured.
    public void a() {
        editor.putBoolean(key + ".configured", true);
        editor.commit();
    }
}
