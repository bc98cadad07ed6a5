// Stand-in for the ad SDK's built ad request options: a fixed copy of the test devices (a).
package f.g.b.d.h.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class go2 {

    public final List<String> a;

    public go2(fo2 builder) {
        this.a = Collections.unmodifiableList(new ArrayList<>(builder.d));
    }
}
