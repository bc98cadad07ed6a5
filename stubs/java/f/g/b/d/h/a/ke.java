// Stand-in for the ad SDK's native ad delivery: keeps the app's listener (a) for loaded native ads; none loads here.
package f.g.b.d.h.a;

import f.g.b.d.a.d0.b;

public class ke {

    public final b.c_2 a;

    public ke(b.c_2 listener) {
        this.a = listener;
    }
}
