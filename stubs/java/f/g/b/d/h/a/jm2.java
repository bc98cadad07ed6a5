// Stand-in for the ad SDK's ad manager for one ad unit: there is no ad server, so every load fails with no fill, told from the main looper.
package f.g.b.d.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import f.g.b.d.a.n_2;

public class jm2 {

    public final Context a;
    /** The ad format, or null when none applies. */
    public final vk2 b;
    public final String c;
    /** Options of an app open ad. */
    public al2 d;
    /** Told of app open loads. */
    public rg2 e;
    /** Told of native loads. */
    public mk2 g;

    public jm2(Context context, vk2 format, String adUnitId) {
        this.a = context;
        this.b = format;
        this.c = adUnitId;
    }

    public void a(al2 options) throws RemoteException {
        d = options;
    }

    public void a(rg2 loadCallback) throws RemoteException {
        e = loadCallback;
    }

    public void a(mk2 adListener) throws RemoteException {
        g = adListener;
    }

    /** Loads an ad for the listeners set here: each one set when the answer comes is told of no fill. */
    public void b(tk2 request) throws RemoteException {
        post(() -> {
            n_2 error = n_2.noFill();
            if (e != null) {
                e.a(error);
            }
            if (g != null) {
                g.a(error);
            }
        });
    }

    /** Loads an interstitial: the callback is told of no fill. */
    public void a(tk2 request, lk2 callback) throws RemoteException {
        post(() -> callback.a(n_2.noFill()));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
