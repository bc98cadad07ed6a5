// Stand-in for the obfuscated name of androidx.lifecycle's GeneratedAdapter: the real lifecycle
// finds an observer's _LifecycleAdapter by name and calls it here, with its events handed on.
package d.p;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public interface d_2 extends GeneratedAdapter {
    void a(k_2 owner, g_2.a event, boolean onAny, p logger);

    @Override
    default void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        a(source::getLifecycle, g_2.a.valueOf(event.name()), onAny, logger == null ? null : new p());
    }
}
