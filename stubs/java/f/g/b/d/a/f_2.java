// Stand-in for the ad SDK's ad request, built from its builder (f_2.a) whose options sit in field a.
package f.g.b.d.a;

import f.g.b.d.h.a.fo2;
import f.g.b.d.h.a.go2;

public class f_2 {

    public final go2 a;

    public f_2(a builder) {
        this.a = new go2(builder.a);
    }

    public static class a {

        public final fo2 a = new fo2();
    }
}
