/*
 * Base settings activity that wires Hilt dependency injection into PTSettingsActivity. A
 * context-available listener registered in the constructor calls injectSettings. That call gets
 * the component through the lazily created ActivityComponentManager and injects this activity.
 * onCreate attaches the saved-state holder when the application is itself a component manager, and
 * onDestroy clears it. The default ViewModel factory is routed through the activity's component.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.nortator.galnonor.setting.PTSettingsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSettingsActivity extends FragmentActivity implements GeneratedComponentManager<Object> {

    /**
     * Guards injectSettings so inject runs at most once, even if the context-available callback
     * fires again.
     */
    public boolean injected = false;

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;


    public BaseSettingsActivity() {
        registerInjectionListener();
    }

    /**
     * The listener runs when the activity's context becomes available, so subclasses get injection
     * without calling injectSettings themselves.
     */
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectSettings();
            }
        });
    }

    public void injectSettings() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the object from generatedComponent() implements
            // SettingsActivityInjector.
            ((SettingsActivityInjector) generatedComponent()).inject(UnsafeCasts.<PTSettingsActivity>unsafeCast(this));
        }
    }

    private void attachComponentLifecycle() {
        // When the application is not a GeneratedComponentManager, savedStateHandleHolder stays null, and onDestroy checks
        // for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // The holder gets the default view-model creation extras only while it reports itself
            // invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is looked up only once the activity has been
        // created.
        attachComponentLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field and the lock make concurrent first callers create
     * exactly one manager.
     */
    public final ActivityComponentManager getComponentManager() {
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
     * Protected so subclasses can supply a different manager. It is called at most once, through
     * getComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models are created through the activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
