// Stand-in for the ad SDK's load callback of a full-screen ad: a(ad) once loaded, a(error) when the load failed.
package f.g.b.d.a;

public abstract class d_2 {

    public void a(Object loadedAd) {
    }

    public void a(n_2 loadAdError) {
    }
}
