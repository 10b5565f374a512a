/*
 * Draws text that shrinks its font until it fits. PTText_tAt2_RQ wraps a plain String in an
 * AnnotatedString with no styles or inline content and hands it to FPText_wH4Nyv8. FPText_wH4Nyv8
 * emits a box layout node, aligned by contentAlignment, that holds a ComposeJava.Text, and
 * remembers two states keyed by resetKey: a flag saying whether the text may be drawn, and the
 * font size in use. After each text layout, autoShrinkText either cuts that size by 10% and hides
 * the text, which recomposes with the smaller size, or sets the flag so drawIfFlagged lets the
 * text paint. updateFPText and updatePTText re-enter the composables when Compose restarts their
 * scopes, carrying the arguments already resolved from defaults.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;

import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static composable entry points and small state helpers; being abstract, it is not
 * instantiated directly.
 */
public abstract class PriceTextKt {
    /**
     * changed and changed1 carry Compose's per-parameter change flags: a low force bit, then three
     * bits per parameter. The first ten parameters (text through textDecoration) use changed and
     * the remaining eight (contentAlignment through resetKey) use changed1. defaults has one bit
     * per parameter, set when the caller omitted it, for example bit 16 (65536) for style and bit
     * 17 (131072) for resetKey.
     */
    public static final void FPText_wH4Nyv8(AnnotatedString text, Modifier modifier, long color, long fontSize, long minFontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Alignment contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, Map<String, Object> inlineContent, TextStyle style, Object resetKey, Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirtyLow = changed1;
        Intrinsics.checkNotNullParameter(text, "text");
        // The group key identifies this call's slot in the composition and is paired with
        // endRestartGroup at the bottom, so it must not change between compositions.
        Composer currentComposer = composer.startRestartGroup(2036888627);
        // Each parameter gets the same treatment in turn. If it was omitted, its whole field is
        // set to 6 shifted into its slot. If the caller left the field at zero (uncertain), the
        // composer compares it with the previous value and records 4 for changed or 2 for the
        // same. For example, modifier sits in the second slot, so its three values are 48, 32 and
        // 16.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (currentComposer.changed(text) ? 4 : 2);
        }
        int defaultModifier = defaults & 2;
        Modifier currentModifier = modifier;
        if (defaultModifier != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= currentComposer.changed(modifier) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.changed(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= currentComposer.changed(fontSize) ? 2048 : 1024;
        }
        int defaultMinFontSize = defaults & 16;
        if (defaultMinFontSize != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= currentComposer.changed(minFontSize) ? 16384 : 8192;
        }
        int defaultFontStyle = defaults & 32;
        FontStyle currentFontStyle = fontStyle;
        if (defaultFontStyle != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= currentComposer.changed(fontStyle) ? 131072 : 65536;
        }
        int defaultFontWeight = defaults & 64;
        FontWeight currentFontWeight = fontWeight;
        if (defaultFontWeight != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= currentComposer.changed(fontWeight) ? 1048576 : 524288;
        }
        int defaultFontFamily = defaults & 128;
        if (defaultFontFamily != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= currentComposer.changed(fontFamily) ? 8388608 : 4194304;
        }
        int defaultLetterSpacing = defaults & 256;
        if (defaultLetterSpacing != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= currentComposer.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int defaultTextDecoration = defaults & 512;
        if (defaultTextDecoration != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= currentComposer.changed(textDecoration) ? 536870912 : 268435456;
        }
        // From contentAlignment onward the flags go into the second word and the slots start over,
        // so alignment again uses 6, 4 and 2.
        int defaultAlignment = defaults & 1024;
        if (defaultAlignment != 0) {
            dirtyLow = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirtyLow = changed1 | (currentComposer.changed(contentAlignment) ? 4 : 2);
        }
        int defaultLineHeight = defaults & 2048;
        if (defaultLineHeight != 0) {
            dirtyLow |= 48;
        } else if ((changed1 & 48) == 0) {
            dirtyLow |= currentComposer.changed(lineHeight) ? 32 : 16;
        }
        int defaultOverflow = defaults & 4096;
        int dirty1;
        if (defaultOverflow != 0) {
            dirty1 = dirtyLow | 384;
        } else {
            dirty1 = (changed1 & 384) == 0 ? dirtyLow | (currentComposer.changed(overflow) ? 256 : 128) : dirtyLow;
        }
        int defaultSoftWrap = defaults & 8192;
        if (defaultSoftWrap != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= currentComposer.changed(softWrap) ? 2048 : 1024;
        }
        int defaultMaxLines = defaults & 16384;
        if (defaultMaxLines != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            dirty1 |= currentComposer.changed(maxLines) ? 16384 : 8192;
        }
        int defaultInlineContent = defaults & 32768;
        if (defaultInlineContent != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 196608) == 0) {
            // inlineContent is compared by instance, so a new map with the same entries still
            // counts as changed.
            dirty1 |= currentComposer.changedInstance(inlineContent) ? 131072 : 65536;
        }
        // style and resetKey are never given the defaulted value 6 here; when omitted they are
        // marked 'same', and that mark is cleared again once their real default is computed below.
        if ((changed1 & 1572864) == 0) {
            dirty1 |= (defaults & 65536) == 0 && currentComposer.changed(style) ? 1048576 : 524288;
        }
        if ((changed1 & 12582912) == 0) {
            dirty1 |= (defaults & 131072) == 0 && currentComposer.changedInstance(resetKey) ? 8388608 : 4194304;
        }
        // These locals end up holding the resolved values on every path, because the restart
        // lambda at the end must capture them whether or not the body ran.
        TextDecoration currentTextDecoration;
        Map<String, Object> currentInlineContent;
        TextStyle currentStyle;
        Object currentResetKey;
        FontFamily currentFontFamily;
        Alignment currentAlignment;
        // The whole body is skipped only when three things hold: the force bit is clear, every
        // slot in both words has its 'same' bit set (a defaulted 6 also has it), and the composer
        // allows skipping. Any slot reading 4 or an uncertain 0 makes the body run. The first mask
        // covers bit 0 plus the low bit of each of ten slots; the second covers eight slots.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 4793491) == 4793490 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
            currentTextDecoration = textDecoration;
            currentInlineContent = inlineContent;
            currentStyle = style;
            currentResetKey = resetKey;
            currentFontFamily = fontFamily;
            currentAlignment = contentAlignment;
        } else {
            // Default values are worked out between startDefaults and endDefaults so the composer
            // can tell when they must be recomputed.
            currentComposer.startDefaults();
            // The force bit is set only when updateFPText restarts this call, and that restart
            // passes values already resolved on an earlier run. Unless the composer marks defaults
            // invalid, those values are reused as they are. Only the style and resetKey fields
            // that came from defaults are cleared to 'uncertain', so later comparisons do not
            // trust them.
            if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
                currentComposer.skipToGroupEnd();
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
                // Every omitted parameter gets a fresh default. These are an empty Modifier, an
                // unspecified color, size, letter spacing and line height, a 6 sp minimum, and no
                // font style, weight, family or decoration. They also include top-start alignment,
                // ComposeJava.clip() overflow, soft wrap on, no line limit and no inline content.
                if (defaultModifier != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (defaultColor != 0) {
                    color = ComposeJava.unspecifiedColor();
                }
                if (defaultFontSize != 0) {
                    fontSize = ComposeJava.unspecifiedTextUnit();
                }
                if (defaultMinFontSize != 0) {
                    minFontSize = TextUnitKt.getSp(6);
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
                    letterSpacing = ComposeJava.unspecifiedTextUnit();
                }
                if (defaultTextDecoration != 0) {
                    currentTextDecoration = null;
                } else {
                    currentTextDecoration = textDecoration;
                }
                if (defaultAlignment != 0) {
                    currentAlignment = Alignment.Companion.getTopStart();
                } else {
                    currentAlignment = contentAlignment;
                }
                lineHeight = defaultLineHeight != 0 ? ComposeJava.unspecifiedTextUnit() : lineHeight;
                overflow = defaultOverflow != 0 ? ComposeJava.clip() : overflow;
                if (defaultSoftWrap != 0) {
                    softWrap = true;
                }
                if (defaultMaxLines != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (defaultInlineContent != 0) {
                    currentInlineContent = MapsKt.emptyMap();
                } else {
                    currentInlineContent = inlineContent;
                }
                if ((defaults & 65536) != 0) {
                    // A defaulted style is read from the ambient LocalTextStyle, which can change
                    // while this call's own inputs stay the same, so its 'same' flag is cleared.
                    currentStyle = currentComposer.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~3670016;
                } else {
                    currentStyle = style;
                }
                if ((defaults & 131072) != 0) {
                    // By default the reset key is the text's length, so sizing restarts from
                    // fontSize only when the length changes. Going from "9.99" to "19.99" (4 to 5
                    // characters) resets; going from "9.99" to "8.99" keeps the shrunk size.
                    currentResetKey = text.length();
                    dirty1 &= ~29360128;
                } else {
                    currentResetKey = resetKey;
                }
            }
            currentComposer.endDefaults();
            // Tracing start and end are paired, and both run only while a composition trace is
            // recording.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2036888627, dirty, dirty1, "com.nortator.galnonor.ui.FPText (FPText.kt:90)");
            }
            // Both shifts move flag fields into the slots that ComposeJava.Text expects below.
            int shiftedDirty1 = dirty1 << 3;
            int shiftedDirty = dirty >> 3;
            // The measure policy places the child at currentAlignment; false means the box's
            // minimum constraints are not passed on to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(currentAlignment, false);
            // The composite key hash, the current composition locals and the materialized modifier
            // are the values installed on the layout node below.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap currentLocalMap = currentComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(currentComposer, currentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A node can only be emitted into a composer that has an applier; otherwise
            // invalidApplier fails the composition.
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first insertion a new layout node is built from the companion's constructor; on
            // later runs the existing node is reused and only its properties are updated.
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(constructor);
            } else {
                currentComposer.useNode();
            }
            Composer updater = ComposeJava.updater(currentComposer);
            ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, currentLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written to the node only when inserting or when it differs from the
            // remembered one, which avoids a redundant update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                updater.updateRememberedValue(currentCompositeKeyHash);
                updater.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Whether the text may be drawn; reset whenever the key changes.
            currentComposer.startReplaceGroup(78674194);
            boolean flagKeyChanged = currentComposer.changed(currentResetKey);
            Object cachedFlag = currentComposer.rememberedValue();
            // When the reset key changes or the slot is empty, the flag is replaced with a new
            // false state, so after a reset the text stays hidden until a layout finds that it
            // fits.
            if (flagKeyChanged || cachedFlag == Composer.Companion.getEmpty()) {
                MutableState newFlag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                currentComposer.updateRememberedValue(newFlag);
                cachedFlag = newFlag;
            }
            MutableState drawFlag = (MutableState) cachedFlag;
            currentComposer.endReplaceGroup();
            // The font size actually used, starting from the requested one.
            currentComposer.startReplaceGroup(78677141);
            boolean sizeKeyChanged = currentComposer.changed(currentResetKey);
            Object cachedSize = currentComposer.rememberedValue();
            if (sizeKeyChanged || cachedSize == Composer.Companion.getEmpty()) {
                // Only resetKey keys this state, and it starts at the boxed requested fontSize.
                cachedSize = SnapshotStateKt.mutableStateOf(ComposeJava.boxTextUnit(fontSize), SnapshotStateKt.structuralEqualityPolicy());
                currentComposer.updateRememberedValue(cachedSize);
            }
            MutableState sizeState = (MutableState) cachedSize;
            currentComposer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            currentComposer.startReplaceGroup(78681950);
            // The draw lambda is rebuilt only when the flag state object changes, which happens
            // only on a reset.
            boolean drawChanged = currentComposer.changed(drawFlag);
            Object cachedDraw = currentComposer.rememberedValue();
            if (drawChanged || cachedDraw == Composer.Companion.getEmpty()) {
                // The flag is read in the draw phase rather than in composition, so flipping it
                // redraws without recomposing.
                cachedDraw = (Function1) scope -> drawIfFlagged(drawFlag, (ContentDrawScope) scope);
                currentComposer.updateRememberedValue(cachedDraw);
            }
            Function1 content = (Function1) cachedDraw;
            currentComposer.endReplaceGroup();
            // The drawWithContent wrapper goes only on the Text; the caller's modifier stays on
            // the box node.
            Modifier drawModifier = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(modifierCompanion, content);
            // Reading the size state during composition subscribes this scope to it. Each 10% cut
            // in autoShrinkText therefore recomposes with the smaller size and lays the text out
            // again.
            long size = getSizeValue(sizeState);
            currentComposer.startReplaceGroup(78700562);
            // The callback is rebuilt when either state object changes or minFontSize's field
            // reads 'different' (16384 within 57344). The non-short-circuit | makes every changed
            // call run each time, which keeps the composer's slot order stable.
            boolean layoutChanged = currentComposer.changed(sizeState) | (dirty & 57344) == 16384 | currentComposer.changed(drawFlag);
            Object cachedLayout = currentComposer.rememberedValue();
            if (layoutChanged || cachedLayout == Composer.Companion.getEmpty()) {
                // minFontSize is copied into a local so the lambda captures a fixed value.
                long minSize = minFontSize;
                cachedLayout = (Function1) result -> autoShrinkText(minSize, sizeState, drawFlag, (TextLayoutResult) result);
                currentComposer.updateRememberedValue(cachedLayout);
            }
            Function1 onTextLayout = (Function1) cachedLayout;
            currentComposer.endReplaceGroup();
            // Text gets drawModifier instead of the caller's modifier and the state's size instead
            // of fontSize. Text and color flag fields pass through in place, and fields after
            // minFontSize move down three bits because it has no counterpart. The modifier and
            // fontSize fields stay 0, alignment's field is dropped, and the second word is
            // repacked for lineHeight through style.
            ComposeJava.Text(text, drawModifier, color, size, currentFontStyle, currentFontWeight, currentFontFamily, letterSpacing, currentTextDecoration, null, lineHeight, overflow, softWrap, maxLines, 0, currentInlineContent, onTextLayout, currentStyle, currentComposer,
                    (dirty & 910) | (shiftedDirty & 57344) | (shiftedDirty & 458752) | (shiftedDirty & 3670016) | (shiftedDirty & 29360128) | (shiftedDirty & 234881024),
                    ((dirty1 >> 3) & 8190) | (dirty1 & 458752) | (shiftedDirty1 & 29360128), 16896);
            // Closes the node opened by startReusableNode; the two calls must be paired.
            currentComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope means this call can be re-run on its own. The lambda replays it through
        // updateFPText with the values resolved above, the caller's original flag words and the
        // defaults mask.
        ScopeUpdateScope scopeUpdate = currentComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // Several parameters were reassigned above, so they are copied into effectively final
            // locals that the lambda can capture.
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            long restartFontSize = fontSize;
            long restartMinFontSize = minFontSize;
            FontStyle restartFontStyle = currentFontStyle;
            FontWeight restartFontWeight = currentFontWeight;
            FontFamily restartFontFamily = currentFontFamily;
            long restartLetterSpacing = letterSpacing;
            TextDecoration restartTextDecoration = currentTextDecoration;
            Alignment restartAlignment = currentAlignment;
            long restartLineHeight = lineHeight;
            int restartOverflow = overflow;
            boolean restartSoftWrap = softWrap;
            int restartMaxLines = maxLines;
            Map<String, Object> restartInlineContent = currentInlineContent;
            TextStyle restartStyle = currentStyle;
            Object restartResetKey = currentResetKey;
            scopeUpdate.updateScope((nextComposer, force) -> updateFPText(text, restartModifier, restartColor, restartFontSize, restartMinFontSize, restartFontStyle, restartFontWeight, restartFontFamily, restartLetterSpacing, restartTextDecoration, restartAlignment, restartLineHeight, restartOverflow, restartSoftWrap, restartMaxLines,
                    restartInlineContent, restartStyle, restartResetKey, changed, changed1, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * The flag layout matches FPText_wH4Nyv8, except that there is no inlineContent parameter. So
     * style and resetKey take the sixth and seventh slots of changed1, and defaults bits 15
     * (32768) and 16 (65536).
     */
    public static final void PTText_tAt2_RQ(String text, Modifier modifier, long color, long fontSize, long minFontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Alignment contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, TextStyle style, Object resetKey, Composer composer, int changed, int changed1, int defaults) {
        int dirty = changed;
        int dirtyLow = changed1;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer currentComposer = composer.startRestartGroup(-1469693521);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (currentComposer.changed(text) ? 4 : 2) | changed;
        }
        int defaultModifier = defaults & 2;
        Modifier currentModifier = modifier;
        if (defaultModifier != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= currentComposer.changed(modifier) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= currentComposer.changed(color) ? 256 : 128;
        }
        int defaultFontSize = defaults & 8;
        if (defaultFontSize != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= currentComposer.changed(fontSize) ? 2048 : 1024;
        }
        int defaultMinFontSize = defaults & 16;
        if (defaultMinFontSize != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= currentComposer.changed(minFontSize) ? 16384 : 8192;
        }
        int defaultFontStyle = defaults & 32;
        FontStyle currentFontStyle = fontStyle;
        if (defaultFontStyle != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= currentComposer.changed(fontStyle) ? 131072 : 65536;
        }
        int defaultFontWeight = defaults & 64;
        FontWeight currentFontWeight = fontWeight;
        if (defaultFontWeight != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= currentComposer.changed(fontWeight) ? 1048576 : 524288;
        }
        int defaultFontFamily = defaults & 128;
        if (defaultFontFamily != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= currentComposer.changed(fontFamily) ? 8388608 : 4194304;
        }
        int defaultLetterSpacing = defaults & 256;
        if (defaultLetterSpacing != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= currentComposer.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int defaultTextDecoration = defaults & 512;
        if (defaultTextDecoration != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= currentComposer.changed(textDecoration) ? 536870912 : 268435456;
        }
        int defaultAlignment = defaults & 1024;
        if (defaultAlignment != 0) {
            dirtyLow = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirtyLow = changed1 | (currentComposer.changed(contentAlignment) ? 4 : 2);
        }
        int defaultLineHeight = defaults & 2048;
        if (defaultLineHeight != 0) {
            dirtyLow |= 48;
        } else if ((changed1 & 48) == 0) {
            dirtyLow |= currentComposer.changed(lineHeight) ? 32 : 16;
        }
        int defaultOverflow = defaults & 4096;
        int dirty1;
        if (defaultOverflow != 0) {
            dirty1 = dirtyLow | 384;
        } else {
            dirty1 = (changed1 & 384) == 0 ? dirtyLow | (currentComposer.changed(overflow) ? 256 : 128) : dirtyLow;
        }
        int defaultSoftWrap = defaults & 8192;
        if (defaultSoftWrap != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= currentComposer.changed(softWrap) ? 2048 : 1024;
        }
        int defaultMaxLines = defaults & 16384;
        if (defaultMaxLines != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            dirty1 |= currentComposer.changed(maxLines) ? 16384 : 8192;
        }
        if ((changed1 & 196608) == 0) {
            dirty1 |= (defaults & 32768) == 0 && currentComposer.changed(style) ? 131072 : 65536;
        }
        if ((changed1 & 1572864) == 0) {
            dirty1 |= (defaults & 65536) == 0 && currentComposer.changedInstance(resetKey) ? 1048576 : 524288;
        }
        TextDecoration currentTextDecoration;
        TextStyle currentStyle;
        Object currentResetKey;
        FontFamily currentFontFamily;
        Alignment currentAlignment;
        // This is the same skip rule as in FPText_wH4Nyv8, but it checks seven slots in the second
        // word.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 599187) == 599186 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
            currentTextDecoration = textDecoration;
            currentStyle = style;
            currentResetKey = resetKey;
            currentFontFamily = fontFamily;
            currentAlignment = contentAlignment;
        } else {
            currentComposer.startDefaults();
            if ((changed & 1) != 0 && !currentComposer.getDefaultsInvalid()) {
                // On a forced restart with valid defaults, the captured values are reused and only
                // the style and resetKey fields that came from defaults are cleared to
                // 'uncertain'.
                currentComposer.skipToGroupEnd();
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
                    color = ComposeJava.unspecifiedColor();
                }
                if (defaultFontSize != 0) {
                    fontSize = ComposeJava.unspecifiedTextUnit();
                }
                if (defaultMinFontSize != 0) {
                    minFontSize = TextUnitKt.getSp(6);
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
                    letterSpacing = ComposeJava.unspecifiedTextUnit();
                }
                if (defaultTextDecoration != 0) {
                    currentTextDecoration = null;
                } else {
                    currentTextDecoration = textDecoration;
                }
                if (defaultAlignment != 0) {
                    currentAlignment = Alignment.Companion.getTopStart();
                } else {
                    currentAlignment = contentAlignment;
                }
                lineHeight = defaultLineHeight != 0 ? ComposeJava.unspecifiedTextUnit() : lineHeight;
                if (defaultOverflow != 0) {
                    overflow = ComposeJava.clip();
                }
                if (defaultSoftWrap != 0) {
                    softWrap = true;
                }
                maxLines = defaultMaxLines != 0 ? Integer.MAX_VALUE : maxLines;
                if ((defaults & 32768) != 0) {
                    currentStyle = currentComposer.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~458752;
                } else {
                    currentStyle = style;
                }
                if ((defaults & 65536) != 0) {
                    // As in FPText_wH4Nyv8, the default reset key is the text's length, so the
                    // shrunk size survives edits that keep the length the same.
                    currentResetKey = text.length();
                    dirty1 &= ~3670016;
                } else {
                    currentResetKey = resetKey;
                }
            }
            currentComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1469693521, dirty, dirty1, "com.nortator.galnonor.ui.PTText (FPText.kt:47)");
            }
            // A new AnnotatedString is built on every run that is not skipped, which is why the
            // text flag is not forwarded below.
            AnnotatedString annotatedText = new AnnotatedString(text, CollectionsKt.emptyList(), CollectionsKt.emptyList());
            Map<String, Object> inlineContent = MapsKt.emptyMap();
            int shiftedDirty1 = dirty1 << 3;
            // The first word forwards every field except text's and the force bit, so
            // FPText_wH4Nyv8 compares the new AnnotatedString itself. In the second word,
            // alignment through maxLines stay in place, and 196608 puts 6 in the inlineContent
            // slot because the map is always empty. style and resetKey move up one slot. defaults
            // is 0 because every value is already resolved.
            FPText_wH4Nyv8(annotatedText, currentModifier, color, fontSize, minFontSize, currentFontStyle, currentFontWeight, currentFontFamily, letterSpacing, currentTextDecoration, currentAlignment, lineHeight, overflow, softWrap, maxLines, inlineContent, currentStyle, currentResetKey, currentComposer,
                    dirty & 0x7ffffff0,
                    196608 | (dirty1 & 14) | (dirty1 & 112) | (dirty1 & 896) | (dirty1 & 7168) | (57344 & dirty1) | (3670016 & shiftedDirty1)
                    | (shiftedDirty1 & 29360128), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope is replayed through updatePTText with the resolved values, the original
        // flag words and the defaults mask.
        ScopeUpdateScope scopeUpdate = currentComposer.endRestartGroup();
        if (scopeUpdate != null) {
            Modifier restartModifier = currentModifier;
            long restartColor = color;
            long restartFontSize = fontSize;
            long restartMinFontSize = minFontSize;
            FontStyle restartFontStyle = currentFontStyle;
            FontWeight restartFontWeight = currentFontWeight;
            FontFamily restartFontFamily = currentFontFamily;
            long restartLetterSpacing = letterSpacing;
            TextDecoration restartTextDecoration = currentTextDecoration;
            Alignment restartAlignment = currentAlignment;
            long restartLineHeight = lineHeight;
            int restartOverflow = overflow;
            boolean restartSoftWrap = softWrap;
            int restartMaxLines = maxLines;
            TextStyle restartStyle = currentStyle;
            Object restartResetKey = currentResetKey;
            scopeUpdate.updateScope((nextComposer, force) -> updatePTText(text, restartModifier, restartColor, restartFontSize, restartMinFontSize, restartFontStyle, restartFontWeight, restartFontFamily, restartLetterSpacing, restartTextDecoration, restartAlignment, restartLineHeight, restartOverflow, restartSoftWrap, restartMaxLines,
                    restartStyle, restartResetKey, changed, changed1, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    // While the laid-out text overflows, shrink the font by 10% as long as it stays at or above the minimum size,
    // and keep it hidden; once it fits (or cannot shrink further) allow drawing.
    public static final Unit autoShrinkText(long minFontSize, MutableState sizeState, MutableState drawFlag, TextLayoutResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Example with a 6 sp minimum and a 20 sp request: overflowing layouts step the size 20,
        // 18, 16.2 and so on, hiding the text each time. At 6.5 sp the next step (5.85) would fall
        // below 6, so the text is drawn at 6.5 sp even if it still overflows.
        if (it.getHasVisualOverflow() && ComposeJava.textUnitValue(getSizeValue(sizeState)) * 0.9f >= ComposeJava.textUnitValue(minFontSize)) {
            // The flag is set false again here because a layout that overflows after one that
            // fitted, such as in a narrower container, must hide the text while it shrinks.
            setFlagValue(drawFlag, false);
            long size = getSizeValue(sizeState);
            setSizeValue(sizeState, ComposeJava.times(size, 0.9f));
        } else {
            setFlagValue(drawFlag, true);
        }
        // It returns Unit because it runs as the body of the Function1 layout callback.
        return Unit.INSTANCE;
    }

    public static final boolean getFlagValue(MutableState flagState) {
        // This expects the Boolean state created in FPText_wH4Nyv8 and unboxes its value.
        return (Boolean) flagState.getValue();
    }

    public static final void setFlagValue(MutableState flagState, boolean value) {
        flagState.setValue(value);
    }

    public static final long getSizeValue(MutableState sizeState) {
        // The state holds a TextUnit boxed by ComposeJava.boxTextUnit, so reads must go through
        // the matching unbox.
        return ComposeJava.unboxTextUnit(sizeState.getValue());
    }

    public static final void setSizeValue(MutableState sizeState, long size) {
        // The value is boxed the same way the state was created, so getSizeValue can read it back.
        sizeState.setValue(ComposeJava.boxTextUnit(size));
    }

    public static final Unit drawIfFlagged(MutableState drawFlag, ContentDrawScope $this$drawWithContent) {
        Intrinsics.checkNotNullParameter($this$drawWithContent, "$this$drawWithContent");
        if (getFlagValue(drawFlag)) {
            // Without drawContent the Text is still measured and laid out, so the layout callback
            // keeps running, but nothing is painted.
            $this$drawWithContent.drawContent();
        }
        return Unit.INSTANCE;
    }

    public static final Unit updateFPText(AnnotatedString text, Modifier modifier, long color, long fontSize, long minFontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Alignment contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, Map inlineContent, TextStyle style, Object resetKey, int changed, int changed1, int defaults, Composer composer, int force) {
        // Setting the force bit on changed sends the re-run into the branch that reuses resolved
        // values. Both flag words are adjusted with updateChangedFlags.
        FPText_wH4Nyv8(text, modifier, color, fontSize, minFontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, contentAlignment, lineHeight, overflow, softWrap, maxLines, inlineContent, style, resetKey, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit updatePTText(String text, Modifier modifier, long color, long fontSize, long minFontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, Alignment contentAlignment, long lineHeight, int overflow, boolean softWrap, int maxLines, TextStyle style, Object resetKey, int changed, int changed1, int defaults, Composer composer, int force) {
        // This mirrors updateFPText: the force bit is added to changed, both words are adjusted
        // with updateChangedFlags, and the original defaults mask is passed back.
        PTText_tAt2_RQ(text, modifier, color, fontSize, minFontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, contentAlignment, lineHeight, overflow, softWrap, maxLines, style, resetKey, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
