// Stand-in for the ad SDK's native ad: the assets a served native ad offers. No ad is ever served here, so nothing makes one.
package f.g.b.d.a.d0;

public abstract class b {

    /** Advertiser name, or null. */
    public abstract String a();

    /** Body text, or null. */
    public abstract String b();

    /** Call-to-action text, or null. */
    public abstract String c();

    /** Media (image or video) to show in a media view. */
    public abstract MediaContent d();

    /** Price text, or null. */
    public abstract String e();

    /** Star rating, or null. */
    public abstract Double f();

    /** Store name, or null. */
    public abstract String g();

    /** Told of each native ad that loads. */
    public interface c_2 {

        void a(b nativeAd);
    }

    /** The media of a native ad. */
    public interface MediaContent {
    }
}
