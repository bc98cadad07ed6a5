// Stand-in for the ad SDK's app open options: the screen orientation (a) the ad is for.
package f.g.b.d.h.a;

public class al2 {

    public final int a;

    public al2(int orientation) {
        this.a = orientation;
    }
}
