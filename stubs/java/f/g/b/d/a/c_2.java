// Stand-in for the ad SDK's ad listener: a(error) on a failed load, b(code) its older form, K() once an ad has loaded; each ignored unless overridden.
package f.g.b.d.a;

public abstract class c_2 {

    public void a(n_2 loadAdError) {
    }

    public void b(int errorCode) {
    }

    public void K() {
    }
}
