// Stand-in for the push SDK: there is no push server, so it keeps its log levels, context and app id and sends nothing.
package f.j;

import android.content.Context;

public final class j2 {

    public enum p {
        NONE,
        VERBOSE
    }

    private static volatile p logLevel = p.NONE;
    private static volatile p visualLevel = p.NONE;
    private static volatile Context context;
    private static volatile String appId;

    private j2() {
    }

    // Sets the two log levels.
    public static void a(p logLevel, p visualLevel) {
        j2.logLevel = logLevel;
        j2.visualLevel = visualLevel;
    }

    // Starts the SDK with the app's context.
    public static void e(Context context) {
        j2.context = context.getApplicationContext();
    }

    // Sets the app id.
    public static void d(String appId) {
        j2.appId = appId;
    }
}
