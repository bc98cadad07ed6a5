// Stand-in for the ad SDK's interstitial ad: what a loaded interstitial offers. No ad is ever loaded here, so nothing makes one.
package f.g.b.d.a.b0;

import android.app.Activity;

import f.g.b.d.a.l_2;

public abstract class a {

    /** Sets the callback for the full-screen events. */
    public abstract void a(l_2 callback);

    /** Shows the ad over the activity. */
    public abstract void a(Activity activity);
}
