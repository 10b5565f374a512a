/*
 * Shows a cancelable dialog, drawn with Jetpack Compose in a ComposeView, where the user picks a
 * country from a list of locales. Callers create it with newInstance, may attach a callback with
 * setOnLocaleChanged, then call showDialog. onCreateView composes renderLanguageSettingContent,
 * which draws a header with a title and close icon above a LazyColumn whose rows come from
 * LocaleItemContent and are drawn by renderCountryItem. Every row reads one remembered
 * MutableState, created there, to decide which row is checked. A row tap goes through
 * LocaleSelectionListener, which writes that state, calls onLocaleChanged if set and dismisses the
 * dialog.
 */
package com.nortator.galnonor.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.settings.LocaleUtilsKt;
import app.theme.ThemeColors;
import app.ui.BaseDialogFragment;
import app.ui.ComposeJava;
import app.datastore.AppSettingsHolder;
import app.datastore.NumericStrings;
import app.util.StringDefaults;

import com.nortator.galnonor.R;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;

public final class SystemCountrySettingDialog extends BaseDialogFragment {
    /**
     * Single factory instance; the static newInstance delegates to it.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Static entry point with the same result as Companion.newInstance.
     */
    public static SystemCountrySettingDialog newInstance(String cc) {
        return Companion.newInstance(cc);
    }
    public static final int $stable = 8;
    /**
     * Optional selection callback. It stays null unless setOnLocaleChanged is called, and
     * LocaleSelectionListener checks for null before invoking it.
     */
    public Function1 onLocaleChanged;
    /**
     * Initial selection tag, set only by the factory. It is read once, when the selection state is
     * first remembered, so changing it after the dialog has composed does not affect the list.
     */
    public String initialTag;

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets initialTag directly on the new fragment. A null cc stays null here and is handed to
         * StringDefaults.withDefault when the selection state is created.
         */
        public final SystemCountrySettingDialog newInstance(String cc) {
            SystemCountrySettingDialog systemCountrySettingDialog = new SystemCountrySettingDialog();
            systemCountrySettingDialog.initialTag = cc;
            return systemCountrySettingDialog;
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Unwraps the collected app-settings state by casting its value to String; renderCountryItem
     * passes the result to LocaleUtilsKt.getDisplayLocale.
     */
    public static final String readSettingValue(State state) {
        return (String) state.getValue();
    }

    /**
     * Adapts a no-argument row click to the row's Function1 listener by passing it the row's
     * locale.
     */
    public static final Unit onCountryItemClicked(Function1 onItemClicked, Locale locale) {
        onItemClicked.invoke(locale);
        return Unit.INSTANCE;
    }

    /**
     * Called from the restart scope that renderCountryItem registers, to recompose one row on its
     * own with the arguments it last received. OR-ing 1 into the flags sets the force bit, and
     * because the skip test masks that bit, (i2 & 1171) can no longer equal 1170, so the rerun
     * always redraws.
     */
    public static final Unit restartCountryItem(SystemCountrySettingDialog dialog, Locale locale, boolean selected,
                                                Function1 onItemClicked, int changed, Composer composer, int force) {
        dialog.renderCountryItem(locale, selected, onItemClicked, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Fills the LazyColumn with one item per locale and no explicit key, so items are identified
     * by position. LocaleKeyProvider supplies the content type, which is null for every index, and
     * LocaleItemContent draws each row. The same list serves as the rows and as the list used to
     * find the last index for dividers, so the two always agree.
     */
    public static final Unit lazyColumnContent(List list, SystemCountrySettingDialog dialog, MutableState selectedLocale,
                                               LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        $this$LazyColumn.items(list.size(), null, new LocaleKeyProvider(list),
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true,
                        new LocaleItemContent(list, dialog, list, selectedLocale)));
        return Unit.INSTANCE;
    }

    /**
     * Close-icon action; returns Unit so it fits the remembered Function0.
     */
    public static final Unit dismissDialog(SystemCountrySettingDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Reads the shared selection state and casts its value to Locale; LocaleItemContent calls this
     * to decide each row's check mark.
     */
    public static final Locale getSelectedLocale(MutableState mutableState) {
        return (Locale) mutableState.getValue();
    }

    /**
     * Writes a new selection into the shared state. Snapshot state invalidates every row that read
     * it, so the check mark moves on the next composition.
     */
    public static final void setSelectedLocale(MutableState mutableState, Locale locale) {
        mutableState.setValue(locale);
    }

    /**
     * Restart-scope entry for the whole dialog content; like restartCountryItem, it reruns with
     * the last flags plus the force bit.
     */
    public static final Unit restartLanguageSettingContent(SystemCountrySettingDialog dialog, int changed,
                                                           Composer composer, int force) {
        dialog.renderLanguageSettingContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws one full-width, 58dp-high clickable row: flag, country name and code at the start, and
     * a check icon at the end when selected is true. Tapping the row calls onItemClicked with
     * locale. The country name follows the app's display-language setting, except for Hong Kong.
     */
    public final void renderCountryItem(final Locale locale, final boolean selected, final Function1 onItemClicked,
                                        Composer composer, final int i) {
        int i2;
        String str;
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        // Opens a restart group so this row can be recomposed by itself when state it reads, such
        // as the settings flow, changes.
        Composer $composer = composer.startRestartGroup(150777379);
        // Locale, selected, onItemClicked and the dialog itself each get their own bits in the
        // flag word, recording whether they changed. A check is skipped when the caller already
        // filled those bits.
        if ((i & 6) == 0) {
            i2 = ($composer.changedInstance(locale) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= $composer.changed(selected) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= $composer.changedInstance(onItemClicked) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= $composer.changedInstance(this) ? 2048 : 1024;
        }
        // Reuses the row's last output when none of the four inputs changed, the force bit is
        // clear and the composer allows skipping.
        if ((i2 & 1171) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150777379, i2, -1, "com.nortator.galnonor.setting.SystemCountrySettingDialog.SystemCountryItem (SystemCountrySettingDialog.kt:111)");
            }
            // Collects the app settings flow with lifecycle awareness, so a change to the chosen
            // display language recomposes the row and re-renders the country name in that
            // language.
            Locale displayLocale = LocaleUtilsKt.getDisplayLocale(readSettingValue(FlowExtKt.collectAsStateWithLifecycle(
                    (StateFlow) AppSettingsHolder.INSTANCE.getSettingsFlow(), (LifecycleOwner) null,
                    (Lifecycle.State) null, (CoroutineContext) null, $composer, 0, 7)));
            // Hong Kong is shown with its own string resource instead of the locale's display country
            if (Intrinsics.areEqual(locale.getCountry(), "HK")) {
                int stringResId = R.string.hong_kong;
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                str = context.getResources().getString(stringResId);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(stringResId)");
            } else {
                // Localized country name, e.g. Germany for DE when the display locale is English.
                str = locale.getDisplayCountry(displayLocale);
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierHeight = ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0f), ComposeJava.dp(58));
            $composer.startReplaceGroup(-159788009);
            // True when the flag bits say onItemClicked changed since last time. The click lambda
            // is rebuilt when that or the locale instance changes, so it never calls a stale
            // listener or passes an old locale.
            boolean zChanged = (i2 & 896) == 256;
            boolean zInvalid = $composer.changedInstance(locale) | zChanged;
            Object objRememberedValue = $composer.rememberedValue();
            if (zInvalid || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = (Function0) () -> onCountryItemClicked(onItemClicked, locale);
                $composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onClick = (Function0) objRememberedValue;
            $composer.endReplaceGroup();
            // Horizontal padding only: 26dp at the start and 12dp at the end. Top and bottom
            // stay at 0.
            Modifier modifierPadding = ComposeJava.padding(
                    ComposeJava.clickable(modifierHeight, true, null, null, onClick),
                    ComposeJava.dp(26), 0.0f, ComposeJava.dp(12), 0.0f);
            // SpaceBetween pushes the text to the start and the optional check icon to the end,
            // both centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), $composer, 54);
            int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier($composer, modifierPadding);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // First composition creates a new layout node; later passes reuse the existing node
            // and only update the properties set below.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer composerUpdater = ComposeJava.updater($composer);
            ComposeJava.set(composerUpdater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(composerUpdater, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 function2SetCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written only on insertion or when it differs from the
            // stored one, which avoids a node update on every pass.
            if (composerUpdater.getInserting() || !Intrinsics.areEqual(composerUpdater.rememberedValue(), iCurrentCompositeKeyHash)) {
                composerUpdater.updateRememberedValue(iCurrentCompositeKeyHash);
                composerUpdater.apply(iCurrentCompositeKeyHash, function2SetCompositeKeyHash);
            }
            ComposeJava.set(composerUpdater, modifierMaterializeModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Row label: flag emoji built from the country code, a space, the name, then the code
            // in parentheses with no space before it. For example, DE in English gives the flag, a
            // space, then Germany(DE).
            ComposeJava.Text(NumericStrings.toCountryFlagEmoji(locale.getCountry()) + " " + str + "(" + locale.getCountry() + ")",
                    companion, ThemeColors.getMainColor1($composer, 0), TextUnitKt.getSp(16),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3120, 0, 131056);
            // The check icon sits in its own replace group, so adding or removing it when selected
            // toggles does not disturb the slots around it.
            $composer.startReplaceGroup(-1381329727);
            if (selected) {
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_check, $composer, 0), "check", null, null, null, 0.0f,
                        ComposeJava.tint(ThemeColors.getMainColor1($composer, 0)),
                        $composer, 48, 60);
            }
            $composer.endReplaceGroup();
            // Closes the row node opened above; each startReusableNode needs a matching endNode in
            // the same order.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means the group needs no restart; otherwise the lambda registered here
        // reruns the row with the same arguments through restartCountryItem.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((p1, p2) ->
                    restartCountryItem(this, locale, selected, onItemClicked, i, (Composer) p1, (Integer) p2));
        }
    }

    /**
     * Builds the dialog's whole content: a full-size column holding a 60dp header box and the
     * country LazyColumn. It also owns the selection state that rows read and
     * LocaleSelectionListener writes.
     */
    public final void renderLanguageSettingContent(Composer composer, final int i) {
        int i2;
        Composer $composer = composer.startRestartGroup(723356846);
        if ((i & 6) == 0) {
            i2 = ($composer.changedInstance(this) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Runs the body unless the dialog instance is unchanged, the force bit is clear and the
        // composer allows skipping; otherwise it jumps to the end of the group.
        if ((i2 & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(723356846, i2, -1, "com.nortator.galnonor.setting.SystemCountrySettingDialog.SystemLanguageSettingContent (SystemCountrySettingDialog.kt:73)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Column fills the available space and stacks from the top, aligned to the start.
            Modifier modifierFillMax = SizeKt.fillMaxSize(companion, 1.0f);
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(vertical, alignmentCompanion.getStart(), $composer, 0);
            int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier($composer, modifierFillMax);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = ComposeJava.updater($composer);
            ComposeJava.set(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 function2SetCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), iCurrentCompositeKeyHash)) {
                columnUpdater.updateRememberedValue(iCurrentCompositeKeyHash);
                columnUpdater.apply(iCurrentCompositeKeyHash, function2SetCompositeKeyHash);
            }
            ComposeJava.set(columnUpdater, modifierMaterializeModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Header box, full width and 60dp high, holding the centred title and the close icon
            // at the end.
            Modifier modifierHeight = ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0f), ComposeJava.dp(60));
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int iCurrentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap compositionLocalMap2 = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier($composer, modifierHeight);
            Function0 constructor2 = nodeCompanion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor2);
            } else {
                $composer.useNode();
            }
            Composer boxUpdater = ComposeJava.updater($composer);
            ComposeJava.set(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, compositionLocalMap2, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 function2SetCompositeKeyHash2 = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), iCurrentCompositeKeyHash2)) {
                boxUpdater.updateRememberedValue(iCurrentCompositeKeyHash2);
                boxUpdater.apply(iCurrentCompositeKeyHash2, function2SetCompositeKeyHash2);
            }
            ComposeJava.set(boxUpdater, modifierMaterializeModifier2, nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Title at 18sp in the theme's main colour, centred in the header.
            ComposeJava.Text(StringResources_androidKt.stringResource(R.string.system_country_title, $composer, 0),
                    boxScope.align(companion, alignmentCompanion.getCenter()), ThemeColors.getMainColor1($composer, 0), TextUnitKt.getSp(18),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131056);
            Painter painterPainterResource = PainterResources_androidKt.painterResource(R.drawable.ic_close, $composer, 0);
            // Close icon aligned to the end of the header. Its click modifier comes before the
            // 16dp side padding, so the padding is part of the tappable area, and the icon fills
            // the header height.
            Modifier modifierAlignClose = boxScope.align(companion, alignmentCompanion.getCenterEnd());
            $composer.startReplaceGroup(-1970505182);
            // The dismiss lambda is remembered and rebuilt only when the dialog instance changes.
            boolean zChanged = $composer.changedInstance(this);
            Object objRememberedValue = $composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                SystemCountrySettingDialog dialog = this;
                objRememberedValue = (Function0) () -> dismissDialog(dialog);
                $composer.updateRememberedValue(objRememberedValue);
            }
            Function0 onClose = (Function0) objRememberedValue;
            $composer.endReplaceGroup();
            Modifier modifierClickable = ComposeJava.clickable(modifierAlignClose, true, null, null, onClose);
            float f = 16;
            ImageKt.Image(painterPainterResource, null,
                    SizeKt.fillMaxHeight(ComposeJava.padding(modifierClickable, ComposeJava.dp(f), 0.0f, ComposeJava.dp(f), 0.0f),
                            1.0f),
                    null, ContentScale.Companion.getFillHeight(), 0.0f, null, $composer, 24624, 104);
            $composer.endNode();
            // Candidate locales for the list, fetched on each composition of this content. If a
            // new list object is returned, the identity check below rebuilds the list content
            // lambda.
            List listFilterTargetLocales = LocaleUtilsKt.filterTargetLocales();
            $composer.startReplaceGroup(-1796380503);
            // The selection state is remembered without keys, so it is created once, seeded from
            // initialTag, and keeps the user's choice across recompositions. Later changes to
            // initialTag do not reset it, and structural equality means writing an equal value
            // does not trigger recomposition.
            Object objRememberedValue2 = $composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            if (objRememberedValue2 == companion2.getEmpty()) {
                objRememberedValue2 = SnapshotStateKt.mutableStateOf(StringDefaults.withDefault(this.initialTag, ""), SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState mutableState = (MutableState) objRememberedValue2;
            $composer.endReplaceGroup();
            float f1 = 20;
            // List area with 20dp side padding, full width and a white background with 16dp
            // rounded corners. A nested-scroll connection lets its scrolling cooperate with
            // view-based scrolling parents around the ComposeView.
            Modifier modifierList = NestedScrollModifierKt.nestedScroll(
                    ComposeJava.background(
                            SizeKt.fillMaxWidth(ComposeJava.padding(companion, ComposeJava.dp(f1), 0.0f, ComposeJava.dp(f1), 0.0f),
                                    1.0f),
                            ThemeColors.getWhite(),
                            ComposeJava.RoundedCornerShape(ComposeJava.dp(f))),
                    NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, $composer, 0, 1), null);
            $composer.startReplaceGroup(-1796367951);
            // The list content lambda is rebuilt when the locale list or the dialog instance
            // changes. mutableState is the same remembered object each time, so it needs no check.
            boolean zChangedInstance = $composer.changedInstance(listFilterTargetLocales) | $composer.changedInstance(this);
            Object objRememberedValue3 = $composer.rememberedValue();
            if (zChangedInstance || objRememberedValue3 == companion2.getEmpty()) {
                objRememberedValue3 = (Function1) scope ->
                        lazyColumnContent(listFilterTargetLocales, this, mutableState, (LazyListScope) scope);
                $composer.updateRememberedValue(objRememberedValue3);
            }
            Function1 content = (Function1) objRememberedValue3;
            $composer.endReplaceGroup();
            // LazyColumn invokes content to register the items and composes only the rows in view.
            LazyDslKt.LazyColumn(modifierList, null, null, false, null, null, null, false, content, $composer, 0, 254);
            // Closes the column node; the header box was closed earlier at its own endNode.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Registers a restart lambda so this content can be recomposed on its own with the
        // original flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((p1, p2) ->
                    restartLanguageSettingContent(this, i, (Composer) p1, (Integer) p2));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ComposeView composeView = new ComposeView(context, null, 0);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1925479806, true, new Function2() {
            public final void invoke(Composer $composer, int $changed) {
                // Skips when the host reports no change and the composer allows skipping.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1925479806, $changed, -1, "com.nortator.galnonor.setting.SystemCountrySettingDialog.onCreateView.<anonymous>.<anonymous> (SystemCountrySettingDialog.kt:67)");
                }
                SystemCountrySettingDialog.this.renderLanguageSettingContent($composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer, Object num) {
                invoke((Composer) composer, ((Number) num).intValue());
                return Unit.INSTANCE;
            }
        }));
        return composeView;
    }

    /**
     * Stores the callback and returns this for chaining, e.g.
     * newInstance(tag).setOnLocaleChanged(cb).showDialog(activity). It must be set before the user
     * taps a row, because the listener reads the field at click time.
     */
    public final SystemCountrySettingDialog setOnLocaleChanged(Function1<? super Locale, Unit> onLocaleChanged) {
        this.onLocaleChanged = onLocaleChanged;
        return this;
    }

    /**
     * Shows the dialog through the activity's support fragment manager under the tag
     * system_country. If the activity is not a FragmentActivity, or is null, nothing is shown and
     * no error is raised.
     */
    public final void showDialog(Activity activity) {
        FragmentActivity fragmentHost = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentHost != null) {
            show(fragmentHost.getSupportFragmentManager(), "system_country");
        }
    }
}
