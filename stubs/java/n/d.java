// Stand-in for the obfuscated name of RxJava 1's Observable: hands on to rx.Observable.
package n;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class d<T> {
    public final Observable<T> observable;

    public d(Observable<T> observable) {
        this.observable = observable;
    }

    public <R> d<R> a(n.o.n<? super T, ? extends R> mapper) {
        return new d<>(observable.map(mapper));
    }

    public d<T> b(Scheduler scheduler) {
        return new d<>(observable.subscribeOn(scheduler));
    }

    public Subscription a(n.o.b<? super T> onNext) {
        return observable.subscribe(onNext);
    }
}
