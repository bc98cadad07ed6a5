// Stand-in for the obfuscated name of RxJava 1's Action1: hands on to rx.functions.Action1.
package n.o;

import rx.functions.Action1;

public interface b<T> extends Action1<T> {
}
