// Stand-in for the ad SDK's native ad loader builder: collects the listeners and options, and R0() builds the ad manager that loads.
package f.g.b.d.h.a;

import android.content.Context;
import android.os.RemoteException;

public class gm2 {

    public final Context a;
    public final String b;
    /** Told of loaded native ads; none loads here. */
    public ke c;
    public y2 d;
    /** Told of failed loads. */
    public mk2 e;

    public gm2(Context context, String adUnitId) {
        this.a = context;
        this.b = adUnitId;
    }

    public void a(ke nativeAdListener) throws RemoteException {
        c = nativeAdListener;
    }

    public void a(y2 options) throws RemoteException {
        d = options;
    }

    public void a(mk2 adListener) throws RemoteException {
        e = adListener;
    }

    public jm2 R0() throws RemoteException {
        jm2 adManager = new jm2(a, null, b);
        if (e != null) {
            adManager.a(e);
        }
        return adManager;
    }
}
