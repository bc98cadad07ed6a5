// Stand-in for the ad SDK's banner view: there is no ad server, so the view stays empty.
package f.g.b.d.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {

    private String adUnitId;
    private g_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Needs the ad unit id and size set first. Nothing is served and no listener is set, so the failure is only logged. */
    public void a(f_2 request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loading an ad.");
        }
        Log.d("AdView", n_2.noFill() + " for banner " + adUnitId + " (" + adSize.a + "x" + adSize.b + " dp)");
    }
}
