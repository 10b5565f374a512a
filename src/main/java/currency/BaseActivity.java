/*
 * Injection is driven by a context-available listener registered in the constructor, which
 * ComponentActivity fires during super.onCreate, so MainActivity's fields are set before
 * onCreate's later lines run. componentManager is created lazily under lock and shared by
 * generatedComponent and onCreate. onCreate takes the SavedStateHandleHolder from it and onDestroy
 * clears it, while the view model factory is Hilt's wrapper around the default one.
 */
package currency;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.nortator.galnonor.main.MainActivity;
import com.nortator.galnonor.main.MainActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's activity base for MainActivity, kept by hand in the pattern of BaseSettingsActivity: it
 * injects the activity once its context is available and hands Hilt's view model factory on.
 */
public abstract class BaseActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

    /**
     * Set before injecting, so a second call to inject does nothing.
     */
    public boolean injected = false;

    /**
     * volatile so the unlocked first check in componentManager() sees a fully built manager; lock
     * guards the creation itself.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    public BaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A holder is taken only when the application carries a Hilt component; otherwise
        // savedStateHandleHolder stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's default creation extras, which Hilt's view
            // model factory uses to build SavedStateHandles.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ActivityComponentManager componentManager() {
        // Checked again inside the lock so two threads racing here still create only one manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
