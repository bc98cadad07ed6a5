// Stand-in for the ad SDK's error value: code a, message b, domain c and the error that caused it (d, may be null).
package f.g.b.d.a;

public class a {

    public final int a;
    public final String b;
    public final String c;
    public final a d;

    public a(int code, String message, String domain, a cause) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
    }

    @Override
    public String toString() {
        return c + " error " + a + ": " + b;
    }
}
