// Stand-in for the ad SDK's app open load delivery: hands a failed load to the app's load callback (a) for ad unit b.
package f.g.b.d.h.a;

import f.g.b.d.a.n_2;
import f.g.b.d.a.u.a;

public class rg2 {

    public final a.a_2 a;
    public final String b;

    public rg2(a.a_2 loadCallback, String adUnitId) {
        this.a = loadCallback;
        this.b = adUnitId;
    }

    public void a(n_2 loadAdError) {
        a.a(loadAdError);
    }
}
