// Stand-in for the obfuscated name of androidx.lifecycle's ProcessLifecycleOwner: observers are
// handed on to the real process lifecycle.
package d.p;

import androidx.lifecycle.ProcessLifecycleOwner;

public class t {
    public static final t i = new t();
    public final a f = new a();

    public static class a {
        public void a(j_2 observer) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        }
    }
}
