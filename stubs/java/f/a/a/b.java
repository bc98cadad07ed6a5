// Stand-in for the theme engine's entry point: hands out the stored theme configuration of one key.
package f.a.a;

import android.content.Context;

public final class b {

    private b() {
    }

    public static g_2 a(Context context, String key) {
        return new g_2(context, key);
    }
}
