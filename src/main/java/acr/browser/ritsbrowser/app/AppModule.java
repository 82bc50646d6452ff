/*
 * Supplies the application-wide bindings for AppComponent: the application context and one shared
 * event bus.
 */
package acr.browser.ritsbrowser.app;

import android.content.Context;

import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final BrowserApp app;

    public AppModule(BrowserApp app) {
        this.app = app;
    }

    @Provides
    Context provideContext() {
        // Returns the application context, which lives as long as the process, so injected objects
        // do not hold an activity.
        return app.getApplicationContext();
    }

    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }
}
