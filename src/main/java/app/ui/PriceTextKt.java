package app.ui;

import A.f_2;

import A6.Intrinsics;

import F0.D_2;

import H0.g_2;

import Q0.AnnotatedString;
import Q0.O_2;
import Q0.V_2;

import U.Composer;
import U.ComposerKt;
import U.L0_2;
import U.SnapshotStateKt;
import U.X0_2;
import U.j_2;
import U.t0_2;
import U.y1_2;
import U.z_2;

import V0.k_2;
import V0.t_2;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Modifier;

import c1.w_2;
import c1.x_2;

import i0.c_2;

import java.util.Map;

import k6.Unit;

import l6.h0_2;

import app.canvas.B0_2;

import z6.a_2;

public abstract class PriceTextKt {
    /**
     * Text that shrinks its font in 10% steps until autoShrinkText accepts the layout, placed in a
     * box aligned by contentAlignment. Each parameter has a 3-bit slot: the first ten are in
     * changed and the rest in changed1. Bit n of defaults selects the default for the n-th
     * parameter.
     */
    public static final void FPText_wH4Nyv8(AnnotatedString text, Modifier modifier, long color, long fontSize, long minFontSize, V0.q_2 fontStyle, t_2 fontWeight, k_2 fontFamily, long letterSpacing, b1.k_2 textDecoration, c_2 contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, Map<String, Object> inlineContent, V_2 style, Object resetKey, Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirtyLow = changed1;
        Intrinsics.f(text, "text");
        Composer currentComposer = composer.q(2036888627);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (currentComposer.U(text) ? 4 : 2);
        }
        int defaultModifier = defaults & 2;
        Modifier currentModifier = modifier;
        if (defaultModifier != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= currentComposer.U(modifier) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.j(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= currentComposer.j(fontSize) ? 2048 : 1024;
        }
        int defaultMinFontSize = defaults & 16;
        if (defaultMinFontSize != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= currentComposer.j(minFontSize) ? 16384 : 8192;
        }
        int defaultFontStyle = defaults & 32;
        V0.q_2 currentFontStyle = fontStyle;
        if (defaultFontStyle != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= currentComposer.U(fontStyle) ? 131072 : 65536;
        }
        int defaultFontWeight = defaults & 64;
        t_2 currentFontWeight = fontWeight;
        if (defaultFontWeight != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= currentComposer.U(fontWeight) ? 1048576 : 524288;
        }
        int defaultFontFamily = defaults & 128;
        if (defaultFontFamily != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= currentComposer.U(fontFamily) ? 8388608 : 4194304;
        }
        int defaultLetterSpacing = defaults & 256;
        if (defaultLetterSpacing != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= currentComposer.j(letterSpacing) ? 67108864 : 33554432;
        }
        int defaultTextDecoration = defaults & 512;
        if (defaultTextDecoration != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= currentComposer.U(textDecoration) ? 536870912 : 268435456;
        }
        int defaultAlignment = defaults & 1024;
        if (defaultAlignment != 0) {
            dirtyLow = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirtyLow = changed1 | (currentComposer.U(contentAlignment) ? 4 : 2);
        }
        int defaultLineHeight = defaults & 2048;
        if (defaultLineHeight != 0) {
            dirtyLow |= 48;
        } else if ((changed1 & 48) == 0) {
            dirtyLow |= currentComposer.j(lineHeight) ? 32 : 16;
        }
        int defaultOverflow = defaults & 4096;
        int dirty1;
        if (defaultOverflow != 0) {
            dirty1 = dirtyLow | 384;
        } else {
            dirty1 = (changed1 & 384) == 0 ? dirtyLow | (currentComposer.i(overflow) ? 256 : 128) : dirtyLow;
        }
        int defaultSoftWrap = defaults & 8192;
        if (defaultSoftWrap != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= currentComposer.c(softWrap) ? 2048 : 1024;
        }
        int defaultMaxLines = defaults & 16384;
        if (defaultMaxLines != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            dirty1 |= currentComposer.i(maxLines) ? 16384 : 8192;
        }
        int defaultInlineContent = defaults & 32768;
        if (defaultInlineContent != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 196608) == 0) {
            dirty1 |= currentComposer.l(inlineContent) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            // style and resetKey are never marked static up front, because their defaults are
            // computed during composition. When defaulted, their slots are cleared once the value
            // is known, so no stale same or changed state is passed on.
            dirty1 |= (defaults & 65536) == 0 && currentComposer.U(style) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= (defaults & 131072) == 0 && currentComposer.l(resetKey) ? 8388608 : 4194304;
        }
        b1.k_2 currentTextDecoration;
        Map<String, Object> currentInlineContent;
        V_2 currentStyle;
        Object currentResetKey;
        k_2 currentFontFamily;
        c_2 currentAlignment;
        // The body is skipped only when the lowest bit of changed is clear and every slot has its
        // low bit set (value 2 or 6, not 4 or 0), and the composer allows skipping. Adding or
        // removing a parameter means rebuilding these masks and expected values.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 4793491) == 4793490 && currentComposer.t()) {
            currentComposer.A();
            currentTextDecoration = textDecoration;
            currentInlineContent = inlineContent;
            currentStyle = style;
            currentResetKey = resetKey;
            currentFontFamily = fontFamily;
            currentAlignment = contentAlignment;
        } else {
            currentComposer.p();
            // Restart calls set the lowest bit of changed (see updateFPText). Together with the
            // composer check, this path reuses the values resolved on the previous run instead of
            // applying defaults again.
            if ((changed & 1) != 0 && !currentComposer.I()) {
                currentComposer.A();
                if ((defaults & 65536) != 0) {
                    dirty1 &= ~3670016;
                }
                currentAlignment = contentAlignment;
                dirty1 = (defaults & 131072) != 0 ? dirty1 & ~29360128 : dirty1;
                currentFontFamily = fontFamily;
                currentTextDecoration = textDecoration;
                currentInlineContent = inlineContent;
                currentStyle = style;
                currentResetKey = resetKey;
            } else {
                if (defaultModifier != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (defaultColor != 0) {
                    color = B0_2.Companion.e();
                }
                if (defaultFontSize != 0) {
                    fontSize = w_2.Companion.a();
                }
                if (defaultMinFontSize != 0) {
                    minFontSize = x_2.getSp(6);
                }
                if (defaultFontStyle != 0) {
                    currentFontStyle = null;
                }
                if (defaultFontWeight != 0) {
                    currentFontWeight = null;
                }
                if (defaultFontFamily != 0) {
                    currentFontFamily = null;
                } else {
                    currentFontFamily = fontFamily;
                }
                if (defaultLetterSpacing != 0) {
                    letterSpacing = w_2.Companion.a();
                }
                if (defaultTextDecoration != 0) {
                    currentTextDecoration = null;
                } else {
                    currentTextDecoration = textDecoration;
                }
                if (defaultAlignment != 0) {
                    currentAlignment = c_2.Companion.n();
                } else {
                    currentAlignment = contentAlignment;
                }
                lineHeight = defaultLineHeight != 0 ? w_2.Companion.a() : lineHeight;
                overflow = defaultOverflow != 0 ? b1.t_2.Companion.a() : overflow;
                if (defaultSoftWrap != 0) {
                    softWrap = true;
                }
                if (defaultMaxLines != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (defaultInlineContent != 0) {
                    currentInlineContent = h0_2.emptyMap();
                } else {
                    currentInlineContent = inlineContent;
                }
                if ((defaults & 65536) != 0) {
                    // The style default comes from the local text style at this point in
                    // composition, so its slot is cleared and left for the callee to compare.
                    currentStyle = (V_2) currentComposer.u(R.w_2.getLocalTextStyle());
                    dirty1 &= ~3670016;
                } else {
                    currentStyle = style;
                }
                if ((defaults & 131072) != 0) {
                    // The default key is the text length, so only a length change restarts
                    // shrinking. For example, "9.99" to "1.23" keeps the current size.
                    currentResetKey = text.length();
                    dirty1 &= ~29360128;
                } else {
                    currentResetKey = resetKey;
                }
            }
            currentComposer.T();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2036888627, dirty, dirty1, "com.nortator.galnonor.ui.FPText (FPText.kt:90)");
            }
            int shiftedDirty1 = dirty1 << 3;
            int shiftedDirty = dirty >> 3;
            // Content sits in a box aligned by currentAlignment. The calls below create or reuse
            // its layout node and set the measure policy, locals, key hash and modifier on it.
            D_2 measurePolicy = f_2.maybeCachedBoxMeasurePolicy(currentAlignment, false);
            int currentCompositeKeyHash = j_2.getCurrentCompositeKeyHash(currentComposer, 0);
            z_2 currentLocalMap = currentComposer.G();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(currentComposer, currentModifier);
            g_2.a_2 nodeCompanion = g_2.Companion;
            a_2 constructor = nodeCompanion.a();
            if (currentComposer.v() == null) {
                j_2.invalidApplier();
            }
            currentComposer.s();
            if (currentComposer.n()) {
                currentComposer.W(constructor);
            } else {
                currentComposer.J();
            }
            Composer updater = y1_2.a(currentComposer);
            y1_2.set_impl_2(updater, measurePolicy, nodeCompanion.c());
            y1_2.set_impl_2(updater, currentLocalMap, nodeCompanion.e());
            z6.p_2 setCompositeKeyHash = nodeCompanion.b();
            // The key hash is written only when updater.n() is true or the stored value differs
            // from currentCompositeKeyHash.
            if (updater.n() || !Intrinsics.b(updater.g(), currentCompositeKeyHash)) {
                updater.L(currentCompositeKeyHash);
                updater.H(currentCompositeKeyHash, setCompositeKeyHash);
            }
            y1_2.set_impl_2(updater, materializedModifier, nodeCompanion.d());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Whether the text may be drawn; reset whenever the key changes.
            currentComposer.V(78674194);
            // Keyed only on currentResetKey, so the flag starts false again on every key change
            // and the text stays hidden until the layout callback accepts a size.
            boolean flagKeyChanged = currentComposer.U(currentResetKey);
            Object cachedFlag = currentComposer.g();
            if (flagKeyChanged || cachedFlag == Composer.Companion.a()) {
                t0_2 newFlag = SnapshotStateKt.a(Boolean.FALSE, null, 2, null);
                currentComposer.L(newFlag);
                cachedFlag = newFlag;
            }
            t0_2 drawFlag = (t0_2) cachedFlag;
            currentComposer.K();
            // The font size actually used, starting from the requested one.
            currentComposer.V(78677141);
            // Keyed only on currentResetKey, so a new fontSize argument with the same key keeps
            // the previously shrunk size. Under the default key, a different text of the same
            // length keeps it too.
            boolean sizeKeyChanged = currentComposer.U(currentResetKey);
            Object cachedSize = currentComposer.g();
            if (sizeKeyChanged || cachedSize == Composer.Companion.a()) {
                // Each new key starts again from the requested fontSize.
                cachedSize = SnapshotStateKt.a(w_2.box_impl(fontSize), null, 2, null);
                currentComposer.L(cachedSize);
            }
            t0_2 sizeState = (t0_2) cachedSize;
            currentComposer.K();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            currentComposer.V(78681950);
            boolean drawChanged = currentComposer.U(drawFlag);
            Object cachedDraw = currentComposer.g();
            if (drawChanged || cachedDraw == Composer.Companion.a()) {
                // Remembered per drawFlag; after a key change the new flag needs a new lambda,
                // because the old one reads the old flag.
                cachedDraw = (z6.l_2) scope -> drawIfFlagged(drawFlag, (r0.c_2) scope);
                currentComposer.L(cachedDraw);
            }
            z6.l_2 content = (z6.l_2) cachedDraw;
            currentComposer.K();
            Modifier drawModifier = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(modifierCompanion, content);
            long size = getSizeValue(sizeState);
            currentComposer.V(78700562);
            // (dirty & 57344) == 16384 tests the minFontSize slot (bits 13-15) for "changed". The
            // callback captures minSize, so it is rebuilt when the minimum changes, as well as
            // when either state object is replaced.
            boolean layoutChanged = currentComposer.U(sizeState) | (dirty & 57344) == 16384 | currentComposer.U(drawFlag);
            Object cachedLayout = currentComposer.g();
            if (layoutChanged || cachedLayout == Composer.Companion.a()) {
                long minSize = minFontSize;
                cachedLayout = (z6.l_2) result -> autoShrinkText(minSize, sizeState, drawFlag, (O_2) result);
                currentComposer.L(cachedLayout);
            }
            z6.l_2 onTextLayout = (z6.l_2) cachedLayout;
            currentComposer.K();
            // Text gets drawModifier, since currentModifier went to the enclosing box. It gets the
            // size read from sizeState rather than fontSize, so each shrink recomposes it.
            R.w_2.Text_IbK3jfQ(text, drawModifier, color, size, currentFontStyle, currentFontWeight, currentFontFamily, letterSpacing, currentTextDecoration, null, lineHeight, overflow, softWrap, maxLines, 0, currentInlineContent, onTextLayout, currentStyle, currentComposer,
                    (dirty & 910) | (shiftedDirty & 57344) | (shiftedDirty & 458752) | (shiftedDirty & 3670016) | (shiftedDirty & 29360128) | (shiftedDirty & 234881024),
                    ((dirty1 >> 3) & 8190) | (dirty1 & 458752) | (shiftedDirty1 & 29360128), 16896);
            currentComposer.S();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        X0_2 scopeUpdate = currentComposer.x();
        if (scopeUpdate != null) {
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            long restartFontSize = fontSize;
            long restartMinFontSize = minFontSize;
            V0.q_2 restartFontStyle = currentFontStyle;
            t_2 restartFontWeight = currentFontWeight;
            k_2 restartFontFamily = currentFontFamily;
            long restartLetterSpacing = letterSpacing;
            b1.k_2 restartTextDecoration = currentTextDecoration;
            c_2 restartAlignment = currentAlignment;
            long restartLineHeight = lineHeight;
            int restartOverflow = overflow;
            boolean restartSoftWrap = softWrap;
            int restartMaxLines = maxLines;
            Map<String, Object> restartInlineContent = currentInlineContent;
            V_2 restartStyle = currentStyle;
            Object restartResetKey = currentResetKey;
            // The restart captures the values resolved in this run, including computed defaults
            // such as style and the reset key, together with the original changed, changed1 and
            // defaults masks.
            scopeUpdate.a((nextComposer, force) -> updateFPText(text, restartModifier, restartColor, restartFontSize, restartMinFontSize, restartFontStyle, restartFontWeight, restartFontFamily, restartLetterSpacing, restartTextDecoration, restartAlignment, restartLineHeight, restartOverflow, restartSoftWrap, restartMaxLines,
                    restartInlineContent, restartStyle, restartResetKey, changed, changed1, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Same auto-shrinking text for a plain String with no inline content. Its parameter slots
     * match FPText except that there is no inlineContent slot in changed1.
     */
    public static final void PTText_tAt2_RQ(String text, Modifier modifier, long color, long fontSize, long minFontSize, V0.q_2 fontStyle, t_2 fontWeight, k_2 fontFamily, long letterSpacing, b1.k_2 textDecoration, c_2 contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, V_2 style, Object resetKey, Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirtyLow = changed1;
        Intrinsics.f(text, "text");
        Composer currentComposer = composer.q(-1469693521);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (currentComposer.U(text) ? 4 : 2) | changed;
        }
        int defaultModifier = defaults & 2;
        Modifier currentModifier = modifier;
        if (defaultModifier != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= currentComposer.U(modifier) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.j(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= currentComposer.j(fontSize) ? 2048 : 1024;
        }
        int defaultMinFontSize = defaults & 16;
        if (defaultMinFontSize != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= currentComposer.j(minFontSize) ? 16384 : 8192;
        }
        int defaultFontStyle = defaults & 32;
        V0.q_2 currentFontStyle = fontStyle;
        if (defaultFontStyle != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= currentComposer.U(fontStyle) ? 131072 : 65536;
        }
        int defaultFontWeight = defaults & 64;
        t_2 currentFontWeight = fontWeight;
        if (defaultFontWeight != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= currentComposer.U(fontWeight) ? 1048576 : 524288;
        }
        int defaultFontFamily = defaults & 128;
        if (defaultFontFamily != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= currentComposer.U(fontFamily) ? 8388608 : 4194304;
        }
        int defaultLetterSpacing = defaults & 256;
        if (defaultLetterSpacing != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= currentComposer.j(letterSpacing) ? 67108864 : 33554432;
        }
        int defaultTextDecoration = defaults & 512;
        if (defaultTextDecoration != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= currentComposer.U(textDecoration) ? 536870912 : 268435456;
        }
        int defaultAlignment = defaults & 1024;
        if (defaultAlignment != 0) {
            dirtyLow = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirtyLow = changed1 | (currentComposer.U(contentAlignment) ? 4 : 2);
        }
        int defaultLineHeight = defaults & 2048;
        if (defaultLineHeight != 0) {
            dirtyLow |= 48;
        } else if ((changed1 & 48) == 0) {
            dirtyLow |= currentComposer.j(lineHeight) ? 32 : 16;
        }
        int defaultOverflow = defaults & 4096;
        int dirty1;
        if (defaultOverflow != 0) {
            dirty1 = dirtyLow | 384;
        } else {
            dirty1 = (changed1 & 384) == 0 ? dirtyLow | (currentComposer.i(overflow) ? 256 : 128) : dirtyLow;
        }
        int defaultSoftWrap = defaults & 8192;
        if (defaultSoftWrap != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= currentComposer.c(softWrap) ? 2048 : 1024;
        }
        int defaultMaxLines = defaults & 16384;
        if (defaultMaxLines != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            dirty1 |= currentComposer.i(maxLines) ? 16384 : 8192;
        }
        if ((changed1 & 196608) == 0) {
            dirty1 |= (defaults & 32768) == 0 && currentComposer.U(style) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            dirty1 |= (defaults & 65536) == 0 && currentComposer.l(resetKey) ? 1048576 : 524288;
        }
        b1.k_2 currentTextDecoration;
        V_2 currentStyle;
        Object currentResetKey;
        k_2 currentFontFamily;
        c_2 currentAlignment;
        if ((dirty & 306783379) == 306783378 && (dirty1 & 599187) == 599186 && currentComposer.t()) {
            currentComposer.A();
            currentTextDecoration = textDecoration;
            currentStyle = style;
            currentResetKey = resetKey;
            currentFontFamily = fontFamily;
            currentAlignment = contentAlignment;
        } else {
            currentComposer.p();
            if ((changed & 1) != 0 && !currentComposer.I()) {
                currentComposer.A();
                if ((defaults & 32768) != 0) {
                    dirty1 &= ~458752;
                }
                dirty1 = (defaults & 65536) != 0 ? dirty1 & ~3670016 : dirty1;
                currentFontFamily = fontFamily;
                currentTextDecoration = textDecoration;
                currentStyle = style;
                currentResetKey = resetKey;
                currentAlignment = contentAlignment;
            } else {
                if (defaultModifier != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (defaultColor != 0) {
                    color = B0_2.Companion.e();
                }
                if (defaultFontSize != 0) {
                    fontSize = w_2.Companion.a();
                }
                if (defaultMinFontSize != 0) {
                    minFontSize = x_2.getSp(6);
                }
                if (defaultFontStyle != 0) {
                    currentFontStyle = null;
                }
                if (defaultFontWeight != 0) {
                    currentFontWeight = null;
                }
                if (defaultFontFamily != 0) {
                    currentFontFamily = null;
                } else {
                    currentFontFamily = fontFamily;
                }
                if (defaultLetterSpacing != 0) {
                    letterSpacing = w_2.Companion.a();
                }
                if (defaultTextDecoration != 0) {
                    currentTextDecoration = null;
                } else {
                    currentTextDecoration = textDecoration;
                }
                if (defaultAlignment != 0) {
                    currentAlignment = c_2.Companion.n();
                } else {
                    currentAlignment = contentAlignment;
                }
                lineHeight = defaultLineHeight != 0 ? w_2.Companion.a() : lineHeight;
                if (defaultOverflow != 0) {
                    overflow = b1.t_2.Companion.a();
                }
                if (defaultSoftWrap != 0) {
                    softWrap = true;
                }
                maxLines = defaultMaxLines != 0 ? Integer.MAX_VALUE : maxLines;
                if ((defaults & 32768) != 0) {
                    currentStyle = (V_2) currentComposer.u(R.w_2.getLocalTextStyle());
                    // The style default comes from the local text style here, so its slot is
                    // cleared rather than claiming a known state.
                    dirty1 &= ~458752;
                } else {
                    currentStyle = style;
                }
                if ((defaults & 65536) != 0) {
                    // As in FPText, the default reset key is the text length, so only a length
                    // change restarts shrinking.
                    currentResetKey = text.length();
                    dirty1 &= ~3670016;
                } else {
                    currentResetKey = resetKey;
                }
            }
            currentComposer.T();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1469693521, dirty, dirty1, "com.nortator.galnonor.ui.PTText (FPText.kt:47)");
            }
            // The string is wrapped with no spans. Every default was resolved above, so FPText
            // receives defaults 0 and applies none of its own.
            AnnotatedString annotatedText = new AnnotatedString(text, null, null, 6, null);
            Map<String, Object> inlineContent = h0_2.emptyMap();
            int shiftedDirty1 = dirty1 << 3;
            FPText_wH4Nyv8(annotatedText, currentModifier, color, fontSize, minFontSize, currentFontStyle, currentFontWeight, currentFontFamily, letterSpacing, currentTextDecoration, currentAlignment, lineHeight, overflow, softWrap, maxLines, inlineContent, currentStyle, currentResetKey, currentComposer,
                    dirty & 0x7ffffff0,
                    196608 | (dirty1 & 14) | (dirty1 & 112) | (dirty1 & 896) | (dirty1 & 7168) | (57344 & dirty1) | (3670016 & shiftedDirty1)
                    | (shiftedDirty1 & 29360128), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        X0_2 scopeUpdate = currentComposer.x();
        if (scopeUpdate != null) {
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            long restartFontSize = fontSize;
            long restartMinFontSize = minFontSize;
            V0.q_2 restartFontStyle = currentFontStyle;
            t_2 restartFontWeight = currentFontWeight;
            k_2 restartFontFamily = currentFontFamily;
            long restartLetterSpacing = letterSpacing;
            b1.k_2 restartTextDecoration = currentTextDecoration;
            c_2 restartAlignment = currentAlignment;
            long restartLineHeight = lineHeight;
            int restartOverflow = overflow;
            boolean restartSoftWrap = softWrap;
            int restartMaxLines = maxLines;
            V_2 restartStyle = currentStyle;
            Object restartResetKey = currentResetKey;
            scopeUpdate.a((nextComposer, force) -> updatePTText(text, restartModifier, restartColor, restartFontSize, restartMinFontSize, restartFontStyle, restartFontWeight, restartFontFamily, restartLetterSpacing, restartTextDecoration, restartAlignment, restartLineHeight, restartOverflow, restartSoftWrap, restartMaxLines,
                    restartStyle, restartResetKey, changed, changed1, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    // While the laid-out text overflows, shrink the font by 10% as long as it stays at or above the minimum size,
    // and keep it hidden; once it fits (or cannot shrink further) allow drawing.
    public static final Unit autoShrinkText(long minFontSize, t0_2 sizeState, t0_2 drawFlag, O_2 it) {
        Intrinsics.f(it, "it");
        // Shrinks only while it.i() is true and one more 10% step would stay at or above
        // minFontSize; otherwise the current size is accepted. Example: a requested 20 with
        // minimum 6 goes 18, 16.2, 14.58 and so on. It stops after 11 steps at about 6.28, since
        // the next step (about 5.65) would fall below 6.
        if (it.i() && w_2.getValue_impl(getSizeValue(sizeState)) * 0.9f >= w_2.getValue_impl(minFontSize)) {
            // The flag is cleared before the size changes, so the rejected layout is never
            // painted. The new size is read during composition, which lays the text out again and
            // calls back here.
            setFlagValue(drawFlag, false);
            long size = getSizeValue(sizeState);
            x_2.checkArithmetic__R2X_6o(size);
            // Keeps the unit type of the current size and scales only its value. The size only
            // ever decreases here; it returns to fontSize only when the reset key changes.
            setSizeValue(sizeState, x_2.pack(w_2.getRawType_impl(size), w_2.getValue_impl(size) * 0.9f));
        } else {
            setFlagValue(drawFlag, true);
        }
        return Unit.INSTANCE;
    }

    public static final boolean getFlagValue(t0_2 flagState) {
        return (Boolean) flagState.getValue();
    }

    public static final void setFlagValue(t0_2 flagState, boolean value) {
        flagState.setValue(value);
    }

    public static final long getSizeValue(t0_2 sizeState) {
        return ((w_2) sizeState.getValue()).e();
    }

    public static final void setSizeValue(t0_2 sizeState, long size) {
        sizeState.setValue(w_2.box_impl(size));
    }

    public static final Unit drawIfFlagged(t0_2 drawFlag, r0.c_2 $this$drawWithContent) {
        Intrinsics.f($this$drawWithContent, "$this$drawWithContent");
        // C1 runs only while the flag is true; while a size is still being tried, this draw step
        // does nothing.
        if (getFlagValue(drawFlag)) {
            $this$drawWithContent.C1();
        }
        return Unit.INSTANCE;
    }

    public static final Unit updateFPText(AnnotatedString text, Modifier modifier, long color, long fontSize, long minFontSize, V0.q_2 fontStyle, t_2 fontWeight, k_2 fontFamily, long letterSpacing, b1.k_2 textDecoration, c_2 contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, Map inlineContent, V_2 style, Object resetKey, int changed, int changed1, int defaults, Composer composer, int force) {
        // Sets the lowest bit of changed, which fails the skip check, so the restarted call always
        // runs its body with these values.
        FPText_wH4Nyv8(text, modifier, color, fontSize, minFontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, contentAlignment, lineHeight, overflow, softWrap, maxLines, inlineContent, style, resetKey, composer, L0_2.updateChangedFlags(changed | 1), L0_2.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit updatePTText(String text, Modifier modifier, long color, long fontSize, long minFontSize, V0.q_2 fontStyle, t_2 fontWeight, k_2 fontFamily, long letterSpacing, b1.k_2 textDecoration, c_2 contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, V_2 style, Object resetKey, int changed, int changed1, int defaults, Composer composer, int force) {
        // Sets the lowest bit of changed, so the restarted call never skips its body.
        PTText_tAt2_RQ(text, modifier, color, fontSize, minFontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, contentAlignment, lineHeight, overflow, softWrap, maxLines, style, resetKey, composer, L0_2.updateChangedFlags(changed | 1), L0_2.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
