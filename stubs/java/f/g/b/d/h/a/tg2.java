// Stand-in for the ad SDK's app open ad as the SDK holds it: the ad's remote side (a) and its full-screen callback holder (b). No ad is ever served here, so nothing makes one.
package f.g.b.d.h.a;

import android.os.RemoteException;

import f.g.b.d.a.l_2;
import f.g.b.d.a.u.a;

public class tg2 extends a {

    public final Remote a;
    public final Callbacks b = new Callbacks();

    public tg2(Remote remote) {
        this.a = remote;
    }

    public interface Remote {

        /** Shows the ad over the wrapped activity, telling the callbacks' a of its events. */
        void a(f.g.b.d.f.b activity, Callbacks callbacks) throws RemoteException;
    }

    public static class Callbacks {

        public l_2 a;
    }
}
