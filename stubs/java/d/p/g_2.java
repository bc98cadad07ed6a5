// Stand-in for the obfuscated name of androidx.lifecycle's Lifecycle: its events, by the same names.
package d.p;

public abstract class g_2 {
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
