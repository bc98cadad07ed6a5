// Stand-in for the ad SDK's interstitial loader: the context (a) and the ad manager (b) for one ad unit.
package f.g.b.d.h.a;

import android.content.Context;

public class o8 {

    public final Context a;
    public final jm2 b;

    public o8(Context context, String adUnitId) {
        this.a = context;
        // An interstitial has no format size to give.
        this.b = new jm2(context, null, adUnitId);
    }
}
