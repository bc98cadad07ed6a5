// Stand-in for the ad SDK's interstitial load callback: a load callback whose loaded ad is an interstitial (f.g.b.d.a.b0.a).
package f.g.b.d.a.b0;

import f.g.b.d.a.d_2;

public abstract class b extends d_2 {
}
