// Stand-in for the remote config client: one per process, whose values (d) are read by key. There is no config server, so no remote value ever arrives.
package f.g.d.y;

import f.g.d.y.i.g_2;

public class a {

    private static a instance;

    public final g_2 d = new g_2();

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }
}
