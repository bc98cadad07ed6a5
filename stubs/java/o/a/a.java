// Stand-in for the obfuscated name of Timber: hands on to timber.log.Timber.
package o.a;

import timber.log.Timber;

public class a {
    public static void a(b tree) {
        Timber.plant(tree);
    }

    public abstract static class b extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            a(priority, tag, message, t);
        }

        public abstract void a(int priority, String tag, String message, Throwable t);
    }
}
