package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.h_2;
import androidx.lifecycle.h0_2;

import com.nortator.galnonor.setting.PTSettingsActivity;

import f6.a_2;
import f6.g_2;

import h6.b_2;
import h6.d_2;

public abstract class BaseSettingsActivity extends h_2 implements b_2 {

    public boolean injected = false;

    public volatile a_2 componentManager;
    public final Object lock = new Object();
    public g_2 componentLifecycle;


    public BaseSettingsActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        M(new d.b_2() {
            @Override
            public void a(Context context) {
                injectSettings();
            }
        });
    }

    public void injectSettings() {
        // The flag makes inject run at most once per instance, even if the callback fires again.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the object from d() implements
            // SettingsActivityInjector.
            SettingsActivityInjector injector = (SettingsActivityInjector) d();
            injector.inject((PTSettingsActivity) d_2.a(this));
        }
    }

    private void attachComponentLifecycle() {
        // When the application is not a b_2, componentLifecycle stays null, and onDestroy checks
        // for that.
        if (getApplication() instanceof b_2) {
            componentLifecycle = getComponentManager().b();
            if (componentLifecycle.b()) {
                componentLifecycle.c(g());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachComponentLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    public final a_2 getComponentManager() {
        // Double-checked locking: the lock lets only one thread create the manager, and volatile
        // makes it visible to other threads.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * getComponentManager calls this at most once per instance.
     */
    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public h0_2.c_2 f() {
        return e6.a_2.a(
                this, super.f());
    }
}
