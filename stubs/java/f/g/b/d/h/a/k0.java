// Stand-in for an obfuscated helper the app calls for its theme key, that key's accent colour, and logging.
package f.g.b.d.h.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;

import androidx.preference.PreferenceManager;

import f.a.a.g_2;

public final class k0 {

    private static final String TAG = "Ads";

    private k0() {
    }

    // "dark_theme" when the dark_theme preference is on, else "light_theme".
    public static String a(Context context) {
        boolean dark = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false);
        return dark ? "dark_theme" : "light_theme";
    }

    // The accent colour of the current key's style, or of the context's theme when the key is not configured.
    public static int d(Context context) {
        g_2 theme = f.a.a.b.a(context, a(context));
        int[] attrs = {androidx.appcompat.R.attr.colorAccent};
        TypedArray values = theme.b() && theme.style() != 0
                ? context.obtainStyledAttributes(theme.style(), attrs)
                : context.obtainStyledAttributes(attrs);
        try {
            return values.getColor(0, Color.BLACK);
        } finally {
            values.recycle();
        }
    }

    public static void d(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void b(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void n(String message) {
        Log.i(TAG, message);
    }
}
