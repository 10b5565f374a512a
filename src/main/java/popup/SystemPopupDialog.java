/*
 * Shows a popup described by a SystemPopupResponse as a dialog fragment whose content is drawn
 * with Compose: a white rounded card with an image, a bold title, a fixed-height scrolling list of
 * bulleted lines, an optional two-button row and an optional close icon. The response reaches the
 * fragment through the factory and is held both in a field and in the arguments bundle, and
 * onCreate restores it from the arguments when the field is empty. onCreateView wraps
 * SystemPopupContent in a ComposeView, and onViewCreated sizes the window and decides from the
 * close-button flag whether outside touches cancel the dialog. Each click handler ends in
 * dismiss(), which first runs the dismiss listener; the close icon runs the close listener before
 * that, and the right button calls DataStoreHelper.onConfirm.
 */
package popup;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.platform.ComposeView;

import kotlin.text.StringsKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.ComposeJava;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.text.font.FontWeight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.compose.ui.unit.TextUnitKt;

import com.blankj.utilcode.util.ScreenUtils;
import com.nortator.galnonor.popup.ButtonBean;
import com.nortator.galnonor.popup.LayoutBean;
import com.nortator.galnonor.popup.PopupBean;
import com.nortator.galnonor.popup.SystemPopupResponse;

import util.DP;
import util.DataStoreHelper;

import app.theme.ThemeColors;

import app.ui.CommonComponents;
import app.ui.PriceTextKt;

import galnonor.config.DrawableResIds;
import res.ThemeResIds;

import androidx.compose.runtime.internal.ComposableLambdaKt;


