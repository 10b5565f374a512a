/*
 * Handles a tap on a country row. It stores the chosen Locale in the selection state shared by all
 * rows, forwards it to the dialog's onLocaleChanged callback when one is set, and then dismisses
 * the dialog.
 */
package com.nortator.galnonor.setting;

import androidx.compose.runtime.MutableState;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleSelectionListener implements Function1 {
    public final SystemCountrySettingDialog dialog;
    public final MutableState selectedLocale;

    public LocaleSelectionListener(SystemCountrySettingDialog dialog, MutableState selectedLocale) {
        this.dialog = dialog;
        this.selectedLocale = selectedLocale;
    }

    @Override
    public Object invoke(Object obj) {
        onLocaleSelected((Locale) obj);
        return Unit.INSTANCE;
    }

    public final void onLocaleSelected(Locale it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SystemCountrySettingDialog.setSelectedLocale(this.selectedLocale, it);
        Function1 onLocaleChanged = this.dialog.onLocaleChanged;
        // The callback is optional; without it a tap only updates the state and closes the dialog.
        if (onLocaleChanged != null) {
            onLocaleChanged.invoke(it);
        }
        this.dialog.dismiss();
    }
}
