/*
 * Builds the app's Material theme. GalnoNorTheme picks a color scheme and wraps the content in
 * MaterialTheme with it and the app typography. darkTheme defaults to the system setting and
 * dynamicColor defaults to true. The change and default bit masks let the call be skipped when
 * nothing changed, and restartTheme re-enters it with the resolved values.
 */
package app.theme;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.material3.ColorScheme;
import app.ui.ComposeJava;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;

import androidx.compose.foundation.DarkThemeKt;

import kotlin.jvm.functions.Function2;

public abstract class ThemeKt {
    public static final ColorScheme DarkColorScheme = ComposeJava.darkScheme(ThemeColors.getPurple80(), ThemeColors.getPurpleGrey80(),
            ThemeColors.getPink80());
    public static final ColorScheme LightColorScheme = ComposeJava.lightScheme(ThemeColors.getPurple40(), ThemeColors.getPurpleGrey40(),
            ThemeColors.getPink40());

    public static final void GalnoNorTheme(
            boolean darkTheme,
            boolean dynamicColor,
            Function2 content,
            Composer $composer,
            final int $changed,
            final int $default) {
        int i;
        Context context;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer2 = $composer.startRestartGroup(49972709);
        // Each parameter has a 3-bit slot: darkTheme uses bits 1-3, dynamicColor bits 4-6 and
        // content bits 7-9. An unknown slot is checked with the composer, where 4, 32 or 256 means
        // changed and 2, 16 or 128 means unchanged.
        if (($changed&6) == 0) {
            i = (((($default&1) ==0)&&$composer2.changed(darkTheme)) ? 4 : 2) |$changed;
        } else {
            i = $changed;
        }
        // A defaulted parameter gets 48 or 384, which marks it static.
        if (($default&2) != 0) {
            i |= 48;
        } else if (($changed&48) == 0) {
            i |= $composer2.changed(dynamicColor) ? 32 : 16;
        }
        if (($default&4) != 0) {
            i |= 384;
        } else if (($changed&384) == 0) {
            i |= $composer2.changedInstance(content) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bit of each slot, so the result is 146 only when all three
        // are unchanged and bit 0 is clear; for example, i = 2|16|128 skips.
        if ((((i&147)^146) == 0)&&$composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            $composer2.startDefaults();
            // Defaults are computed on a fresh call; a restart sets bit 0 and keeps the captured
            // values.
            if (($changed&1) ==0 ||
                    $composer2.getDefaultsInvalid()) {
                if (($default&1) !=0) {
                    darkTheme = DarkThemeKt.isSystemInDarkTheme($composer2, 0);
                    // -15 clears bits 1-3, so the darkTheme read from the system is no longer
                    // treated as unchanged.
                    i &= -15;
                }
                if (($default&2) !=0) {
                    dynamicColor = true;
                }
            } else {
                $composer2.skipToGroupEnd();
                if (($default&1) !=0) {
                    i &= -15;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(49972709, i, -1, "com.example.galnonor.ui.theme.GalnoNorTheme (Theme.kt:41)");
            }
            $composer2.startReplaceGroup(-2145682330);
            ColorScheme colorScheme;
            // Dynamic colors are only available on Android 12 (API 31) and later
            if (dynamicColor&&
                    Build.VERSION.SDK_INT >= 31) {
                context = (Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                colorScheme = darkTheme ? DynamicTonalPaletteKt.dynamicDarkColorScheme(context) : DynamicTonalPaletteKt.dynamicLightColorScheme(context);
            } else {
                colorScheme = darkTheme ? DarkColorScheme : LightColorScheme;
            }
            $composer2.endReplaceGroup();
            // i<<3 moves content's flags into bits 10-12, its fourth-argument slot. 384 marks
            // typography static, and the final 2 defaults the null shapes argument.
            MaterialThemeKt.MaterialTheme(colorScheme, null, ThemeTypography.getTypography(), content, $composer2, 384 |(i<<3)&7168, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final boolean finalDarkTheme = darkTheme;
            final boolean finalDynamicColor = dynamicColor;
            // The lambda captures the resolved darkTheme and dynamicColor, so a restart reuses
            // them.
            endRestartGroup.updateScope((composer, changed) -> restartTheme(finalDarkTheme, finalDynamicColor, content, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    // Re-runs the theme when its restart scope is recomposed
    public static final Unit restartTheme(boolean darkTheme, boolean dynamicColor, Function2 content, int changed, int defaults, Composer composer, int scopeChanged) {
        // changed | 1 sets the restart bit, so the defaults block is not recomputed on re-entry.
        GalnoNorTheme(darkTheme, dynamicColor, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
