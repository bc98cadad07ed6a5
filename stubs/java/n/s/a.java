// Stand-in for the obfuscated name of RxJava 1's Schedulers: hands on to rx.schedulers.Schedulers.
package n.s;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class a {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
