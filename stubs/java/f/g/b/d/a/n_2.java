// Stand-in for the ad SDK's load error: an error (code a, message b) plus the id of the ad response (e, may be null).
package f.g.b.d.a;

public class n_2 extends a {

    /** Code of a request that the server answered without an ad. */
    public static final int NO_FILL = 3;

    public final String e;

    public n_2(int code, String message, String domain, a cause, String responseId) {
        super(code, message, domain, cause);
        this.e = responseId;
    }

    /** The load error every request gets here: there is no ad server, so no ad is ever served. */
    public static n_2 noFill() {
        return new n_2(NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
    }
}
