// Stand-in for the ad SDK's ad event delivery: hands a failed load to the app's ad listener (a).
package f.g.b.d.h.a;

import f.g.b.d.a.c_2;
import f.g.b.d.a.n_2;

public class mk2 {

    public final c_2 a;

    public mk2(c_2 listener) {
        this.a = listener;
    }

    public void a(n_2 loadAdError) {
        a.a(loadAdError);
    }
}
