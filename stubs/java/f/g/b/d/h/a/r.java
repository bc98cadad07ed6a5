// Stand-in for the ad SDK's video options as sent: whether video starts muted (a).
package f.g.b.d.h.a;

import f.g.b.d.a.d0.c_2;

public class r {

    public final boolean a;

    public r(c_2.VideoOptions videoOptions) {
        this.a = videoOptions.startMuted;
    }
}
