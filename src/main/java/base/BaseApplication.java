/*
 * Builds the Dagger singleton component lazily through componentManager, whose supplier binds it
 * to this application's context, and hands it out through generatedComponent. onCreate casts that
 * component to MainApplication's injector and fills MainApplication's fields before calling
 * super.onCreate, so they are set before the rest of onCreate runs.
 */
package base;

import android.app.Application;

import com.nortator.galnonor.DaggerMainApplication_HiltComponents_SingletonC;
import com.nortator.galnonor.MainApplication;
import com.nortator.galnonor.MainApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's application base, kept by hand: it builds the app component and injects MainApplication
 * once, when it is created.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Set before injecting, so a repeated onCreate skips injection.
     */
    public boolean injected = false;

    /**
     * The supplier runs only when the component is first asked for; ApplicationComponentManager
     * keeps what it returns, so each generatedComponent call yields the same component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMainApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                    .build();
        }
    });

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
        }
        super.onCreate();
    }
}
