/*
 * Dagger module that supplies the Context passed to its constructor, so every request for Context
 * gets this same object.
 */
package videoplayer.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }
}
