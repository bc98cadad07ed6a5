// Stand-in for the ad SDK's banner size: width a and height b in dp.
package f.g.b.d.a;

import android.content.Context;

public class g_2 {

    public final int a;
    public final int b;

    public g_2(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** A banner as wide as the given width: the 50 dp banner height, or the 90 dp leaderboard height from 728 dp on. */
    public static g_2 a(Context context, int width) {
        return new g_2(width, width >= 728 ? 90 : 50);
    }
}
