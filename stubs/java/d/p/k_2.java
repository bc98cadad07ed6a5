// Stand-in for the obfuscated name of androidx.lifecycle's LifecycleOwner: hands on to it.
package d.p;

import androidx.lifecycle.LifecycleOwner;

public interface k_2 extends LifecycleOwner {
}
