// Stand-in for the ad SDK's ad format descriptor: the format's name (a).
package f.g.b.d.h.a;

public class vk2 {

    public final String a;

    public vk2(String format) {
        this.a = format;
    }

    /** The app open format. */
    public static vk2 h() {
        return new vk2("app_open");
    }
}
