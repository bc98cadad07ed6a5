// Stand-in for the ad SDK's interstitial load delivery: hands a failed load to the app's load callback (a), for the loader (b).
package f.g.b.d.h.a;

import f.g.b.d.a.d_2;
import f.g.b.d.a.n_2;

public class lk2 {

    public final d_2 a;
    public final o8 b;

    public lk2(d_2 loadCallback, o8 loader) {
        this.a = loadCallback;
        this.b = loader;
    }

    public void a(n_2 loadAdError) {
        a.a(loadAdError);
    }
}
