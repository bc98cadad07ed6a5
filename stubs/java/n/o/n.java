// Stand-in for the obfuscated name of RxJava 1's Func1: hands on to rx.functions.Func1.
package n.o;

import rx.functions.Func1;

public interface n<T, R> extends Func1<T, R> {
}
