/*
 * Holds the app's fixed palette as packed Compose color values, each exposed through a static
 * getter, plus six composable getters that read mainColor1 to mainColor6 from Android color
 * resources at composition time. The fixed values are built once when the class loads, and ThemeKt
 * feeds the Purple, PurpleGrey and Pink ones into its dark and light color schemes. The resource
 * getters must run inside a composition, because each opens a replace group on the supplied
 * composer and closes it before returning.
 */
package app.theme;

import galnonor.config.ColorResIds;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {
    /**
     * Through their getters, Purple80, PurpleGrey80 and Pink80 are passed in this order to
     * ComposeJava.darkScheme to build ThemeKt's DarkColorScheme.
     */
    public static final long Purple80 = ColorKt.Color(4291869951L);
    public static final long PurpleGrey80 = ColorKt.Color(4291609308L);
    public static final long Pink80 = ColorKt.Color(4293900488L);

    /**
     * The 40 set is passed in the same order to ComposeJava.lightScheme to build LightColorScheme,
     * so changing a shade here changes the light theme.
     */
    public static final long Purple40 = ColorKt.Color(4284895396L);
    public static final long PurpleGrey40 = ColorKt.Color(4284636017L);
    public static final long Pink40 = ColorKt.Color(4286403168L);

    /**
     * Each literal below is a packed color value handed straight to ColorKt.Color, so a shade is
     * changed by changing its number here; the getters further down return these same fields.
     */
    public static final long White = ColorKt.Color(4294967295L);
    public static final long Divider = ColorKt.Color(4293980400L);
    public static final long Blue1 = ColorKt.Color(4280437944L);
    public static final long Blue2 = ColorKt.Color(4285040339L);
    public static final long Blue3 = ColorKt.Color(4290108159L);
    public static final long Blue3_5 = ColorKt.Color(4290431470L);
    public static final long Blue4 = ColorKt.Color(4294179327L);
    public static final long Blue5 = ColorKt.Color(4293784314L);
    public static final long Blue6 = ColorKt.Color(4283919253L);
    /**
     * Unlike its neighbours, this takes an int literal, so the Color(Int) overload builds it,
     * while the others go through Color(Long); the stored result has the same long form.
     */
    public static final long Blue7_a30 = ColorKt.Color(1294814129);
    public static final long Blue8 = ColorKt.Color(4285038782L);
    public static final long Blue9 = ColorKt.Color(4293653245L);
    public static final long Blue10 = ColorKt.Color(4285697750L);
    public static final long Blue11 = ColorKt.Color(4283265982L);
    public static final long Blue12 = ColorKt.Color(4283725518L);
    public static final long Blue13 = ColorKt.Color(4289315327L);
    public static final long Blue14 = ColorKt.Color(4292864763L);
    public static final long Black = ColorKt.Color(4278190080L);
    public static final long Black1 = ColorKt.Color(4281545523L);
    public static final long Black2 = ColorKt.Color(4284900966L);
    public static final long Black2_5 = ColorKt.Color(4288256409L);
    public static final long Black3 = ColorKt.Color(4289901234L);
    public static final long Black4 = ColorKt.Color(4292993505L);
    public static final long Black5 = ColorKt.Color(4294243572L);
    public static final long Black6 = ColorKt.Color(4287137928L);
    public static final long Black7 = ColorKt.Color(4288190616L);
    public static final long Black8 = ColorKt.Color(4292269782L);
    public static final long Black9 = ColorKt.Color(4286940549L);
    public static final long Black10 = ColorKt.Color(4294375158L);
    public static final long Black11 = ColorKt.Color(4283453263L);
    public static final long Black12 = ColorKt.Color(4280624421L);
    public static final long Black13 = ColorKt.Color(4294309365L);

    /**
     * These getters only return the matching constant and add no logic; ThemeKt reads the Purple
     * and Pink values through them rather than through the fields.
     */
    public static final long getBlack() {
        return Black;
    }

    public static final long getBlack1() {
        return Black1;
    }

    public static final long getBlack10() {
        return Black10;
    }

    public static final long getBlack11() {
        return Black11;
    }

    public static final long getBlack12() {
        return Black12;
    }

    public static final long getBlack13() {
        return Black13;
    }

    public static final long getBlack2() {
        return Black2;
    }

    public static final long getBlack2_5() {
        return Black2_5;
    }

    public static final long getBlack3() {
        return Black3;
    }

    public static final long getBlack4() {
        return Black4;
    }

    public static final long getBlack5() {
        return Black5;
    }

    public static final long getBlack6() {
        return Black6;
    }

    public static final long getBlack7() {
        return Black7;
    }

    public static final long getBlack8() {
        return Black8;
    }

    public static final long getBlack9() {
        return Black9;
    }

    /**
     * The Blue getters follow name order, so Blue10 to Blue14 come before Blue2.
     */
    public static final long getBlue1() {
        return Blue1;
    }

    public static final long getBlue10() {
        return Blue10;
    }

    public static final long getBlue11() {
        return Blue11;
    }

    public static final long getBlue12() {
        return Blue12;
    }

    public static final long getBlue13() {
        return Blue13;
    }

    public static final long getBlue14() {
        return Blue14;
    }

    public static final long getBlue2() {
        return Blue2;
    }

    public static final long getBlue3() {
        return Blue3;
    }

    public static final long getBlue3_5() {
        return Blue3_5;
    }

    public static final long getBlue4() {
        return Blue4;
    }

    public static final long getBlue5() {
        return Blue5;
    }

    public static final long getBlue6() {
        return Blue6;
    }

    /**
     * This returns the int-built color from above in the same long form as every other getter.
     */
    public static final long getBlue7_a30() {
        return Blue7_a30;
    }

    public static final long getBlue8() {
        return Blue8;
    }

    public static final long getBlue9() {
        return Blue9;
    }

    public static final long getDivider() {
        return Divider;
    }

    /**
     * Unlike the fixed constants, this reads its value from a color resource on every call, so the
     * result follows whatever the current resource configuration supplies. It needs the caller's
     * composer.
     */
    public static final long getMainColor1(Composer $composer, int $changed) {
        // The numeric key identifies this group. Each getter has its own key, and the start must
        // be matched by endReplaceGroup before returning, which the straight-line body guarantees.
        $composer.startReplaceGroup(-777712426);
        // Trace events are emitted only while a trace is active, and $changed is only forwarded to
        // that trace call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-777712426, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor1> (Color.kt:17)");
        }
        // colorResource looks up ColorResIds.mainColor1 through the composer, with 0 passed as its
        // change flags.
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor1, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This closes the group opened at the top, and it must run even when tracing is off.
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * This follows the same group, trace and resource sequence as getMainColor1, under its own
     * key, so several of these getters can run in one composable without their groups clashing.
     */
    public static final long getMainColor2(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1060664374);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1060664374, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor2> (Color.kt:21)");
        }
        // This reads ColorResIds.mainColor2, so the value comes from resources rather than from
        // the constants above.
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor2, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * This uses the same pattern with its own key and reads ColorResIds.mainColor3.
     */
    public static final long getMainColor3(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1395926122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1395926122, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor3> (Color.kt:25)");
        }
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor3, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * This uses the same pattern with its own key and reads ColorResIds.mainColor4.
     */
    public static final long getMainColor4(Composer $composer, int $changed) {
        $composer.startReplaceGroup(442450678);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(442450678, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor4> (Color.kt:29)");
        }
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor4, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * This uses the same pattern with its own key and reads ColorResIds.mainColor5.
     */
    public static final long getMainColor5(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-2014139818);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2014139818, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor5> (Color.kt:33)");
        }
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor5, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * This uses the same pattern with its own key and reads ColorResIds.mainColor6, and it is the
     * last of the resource-backed getters.
     */
    public static final long getMainColor6(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-175763018);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-175763018, $changed, -1, "com.example.galnonor.ui.theme.<get-mainColor6> (Color.kt:37)");
        }
        long colorResource = ColorResources_androidKt.colorResource(ColorResIds.mainColor6, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return colorResource;
    }

    /**
     * Pink40, Purple40 and PurpleGrey40 supply LightColorScheme, and their 80 counterparts below
     * supply DarkColorScheme.
     */
    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    /**
     * White is a fixed constant and does not follow resources the way the main colors do.
     */
    public static final long getWhite() {
        return White;
    }
}
