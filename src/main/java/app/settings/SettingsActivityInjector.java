package app.settings;

import com.nortator.galnonor.setting.PTSettingsActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * BaseSettingsActivity casts the object from generatedComponent() to this type, so that object must implement it.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsActivityInjector {
    void inject(PTSettingsActivity settingsActivity);
}
