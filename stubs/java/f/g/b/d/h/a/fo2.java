// Stand-in for the ad SDK's ad request options being built: the test devices (d) a request names.
package f.g.b.d.h.a;

import java.util.ArrayList;
import java.util.List;

public class fo2 {

    public final List<String> d = new ArrayList<>();

    /** Adds a test device id. */
    public void a(String deviceId) {
        d.add(deviceId);
    }
}
