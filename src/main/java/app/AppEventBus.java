package app;

import app.event.ActivityResultEvent;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: bus.subject carries every list event, subjects.activityResult the results
 * of the screens started for a result.
 */
public class AppEventBus {
    private static final AppEventBus instance = new AppEventBus();

    public final Bus bus = new Bus();
    public final Subjects subjects = new Subjects();

    public static AppEventBus getInstance() {
        return instance;
    }

    public static class Bus {
        public final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
    }

    public static class Subjects {
        public final Subject<ActivityResultEvent, ActivityResultEvent> activityResult = new SerializedSubject<>(PublishSubject.create());
    }
}
