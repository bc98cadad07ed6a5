// Stand-in for the ad SDK's object wrapper: carries an object (here the activity to show an ad over) across to the SDK.
package f.g.b.d.f;

public class b {

    public final Object a;

    public b(Object wrapped) {
        this.a = wrapped;
    }
}
