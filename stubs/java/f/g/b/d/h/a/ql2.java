// Stand-in for the ad SDK's client registry: j is the one registry, and its b makes the loaders and ad managers for ad units.
package f.g.b.d.h.a;

import android.content.Context;

public class ql2 {

    public static final ql2 j = new ql2();

    public final Clients b = new Clients();

    public static class Clients {

        /** A native ad loader builder for the ad unit. */
        public gm2 a(Context context, String adUnitId, gb adapters) {
            return new gm2(context, adUnitId);
        }

        /** An ad manager for the ad unit in the given format. */
        public jm2 a(Context context, vk2 format, String adUnitId, gb adapters) {
            return new jm2(context, format, adUnitId);
        }
    }
}
