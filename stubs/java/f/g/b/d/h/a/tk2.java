// Stand-in for the ad SDK's request as sent: the asking app's package (a) and the request's test devices (b).
package f.g.b.d.h.a;

import android.content.Context;

import java.util.List;

public class tk2 {

    public final String a;
    public final List<String> b;

    public tk2(String packageName, List<String> testDevices) {
        this.a = packageName;
        this.b = testDevices;
    }

    public static tk2 a(Context context, go2 request) {
        return new tk2(context.getPackageName(), request.a);
    }
}
