package app.settings;

import com.nortator.galnonor.setting.PTSettingsActivity;

/**
 * BaseSettingsActivity casts the object from d() to this type, so that object must implement it.
 */
public interface SettingsActivityInjector {
    void inject(PTSettingsActivity settingsActivity);
}
