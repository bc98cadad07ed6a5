// Stand-in for the ad SDK's app open ad, with its load callback a_2. No ad is ever loaded here, so nothing makes one.
package f.g.b.d.a.u;

import f.g.b.d.a.d_2;

public abstract class a {

    public abstract static class a_2 extends d_2 {
    }
}
