// Stand-in for the obfuscated name of androidx.multidex's MultiDexApplication: hands on to it.
package d.s;

import androidx.multidex.MultiDexApplication;

public class b extends MultiDexApplication {
}
