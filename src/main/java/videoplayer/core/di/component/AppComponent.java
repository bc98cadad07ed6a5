/*
 * Dagger component whose single method hands out the Context that AppModule provides.
 */
package videoplayer.core.di.component;

import android.content.Context;

import dagger.Component;
import videoplayer.core.di.module.AppModule;

@Component(modules = AppModule.class)
public interface AppComponent {
    Context context();
}
