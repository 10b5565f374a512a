/*
 * Defines the typed DataStore preference keys the widget uses for refresh time, button click count
 * and membership status, plus a plain show_purchase string. The keys are created once in the
 * static block and read through the INSTANCE getters.
 */
package app.widget;

import org.jetbrains.annotations.NotNull;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class WidgetPreferenceKeys {
    @NotNull
    public static final Preferences.Key<Long> refreshTimestampKey;
    @NotNull
    public static final Preferences.Key<Integer> buttonClickCountKey;
    @NotNull
    public static final Preferences.Key<Boolean> membershipStatusKey;
    @NotNull
    public static final WidgetPreferenceKeys INSTANCE = new WidgetPreferenceKeys();
    /**
     * Unlike the others, this is a plain String rather than a typed Preferences.Key.
     */
    @NotNull
    public static final String showPurchaseKey = "show_purchase";
    public static final int $stable = 8;

    private WidgetPreferenceKeys() {
    }

    @NotNull
    public final Preferences.Key<Long> getRefreshTimestampKey() {
        return refreshTimestampKey;
    }

    @NotNull
    public final Preferences.Key<Integer> getButtonClickCountKey() {
        return buttonClickCountKey;
    }

    @NotNull
    public final Preferences.Key<Boolean> getMembershipStatusKey() {
        return membershipStatusKey;
    }

    @NotNull
    public final String getShowPurchaseKey() {
        return showPurchaseKey;
    }

    static {
        // The key names are the stored identifiers, so renaming one orphans values already saved
        // under the old name.
        refreshTimestampKey = PreferencesKeys.longKey("refresh_timestamp");
        buttonClickCountKey = PreferencesKeys.intKey("button_click_count");
        membershipStatusKey = PreferencesKeys.booleanKey("membership_status");
    }
}
