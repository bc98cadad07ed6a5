// Stand-in for the ad SDK's start-up: there are no ad networks to start, so start-up completes at once, told from the main looper.
package f.g.b.d.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.g.b.d.a.z.b;
import f.g.b.d.a.z.c_2;

public class jo2 {

    private static jo2 instance;

    public static synchronized jo2 c() {
        if (instance == null) {
            instance = new jo2();
        }
        return instance;
    }

    /** Starts the SDK for the app (appId may be null) and tells the listener, if any, once done. */
    public void a(Context context, String appId, c_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
        }
    }
}
