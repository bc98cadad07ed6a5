// Stand-in for the obfuscated name of androidx.lifecycle's LifecycleObserver: hands on to it.
package d.p;

import androidx.lifecycle.LifecycleObserver;

public interface j_2 extends LifecycleObserver {
}
