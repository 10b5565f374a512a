/*
 * Renders one row of the country list for a lazy list, given the row's index. It looks up the
 * Locale at that index and marks the row selected when its country code matches the country of the
 * locale held in the shared selection state. It then hands drawing to the dialog's
 * renderCountryItem, with a click listener that updates that state. A divider follows every row
 * except the last. SystemCountrySettingDialog.lazyColumnContent builds instances and passes the
 * same list as both locales and localesForDivider.
 */
package com.nortator.galnonor.setting;

import android.util.Log;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import app.ui.CommonComponents;
import app.ui.ComposeJava;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleItemContent extends Lambda implements Function4 {
    public final List locales;
    public final SystemCountrySettingDialog dialog;
    public final List localesForDivider;
    public final MutableState selectedLocaleState;

    public LocaleItemContent(List list, SystemCountrySettingDialog dialog, List list2, MutableState mutableState) {
        super(4);
        this.locales = list;
        this.dialog = dialog;
        this.localesForDivider = list2;
        this.selectedLocaleState = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unpacks the lazy list's item arguments (item scope, row index, composer and changed
        // flags) and always returns Unit.
        renderLocaleItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void renderLocaleItem(LazyItemScope $this$items, int index, Composer composer, int i) {
        int i2;
        // Folds into the flags whether the item scope and the index changed since the last
        // composition, unless the caller already supplied that. The row is skipped below when
        // nothing changed and the composer allows skipping.
        if ((i & 6) == 0) {
            i2 = (composer.changed($this$items) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(index) ? 32 : 16;
        }
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
        }
        // Index comes from the lazy list, which asks only for positions below the item count that
        // lazyColumnContent registers as list.size().
        Locale locale = (Locale) this.locales.get(index);
        composer.startReplaceGroup(-1613169529);
        // Writes the row's country code, display country, language code and display language to
        // the debug log on every composition of the row.
        Log.d(
                "jordan_country",
                locale.getCountry()
                        + ", "
                        + locale.getDisplayCountry()
                        + ", "
                        + locale.getLanguage()
                        + ", "
                        + locale.getDisplayLanguage());
        SystemCountrySettingDialog systemCountrySettingDialog = this.dialog;
        // Only country codes are compared, so with two locales of the same country but different
        // languages, e.g. fr-CA and en-CA, both rows show as selected.
        boolean isSelected = Intrinsics.areEqual(
                SystemCountrySettingDialog.getSelectedLocale(this.selectedLocaleState).getCountry(),
                locale.getCountry());
        composer.startReplaceGroup(-1298957493);
        // The listener is remembered so recomposition reuses it, and it is rebuilt only when the
        // dialog instance changes or nothing is stored yet. The selection state is not part of
        // that check.
        boolean changed = composer.changedInstance(this.dialog);
        Object rememberedListener = composer.rememberedValue();
        if (changed || rememberedListener == Composer.Companion.getEmpty()) {
            rememberedListener = new LocaleSelectionListener(this.dialog, this.selectedLocaleState);
            composer.updateRememberedValue(rememberedListener);
        }
        Function1 onItemClicked = (Function1) rememberedListener;
        composer.endReplaceGroup();
        // Zero flags make renderCountryItem check each of its inputs itself.
        systemCountrySettingDialog.renderCountryItem(locale, isSelected, onItemClicked, composer, 0);
        composer.startReplaceGroup(-1298952029);
        // No divider after the last row
        if (index != CollectionsKt.getLastIndex(this.localesForDivider)) {
            CommonComponents.PTHorizontalDivider_9cHIKzk(null, 0L, 0.0f, 0.0f, 0.0f, ComposeJava.dp(10), composer, 196608, 31);
        }
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