import androidx.compose.ui.Alignment;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SystemPopupDialog extends DialogFragment {

    /**
     * The single shared factory instance; the static newInstance below delegates to it.
     */
    public static final Factory Companion = new Factory(null);
    public static final int $stable = 8;

    /**
     * Only the close icon's handler reads this, and a null value means the icon just dismisses.
     * The field is public, so it can also be cleared back to null directly, which the setter does
     * not allow.
     */
    public Function0 closeListener;
    /**
     * Read again on every composition, so each nested getter may yield null and the UI falls back
     * to an empty string, a null image or a hidden part.
     */
    public SystemPopupResponse response;

    /**
     * Fires only through calls to dismiss() on this fragment, which all three click handlers make;
     * a null value is skipped.
     */
    public Function0 dismissListener;

    /**
     * Holds newInstance, the way callers are expected to build the dialog so that arguments are
     * always set.
     */
    public static final class Factory {
        /**
         * The marker argument is ignored; this constructor just forwards to the no-argument one.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        /**
         * The response is kept in a field and in arguments for a recreated dialog. Every read below
         * tolerates a null response, which gives an empty title, a null image, no content rows, no
         * button row and no close icon.
         */
        public final SystemPopupDialog newInstance(SystemPopupResponse systemPopupResponse) {
            // A null response throws here, before any fragment is built.
            Intrinsics.checkNotNullParameter(systemPopupResponse, "systemPopupResponse");
            SystemPopupDialog systemPopupFragment = new SystemPopupDialog();
            systemPopupFragment.response = systemPopupResponse;
            Bundle arguments = new Bundle();
            // "response" is the key onCreate reads back; renaming it on one side only leaves a
            // recreated dialog with a null response.
            arguments.putParcelable("response", systemPopupResponse);
            systemPopupFragment.setArguments(arguments);
            return systemPopupFragment;
        }
    }

    /**
     * Static shortcut so callers need not go through Companion.
     */
    public static SystemPopupDialog newInstance(SystemPopupResponse systemPopupResponse) {
        return Companion.newInstance(systemPopupResponse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates has only its arguments: the response comes back from them.
        if (this.response == null) {
            // requireArguments throws when the fragment has no arguments, for example when it was
            // made with the bare constructor instead of newInstance.
            this.response = requireArguments().getParcelable("response");
        }
    }

    @Override
    public void dismiss() {
        // The listener runs before super.dismiss(), so its work happens while the dialog is still
        // showing.
        Function0 listener = this.dismissListener;
        if (listener != null) {
            listener.invoke();
        }
        super.dismiss();
    }

    @Override
    public int getTheme() {
        // Applied by DialogFragment to the Dialog it creates, before onViewCreated adjusts the
        // window size.
        return ThemeResIds.popupTheme;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is the screen width less DP.getDpInt(48), so the card never spans the
                // whole screen; the height wraps the Compose content, whose tallest part is the
                // fixed 196 dp scroll area.
                window.setLayout(ScreenUtils.getScreenWidth() - DP.getDpInt(48), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            SystemPopupResponse systemPopupResponse = this.response;
            // A hidden close button also blocks dismissing by touching outside
            boolean closeHidden = false;
            PopupBean popup;
            LayoutBean layout;
            ButtonBean close_button;
            Integer closeShow;
            // closeHidden is true only for an explicit is_show of 0. Any missing link leaves
            // outside touches able to cancel. The close icon instead needs is_show == 1, so a
            // value such as 2 neither shows the icon nor blocks outside touches.
            if (systemPopupResponse != null && (popup = systemPopupResponse.getPopup()) != null && (layout = popup.getLayout()) != null && (close_button = layout.getClose_button()) != null && (closeShow = close_button.is_show()) != null && closeShow.intValue() == 0) {
                closeHidden = true;
            }
            dialog2.setCanceledOnTouchOutside(!closeHidden);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The ComposeView becomes the whole dialog content; its lambda is made with
        // composableLambdaInstance under a fixed key so Compose can track it between
        // recompositions.
        ComposeView composeView = new ComposeView(context);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1978867076, true, new Function2() {
            public final void renderContent(Composer composer, int changed) {
                // The low two bits of changed equal to 2 mean the caller reports no changed
                // inputs; if the composer also allows skipping, the previous output is kept.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // The trace calls only run while a trace is being recorded and do not affect what
                // is drawn.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1978867076, changed, -1, "com.nortator.galnonor.popup.SystemPopupDialog.onCreateView.<anonymous>.<anonymous> (SystemPopupDialog.kt:63)");
                }
                // Passing 0 leaves SystemPopupContent to check for itself whether this instance
                // changed.
                SystemPopupDialog.this.SystemPopupContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                // Bridges Function2's Object signature: it casts both arguments, renders, and
                // returns Unit as Kotlin expects.
                renderContent((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }));
        return composeView;
    }

    /**
     * Rejects null through checkNotNullParameter; set it before the dialog is clicked, since a
     * handler reads the field only at click time.
     */
    public final void setCloseListener(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.closeListener = listener;
    }

    /**
     * Same null rule as setCloseListener; the value is read inside dismiss(), not when the dialog
     * is shown.
     */
    public final void setDismissListener(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.dismissListener = listener;
    }

    /**
     * The close listener runs before dismiss(), ahead of the dismiss listener. The left and right
     * buttons never invoke the close listener.
     */
    public static final Unit onCloseButtonClick(SystemPopupDialog dialog) {
        Function0 listener = dialog.closeListener;
        if (listener != null) {
            listener.invoke();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * The left button only calls dismiss(): it triggers the dismiss listener, not onConfirm nor
     * the close listener.
     */
    public static final Unit onLeftButtonClick(SystemPopupDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * onConfirm gets dialog.getContext() before dismiss(), so it ends before the dismiss listener
     * fires.
     */
    public static final Unit onRightButtonClick(SystemPopupDialog dialog) {
        DataStoreHelper.INSTANCE.onConfirm(dialog.getContext());
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered at the end of SystemPopupContent. ORing 1 into the saved flags sets
     * the bit Compose treats as a forced recomposition, so the body runs instead of being skipped.
     */
    public static final Unit recomposeContent(SystemPopupDialog dialog, int changed, Composer composer, int scopeChanged) {
        dialog.SystemPopupContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A null Activity or one that is not a FragmentActivity becomes null, and then nothing is
     * shown. Otherwise the dialog goes to the support fragment manager under the tag
     * "notification".
     */
    public final void showFromActivity(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            activity = null;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity != null) {
            show(fragmentActivity.getSupportFragmentManager(), "notification");
        }
    }

    /**
     * Builds a Box that holds a Column and an optional close icon. The Column holds the image,
     * title, scroll column and optional button row. Each layout node follows the same sequence of
     * startReusableNode, create-or-reuse, property sets and a matching endNode, and the start and
     * end calls must stay paired in this order or the composer's groups no longer line up.
     */
    public final void SystemPopupContent(Composer composer, final int changed) {
        Composer startedComposer = composer.startRestartGroup(-9488824);
        int dirty;
        // When the caller has not said whether this instance changed (bits 1 and 2 clear), the
        // composer is asked: 4 means changed, 2 means the same. For example, changed = 0 with the
        // same dialog gives dirty = 2, so a skipping composer skips the body.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changedInstance(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // When this condition fails, the body is skipped and only skipToGroupEnd() runs. The
        // update scope at the end is registered on both paths.
        if ((dirty & 3) != 2 || !startedComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-9488824, dirty, -1, "com.nortator.galnonor.popup.SystemPopupDialog.SystemPopupContent (SystemPopupDialog.kt:68)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            long white = ThemeColors.getWhite();
            float f = 8;
            // The same 8 dp rounded shape is used for the white background and for the clip, so
            // the top image cannot draw past the rounded corners.
            Modifier cardModifier = ClipKt.clip(ComposeJava.background(fillWidth, white, ComposeJava.RoundedCornerShape(ComposeJava.dp(f))), ComposeJava.RoundedCornerShape(ComposeJava.dp(f)));
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // TopStart is only the default for children; the close icon overrides it with its own
            // TopEnd alignment.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap boxLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(startedComposer, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = nodeCompanion.getConstructor();
            // A composer with no applier cannot create layout nodes, and invalidApplier throws in
            // that case.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // A new node is created on first composition or on insertion; later passes reuse the
            // node already in the tree.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(boxFactory);
            } else {
                startedComposer.useNode();
            }
            Composer boxUpdater = ComposeJava.updater(startedComposer);
            ComposeJava.set(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 boxSetHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered one, so unchanged recompositions skip the write.
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), currentCompositeKeyHash)) {
                boxUpdater.updateRememberedValue(currentCompositeKeyHash);
                boxUpdater.apply(currentCompositeKeyHash, boxSetHash);
            }
            ComposeJava.set(boxUpdater, boxModifier, nodeCompanion.getSetModifier());
            // Kept for the close icon, which needs BoxScope.align to sit in the top end corner.
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier columnFill = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            Alignment.Horizontal centerHorizontally = alignmentCompanion.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, startedComposer, 48);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap columnLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(startedComposer, columnFill);
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(columnFactory);
            } else {
                startedComposer.useNode();
            }
            Composer columnUpdater = ComposeJava.updater(startedComposer);
            ComposeJava.set(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), currentCompositeKeyHash2)) {
                columnUpdater.updateRememberedValue(currentCompositeKeyHash2);
                columnUpdater.apply(currentCompositeKeyHash2, columnSetHash);
            }
            ComposeJava.set(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            SystemPopupResponse systemPopupResponse = this.response;
            PopupBean imagePopup;
            String image;
            // A missing popup yields a null image model, which still goes to AsyncImage; the same
            // placeholder painter fills two of its painter slots.
            if (systemPopupResponse != null && (imagePopup = systemPopupResponse.getPopup()) != null) {
                image = imagePopup.getImage();
            } else {
                image = null;
            }
            Painter placeholder = PainterResources_androidKt.painterResource(DrawableResIds.imagePlaceholder, startedComposer, 0);
            // The image fills the card width and ContentScale.FillWidth keeps its aspect ratio, so
            // its height follows the picture's proportions.
            ComposeJava.AsyncImage(image, null, SizeKt.fillMaxWidth(modifierCompanion, 1.0f), placeholder, placeholder, null, null, null, null, null, ContentScale.Companion.getFillWidth(), 0.0f, null, 0, false, null, startedComposer, 432, 6, 64480);
            SystemPopupResponse systemPopupResponse2 = this.response;
            PopupBean titlePopup;
            String title;
            if (systemPopupResponse2 != null && (titlePopup = systemPopupResponse2.getPopup()) != null) {
                title = titlePopup.getTitle();
            } else {
                title = null;
            }
            // A null title becomes an empty string, so the Text is still laid out with its 24 dp
            // top padding.
            String titleText = title == null ? "" : title;
            float f1 = 24;
            ComposeJava.Text(titleText, ComposeJava.padding(modifierCompanion, 0.0f, ComposeJava.dp(f1), 0.0f, 0.0f), ThemeColors.getBlack1(), TextUnitKt.getSp(20), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 200112, 0, 131024);
            // The scroll area is always 196 dp high: a few lines leave blank space below and more
            // lines scroll. rememberScrollState(0) starts at the top and keeps its position across
            // recompositions.
            Modifier scrollModifier = ScrollKt.verticalScroll(ComposeJava.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), ComposeJava.dp(196)), ScrollKt.rememberScrollState(0, startedComposer, 0, 1), true, null, false);
            // Lines align to the start here, unlike the centred outer column.
            MeasurePolicy scrollMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignmentCompanion.getStart(), startedComposer, 0);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap scrollLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier scrollColumnModifier = ComposedModifierKt.materializeModifier(startedComposer, scrollModifier);
            Function0 scrollFactory = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(scrollFactory);
            } else {
                startedComposer.useNode();
            }
            Composer scrollUpdater = ComposeJava.updater(startedComposer);
            ComposeJava.set(scrollUpdater, scrollMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(scrollUpdater, scrollLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 scrollSetHash = nodeCompanion.getSetCompositeKeyHash();
            if (scrollUpdater.getInserting() || !Intrinsics.areEqual(scrollUpdater.rememberedValue(), currentCompositeKeyHash3)) {
                scrollUpdater.updateRememberedValue(currentCompositeKeyHash3);
                scrollUpdater.apply(currentCompositeKeyHash3, scrollSetHash);
            }
            ComposeJava.set(scrollUpdater, scrollColumnModifier, nodeCompanion.getSetModifier());
            // Top gap inside the scroll area, matched by the 24 dp spacer after the lines.
            SpacerKt.Spacer(ComposeJava.height(modifierCompanion, ComposeJava.dp(f1)), startedComposer, 6);
            SystemPopupResponse systemPopupResponse3 = this.response;
            PopupBean contentPopup;
            String content;
            Iterable iterable;
            if (systemPopupResponse3 != null && (contentPopup = systemPopupResponse3.getPopup()) != null && (content = contentPopup.getContent()) != null) {
                // The content is split on "\n" only. "a\nb\n" gives three items, "a", "b" and "",
                // so a trailing newline adds a bullet with no text, and "\r\n" text keeps the "\r"
                // at each line end. An empty content string still gives one empty bullet.
                iterable = StringsKt.split(content, new String[]{"\n"}, false, 0);
            } else {
                iterable = null;
            }
            // The replace group wraps the loop so that a changing number of rows is tracked as one
            // group across recompositions.
            startedComposer.startReplaceGroup(416943250);
            if (iterable != null) {
                int index = 0;
                for (Object item : iterable) {
                    // The index is only advanced to check for Int overflow, and throwIndexOverflow
                    // throws if it ever turns negative.
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String line = (String) item;
                    Modifier.Companion lineCompanion = Modifier.Companion;
                    // The padding adds up: 18 dp outer horizontal padding, then 6 dp, then the 4
                    // dp dot and the text's own 6 dp, so the text starts 34 dp from the scroll
                    // area's edge.
                    Modifier lineFill = SizeKt.fillMaxWidth(ComposeJava.padding(lineCompanion, ComposeJava.dp(18), 0.0f), 1.0f);
                    float f3 = 6;
                    Modifier lineModifier = ComposeJava.padding(lineFill, ComposeJava.dp(f3), ComposeJava.dp(4), ComposeJava.dp(f3), ComposeJava.dp(4));
                    MeasurePolicy lineMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), startedComposer, 0);
                    int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
                    CompositionLocalMap lineLocals = startedComposer.getCurrentCompositionLocalMap();
                    Modifier lineRowModifier = ComposedModifierKt.materializeModifier(startedComposer, lineModifier);
                    ComposeUiNode.Companion lineNodeCompanion = ComposeUiNode.Companion;
                    Function0 lineFactory = lineNodeCompanion.getConstructor();
                    if (startedComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    startedComposer.startReusableNode();
                    if (startedComposer.getInserting()) {
                        startedComposer.createNode(lineFactory);
                    } else {
                        startedComposer.useNode();
                    }
                    Composer lineUpdater = ComposeJava.updater(startedComposer);
                    ComposeJava.set(lineUpdater, lineMeasurePolicy, lineNodeCompanion.getSetMeasurePolicy());
                    ComposeJava.set(lineUpdater, lineLocals, lineNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 lineSetHash = lineNodeCompanion.getSetCompositeKeyHash();
                    if (lineUpdater.getInserting() || !Intrinsics.areEqual(lineUpdater.rememberedValue(), currentCompositeKeyHash4)) {
                        lineUpdater.updateRememberedValue(currentCompositeKeyHash4);
                        lineUpdater.apply(currentCompositeKeyHash4, lineSetHash);
                    }
                    ComposeJava.set(lineUpdater, lineRowModifier, lineNodeCompanion.getSetModifier());
                    // The dot's 10 dp top padding comes before size and background in the chain,
                    // so the 4 dp circle is drawn 10 dp below the row's top, level with the first
                    // text line rather than flush with the row's top edge.
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    // Bullet dot in front of each content line
                    BoxKt.Box(ComposeJava.background(ComposeJava.size(ComposeJava.padding(lineCompanion, 0.0f, ComposeJava.dp(10), 0.0f, 0.0f), ComposeJava.dp(4)), ThemeColors.getBlack3(), RoundedCornerShapeKt.getCircleShape()), startedComposer, 0);
                    // 16 sp text in black3 takes the rest of the row and wraps there.
                    ComposeJava.Text(line, ComposeJava.padding(lineCompanion, ComposeJava.dp(f3), 0.0f, 0.0f, 0.0f), ThemeColors.getBlack3(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 3504, 0, 131056);
                    // Closes this line's Row; every loop pass opens and closes exactly one node.
                    startedComposer.endNode();
                    index = nextIndex;
                }
            }
            startedComposer.endReplaceGroup();
            Modifier.Companion bottomCompanion = Modifier.Companion;
            SpacerKt.Spacer(ComposeJava.height(bottomCompanion, ComposeJava.dp(f1)), startedComposer, 6);
            // Closes the scroll column; the button row below is a sibling of it in the outer
            // column.
            startedComposer.endNode();
            startedComposer.startReplaceGroup(-1651067816);
            SystemPopupResponse systemPopupResponse4 = this.response;
            // The button row is shown when the left button is enabled or the right button has a label
            buttonRow: {
                PopupBean rowPopup;
                LayoutBean rowLayout;
                ButtonBean left_button;
                Integer leftShown;
                // Worked cases: left is_show 0 with right text "OK" shows the row with only the
                // right cell. Left is_show 1 with a null right text shows the left cell, a divider
                // and an empty right cell. Left hidden with right text "" skips the divider and
                // the row.
                if (systemPopupResponse4 == null || (rowPopup = systemPopupResponse4.getPopup()) == null || (rowLayout = rowPopup.getLayout()) == null
                        || (left_button = rowLayout.getLeft_button()) == null || (leftShown = left_button.is_show()) == null
                        || leftShown.intValue() != 1) {
                    SystemPopupResponse systemPopupResponse5 = this.response;
                    PopupBean labelPopup;
                    LayoutBean labelLayout;
                    ButtonBean right_button;
                    CharSequence rightLabel;
                    if (systemPopupResponse5 != null && (labelPopup = systemPopupResponse5.getPopup()) != null && (labelLayout = labelPopup.getLayout()) != null
                            && (right_button = labelLayout.getRight_button()) != null) {
                        rightLabel = right_button.getText();
                    } else {
                        rightLabel = null;
                    }
                    // An empty right label counts like a missing one, so the row is skipped when
                    // the left button is also off.
                    if (rightLabel == null || rightLabel.length() == 0) {
                        break buttonRow;
                    }
                }
                // The horizontal divider sits between the scroll area and the 56 dp button row.
                CommonComponents.PTHorizontalDivider_9cHIKzk(null, 0L, 0.0f, 0.0f, 0.0f, 0.0f, startedComposer, 0, 63);
                Modifier buttonRowFill = ComposeJava.height(SizeKt.fillMaxWidth(bottomCompanion, 1.0f), ComposeJava.dp(56));
                Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
                Alignment.Companion companion4 = Alignment.Companion;
                MeasurePolicy buttonRowMeasurePolicy = RowKt.rowMeasurePolicy(startArrangement, companion4.getTop(), startedComposer, 0);
                int currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
                CompositionLocalMap buttonLocals = startedComposer.getCurrentCompositionLocalMap();
                Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(startedComposer, buttonRowFill);
                ComposeUiNode.Companion companion5 = ComposeUiNode.Companion;
                Function0 buttonRowFactory = companion5.getConstructor();
                if (startedComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startedComposer.startReusableNode();
                if (startedComposer.getInserting()) {
                    startedComposer.createNode(buttonRowFactory);
                } else {
                    startedComposer.useNode();
                }
                Composer buttonRowUpdater = ComposeJava.updater(startedComposer);
                ComposeJava.set(buttonRowUpdater, buttonRowMeasurePolicy, companion5.getSetMeasurePolicy());
                ComposeJava.set(buttonRowUpdater, buttonLocals, companion5.getSetResolvedCompositionLocals());
                Function2 buttonRowSetHash = companion5.getSetCompositeKeyHash();
                if (buttonRowUpdater.getInserting() || !Intrinsics.areEqual(buttonRowUpdater.rememberedValue(), currentCompositeKeyHash5)) {
                    buttonRowUpdater.updateRememberedValue(currentCompositeKeyHash5);
                    buttonRowUpdater.apply(currentCompositeKeyHash5, buttonRowSetHash);
                }
                ComposeJava.set(buttonRowUpdater, buttonRowModifier, companion5.getSetModifier());
                RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
                startedComposer.startReplaceGroup(416985016);
                SystemPopupResponse systemPopupResponse6 = this.response;
                PopupBean leftPopup;
                LayoutBean leftLayout;
                ButtonBean leftButton;
                Integer leftShow;
                if (systemPopupResponse6 != null && (leftPopup = systemPopupResponse6.getPopup()) != null
                        && (leftLayout = leftPopup.getLayout()) != null && (leftButton = leftLayout.getLeft_button()) != null
                        && (leftShow = leftButton.is_show()) != null && leftShow.intValue() == 1) {
                    SystemPopupResponse systemPopupResponse7 = this.response;
                    PopupBean leftTextPopup;
                    LayoutBean leftTextLayout;
                    ButtonBean leftTextButton;
                    String leftText;
                    if (systemPopupResponse7 != null && (leftTextPopup = systemPopupResponse7.getPopup()) != null
                            && (leftTextLayout = leftTextPopup.getLayout()) != null
                            && (leftTextButton = leftTextLayout.getLeft_button()) != null) {
                        leftText = leftTextButton.getText();
                    } else {
                        leftText = null;
                    }
                    String text = leftText == null ? "" : leftText;
                    // Both cells use weight 1 with fill, so they split the row evenly; when the
                    // left cell is absent, the right cell takes the full width.
                    Modifier leftWeight = rowScopeInstance2.weight(SizeKt.fillMaxHeight(bottomCompanion, 1.0f), 1.0f, true);
                    startedComposer.startReplaceGroup(416996501);
                    // The click lambda is remembered and rebuilt only when the dialog instance
                    // changes, so recompositions reuse the same object.
                    boolean changedThis = startedComposer.changedInstance(this);
                    Object cached = startedComposer.rememberedValue();
                    if (changedThis || cached == Composer.Companion.getEmpty()) {
                        SystemPopupDialog dialog = this;
                        cached = (Function0) () -> onLeftButtonClick(dialog);
                        startedComposer.updateRememberedValue(cached);
                    }
                    Function0 onLeftClick = (Function0) cached;
                    startedComposer.endReplaceGroup();
                    Modifier leftModifier = ComposeJava.clickable(leftWeight, true, null, null, onLeftClick);
                    long black2_5 = ThemeColors.getBlack2_5();
                    long sp2 = TextUnitKt.getSp(17);
                    Alignment leftContentAlignment = companion4.getCenter();
                    PriceTextKt.PTText_tAt2_RQ(text, leftModifier, black2_5, sp2, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, leftContentAlignment, 0L, 0, false, 0, null, null, startedComposer, 1576320, 6, 129968);
                    // The vertical divider is drawn only together with the left cell, between it
                    // and the right one.
                    CommonComponents.PTVerticalDivider_9cHIKzk(null, 0L, 0.0f, 0.0f, 0.0f, 0.0f, startedComposer, 0, 63);
                }
                startedComposer.endReplaceGroup();
                SystemPopupResponse systemPopupResponse8 = this.response;
                PopupBean rightPopup;
                LayoutBean rightLayout;
                ButtonBean rightButton;
                String rightText;
                if (systemPopupResponse8 != null && (rightPopup = systemPopupResponse8.getPopup()) != null && (rightLayout = rightPopup.getLayout()) != null
                        && (rightButton = rightLayout.getRight_button()) != null) {
                    rightText = rightButton.getText();
                } else {
                    rightText = null;
                }
                // The right cell is drawn whenever the row is shown, even with an empty label, and
                // stays clickable.
                String text2 = rightText == null ? "" : rightText;
                Modifier rightWeight = rowScopeInstance2.weight(SizeKt.fillMaxHeight(bottomCompanion, 1.0f), 1.0f, true);
                startedComposer.startReplaceGroup(417015185);
                boolean changedThis = startedComposer.changedInstance(this);
                Object cached = startedComposer.rememberedValue();
                if (changedThis || cached == Composer.Companion.getEmpty()) {
                    SystemPopupDialog dialog = this;
                    cached = (Function0) () -> onRightButtonClick(dialog);
                    startedComposer.updateRememberedValue(cached);
                }
                Function0 onRightClick = (Function0) cached;
                startedComposer.endReplaceGroup();
                // Clicking anywhere in the right cell runs onRightButtonClick, which calls
                // onConfirm before dismissing.
                Modifier rightModifier = ComposeJava.clickable(rightWeight, true, null, null, onRightClick);
                long blue1 = ThemeColors.getBlue1();
                long sp3 = TextUnitKt.getSp(17);
                Alignment rightContentAlignment = companion4.getCenter();
                PriceTextKt.PTText_tAt2_RQ(text2, rightModifier, blue1, sp3, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, rightContentAlignment, 0L, 0, false, 0, null, null, startedComposer, 1576320, 6, 129968);
                // Closes the button Row; the replace group ending next covers the whole optional
                // row.
                startedComposer.endNode();
            }
            startedComposer.endReplaceGroup();
            // Closes the outer Column, leaving only the close icon in the Box.
            startedComposer.endNode();
            startedComposer.startReplaceGroup(939077027);
            SystemPopupResponse systemPopupResponse9 = this.response;
            PopupBean closePopup;
            LayoutBean closeLayout;
            ButtonBean close_button;
            Integer closeShow;
            // The icon needs is_show == 1; it is composed after the column, so it draws on top of
            // the card content.
            if (systemPopupResponse9 != null && (closePopup = systemPopupResponse9.getPopup()) != null && (closeLayout = closePopup.getLayout()) != null && (close_button = closeLayout.getClose_button()) != null && (closeShow = close_button.is_show()) != null && closeShow.intValue() == 1) {
                // Close icon in the top end corner of the card
                Painter painterResource = PainterResources_androidKt.painterResource(DrawableResIds.closeIcon, startedComposer, 0);
                // bottomCompanion is just the empty Modifier companion; align makes the icon sit
                // in the Box's top end corner.
                Modifier alignedClose = boxScope.align(bottomCompanion, Alignment.Companion.getTopEnd());
                startedComposer.startReplaceGroup(939086707);
                boolean changedThis = startedComposer.changedInstance(this);
                Object cached = startedComposer.rememberedValue();
                if (changedThis || cached == Composer.Companion.getEmpty()) {
                    SystemPopupDialog dialog = this;
                    cached = (Function0) () -> onCloseButtonClick(dialog);
                    startedComposer.updateRememberedValue(cached);
                }
                Function0 onCloseClick = (Function0) cached;
                startedComposer.endReplaceGroup();
                // The padding comes after clickable, so the touch target covers the icon plus 8 dp
                // on every side.
                ImageKt.Image(painterResource, null, ComposeJava.padding(ComposeJava.clickable(alignedClose, true, null, null, onCloseClick), ComposeJava.dp(f)), null, null, 0.0f, null, startedComposer, 48, 120);
            }
            startedComposer.endReplaceGroup();
            // Closes the Box node opened at the start of the body.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read here can trigger recomposition; otherwise
        // the scope is given a restart lambda.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda keeps the original changed flags and calls recomposeContent, which
            // recomposes this same dialog instance.
            scopeUpdateScope.updateScope((recomposer, recomposeChanged) -> recomposeContent(this, changed, (Composer) recomposer, (Integer) recomposeChanged));
        }
    }
}
