// Stand-in for the ad SDK's native ad loader: sends each request to the ad manager it was built with.
package f.g.b.d.a;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import f.g.b.d.h.a.jm2;
import f.g.b.d.h.a.tk2;

public class e_2 {

    public final Context a;
    public final jm2 b;

    public e_2(Context context, jm2 adManager) {
        this.a = context;
        this.b = adManager;
    }

    public void a(f_2 request) {
        try {
            b.b(tk2.a(a, request.a));
        } catch (RemoteException e) {
            Log.e("AdLoader", "Failed to load ad.", e);
        }
    }
}
