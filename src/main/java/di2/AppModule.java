/*
 * Holds the application object and derives the application context from it.
 */
package di2;

import android.content.Context;

import com.lorsatix.ccdt.shared.BaseApplication;

public class AppModule {
    private BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    public BaseApplication getApplication() {
        return application;
    }

    /**
     * Reads the context from the application passed in, not from the stored field, so the caller
     * chooses which instance supplies it.
     */
    public Context provideContext(BaseApplication application) {
        return application.getApplicationContext();
    }
}
