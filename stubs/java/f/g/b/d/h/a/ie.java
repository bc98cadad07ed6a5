// Stand-in for the ad SDK's native ad as the SDK holds it: the ad's remote side (a) and its icon (c, may be null). No ad is ever served here, so nothing makes one.
package f.g.b.d.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import f.g.b.d.a.d0.b;

public abstract class ie extends b {

    public final Remote a;
    public final Icon c;

    protected ie(Remote remote, Icon icon) {
        this.a = remote;
        this.c = icon;
    }

    public interface Remote {

        /** The headline. */
        String p() throws RemoteException;

        void destroy() throws RemoteException;
    }

    public static class Icon {

        public final Drawable b_3;

        public Icon(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
