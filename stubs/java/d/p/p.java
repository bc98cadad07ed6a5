// Stand-in for the obfuscated name of androidx.lifecycle's MethodCallsLogger: the calls made in
// one dispatch, by method name.
package d.p;

import java.util.HashMap;
import java.util.Map;

public class p {
    public final Map<String, Integer> a = new HashMap<>();
}
