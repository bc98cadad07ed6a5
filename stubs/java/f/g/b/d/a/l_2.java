// Stand-in for the ad SDK's full-screen content callback: a() dismissed, a(error) failed to show, b() shown; each ignored unless overridden.
package f.g.b.d.a;

public abstract class l_2 {

    public void a() {
    }

    public void a(a adError) {
    }

    public void b() {
    }
}
