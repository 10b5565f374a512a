package popup;

import A.Arrangement;
import A.BoxKt;
import A.BoxScope;
import A.ColumnKt;
import A.ColumnScopeInstance;
import A.RowKt;
import A.RowScope;
import A.RowScopeInstance;
import A.SpacerKt;

import A6.DefaultConstructorMarker;
import A6.Intrinsics;

import F.RoundedCornerShapeKt;

import F0.ContentScale;
import F0.MeasurePolicy;

import H0.ComposeUiNode;

import I0.ComposeView;

import J6.StringsKt;

import M0.PainterResources_androidKt;

import R.TextKt;

import U.ComposablesKt;
import U.Composer;
import U.ComposerKt;
import U.CompositionLocalMap;
import U.RecomposeScopeImplKt;
import U.ScopeUpdateScope;
import U.Updater;

import V0.FontWeight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import c1.Dp;
import c1.TextUnitKt;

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

import e0.ComposableLambdaKt;

import g4.SingletonAsyncImageKt;

import i0.Alignment;

import k6.Unit;

import l6.CollectionsKt;

import m0.ClipKt;

import t.ImageKt;

import u0.Painter;

import z6.Function0;
import z6.Function2;

/**
 * Dialog that shows a SystemPopupResponse as a Compose card with an image, a title, bulleted
 * content, an optional button row and an optional close icon. Every part is read from
 * response.getPopup() each time the content is composed.
 */
public final class SystemPopupDialog extends DialogFragment {

    public static final Factory Companion = new Factory(null);
    public static final int $stable = 8;

    /**
     * Both listeners may stay null; each call site checks for null and then does nothing.
     */
    public Function0 closeListener;
    public SystemPopupResponse response;

    public Function0 dismissListener;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        /**
         * The response is kept in a plain field, not in fragment arguments. Every read below
         * tolerates a null response, which gives an empty title, a null image, no content rows, no
         * button row and no close icon.
         */
        public final SystemPopupDialog newInstance(SystemPopupResponse systemPopupResponse) {
            Intrinsics.f(systemPopupResponse, "systemPopupResponse");
            SystemPopupDialog systemPopupFragment = new SystemPopupDialog();
            systemPopupFragment.response = systemPopupResponse;
            return systemPopupFragment;
        }
    }

    @Override
    public void J1() {
        Function0 listener = this.dismissListener;
        if (listener != null) {
            listener.invoke();
        }
        super.J1();
    }

    @Override
    public int N1() {
        return ThemeResIds.popupTheme;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.f(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = M1();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is ScreenUtils.c() less 48 dp converted to pixels, and height -2 is
                // WRAP_CONTENT. For example, with c() at 1080 and a density of 3, 48 dp is 144 px
                // and the window is 936 px wide.
                window.setLayout(ScreenUtils.c() - DP.getDpInt(48), -2);
            }
        }
        Dialog dialog2 = M1();
        if (dialog2 != null) {
            SystemPopupResponse systemPopupResponse = this.response;
            // A hidden close button also blocks dismissing by touching outside
            boolean closeHidden = false;
            PopupBean popup;
            LayoutBean layout;
            ButtonBean close_button;
            Integer closeShow;
            // Only an explicit is_show of 0 turns off cancelling on an outside touch. A null
            // response, any null link in this chain, or any other value leaves it on. A value such
            // as 2 therefore hides the close icon, which is drawn only for 1, yet still lets an
            // outside touch cancel.
            if (systemPopupResponse != null && (popup = systemPopupResponse.getPopup()) != null && (layout = popup.getLayout()) != null && (close_button = layout.getClose_button()) != null && (closeShow = close_button.is_show()) != null && closeShow.intValue() == 0) {
                closeHidden = true;
            }
            dialog2.setCanceledOnTouchOutside(!closeHidden);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        Context context = q1();
        Intrinsics.e(context, "requireContext(...)");
        // The whole view is this ComposeView. Its content is SystemPopupContent, and onViewCreated
        // sizes the window around it.
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(1978867076, true, new Function2() {
            public final void renderContent(Composer composer, int changed) {
                // When this check holds, the lambda skips composing and leaves the previous
                // content in place.
                if ((changed & 3) == 2 && composer.t()) {
                    composer.A();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1978867076, changed, -1, "com.nortator.galnonor.popup.SystemPopupDialog.onCreateView.<anonymous>.<anonymous> (SystemPopupDialog.kt:63)");
                }
                SystemPopupDialog.this.SystemPopupContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                renderContent((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }));
        return composeView;
    }

    public final void setCloseListener(Function0 listener) {
        Intrinsics.f(listener, "listener");
        this.closeListener = listener;
    }

    public final void setDismissListener(Function0 listener) {
        Intrinsics.f(listener, "listener");
        this.dismissListener = listener;
    }

    /**
     * The close listener runs before J1, and so ahead of the dismiss listener. The left and right
     * buttons never invoke the close listener.
     */
    public static final Unit onCloseButtonClick(SystemPopupDialog dialog) {
        Function0 listener = dialog.closeListener;
        if (listener != null) {
            listener.invoke();
        }
        dialog.J1();
        return Unit.INSTANCE;
    }

    /**
     * The left button only calls J1. It triggers the dismiss listener but neither onConfirm nor
     * the close listener.
     */
    public static final Unit onLeftButtonClick(SystemPopupDialog dialog) {
        dialog.J1();
        return Unit.INSTANCE;
    }

    /**
     * onConfirm is given dialog.u() before J1 runs, so it completes before the dismiss listener
     * fires.
     */
    public static final Unit onRightButtonClick(SystemPopupDialog dialog) {
        DataStoreHelper.INSTANCE.onConfirm(dialog.u());
        dialog.J1();
        return Unit.INSTANCE;
    }

    public static final Unit recomposeContent(SystemPopupDialog dialog, int changed, Composer composer, int scopeChanged) {
        // Bit 0 is set on the first call's changed flags before re-entering SystemPopupContent. A
        // restart therefore reuses those flags rather than new ones.
        dialog.SystemPopupContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public final void showFromActivity(Activity activity) {
        // Any Activity that is not a FragmentActivity, null included, makes this a no-op with no
        // error.
        if (!(activity instanceof FragmentActivity)) {
            activity = null;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity != null) {
            // The dialog is added under the tag "notification".
            V1(fragmentActivity.c0(), "notification");
        }
    }

    public final void SystemPopupContent(Composer composer, final int changed) {
        Composer startedComposer = composer.q(-9488824);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (startedComposer.l(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // When this condition fails, the body is skipped and only startedComposer.A() runs. The
        // update scope at the end is registered on both paths.
        if ((dirty & 3) != 2 || !startedComposer.t()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-9488824, dirty, -1, "com.nortator.galnonor.popup.SystemPopupDialog.SystemPopupContent (SystemPopupDialog.kt:68)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.c(modifierCompanion, 0.0f, 1, null);
            long white = ThemeColors.getWhite();
            // f (8) is used for the card's corner shape, for both background and clip, and for the
            // close icon's padding. Changing it moves all three.
            float f = 8;
            // Background and clip use the same rounded shape, so the image and children are cut to
            // the card's corners.
            Modifier cardModifier = ClipKt.clip(BackgroundKt.background_bw27NRU(fillWidth, white, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.e(f))), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.e(f)));
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.n(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap boxLocals = startedComposer.G();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(startedComposer, cardModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = nodeCompanion.a();
            if (startedComposer.v() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.s();
            if (startedComposer.n()) {
                startedComposer.W(boxFactory);
            } else {
                startedComposer.J();
            }
            Composer boxUpdater = Updater.a(startedComposer);
            Updater.set_impl_2(boxUpdater, boxMeasurePolicy, nodeCompanion.c());
            Updater.set_impl_2(boxUpdater, boxLocals, nodeCompanion.e());
            Function2 boxSetHash = nodeCompanion.b();
            if (boxUpdater.n() || !Intrinsics.b(boxUpdater.g(), currentCompositeKeyHash)) {
                boxUpdater.L(currentCompositeKeyHash);
                boxUpdater.H(currentCompositeKeyHash, boxSetHash);
            }
            Updater.set_impl_2(boxUpdater, boxModifier, nodeCompanion.d());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier columnFill = SizeKt.c(modifierCompanion, 0.0f, 1, null);
            Alignment.Horizontal horizontalF = alignmentCompanion.f();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.f(), horizontalF, startedComposer, 48);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap columnLocals = startedComposer.G();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(startedComposer, columnFill);
            Function0 columnFactory = nodeCompanion.a();
            if (startedComposer.v() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.s();
            if (startedComposer.n()) {
                startedComposer.W(columnFactory);
            } else {
                startedComposer.J();
            }
            Composer columnUpdater = Updater.a(startedComposer);
            Updater.set_impl_2(columnUpdater, measurePolicyColumnMeasurePolicy, nodeCompanion.c());
            Updater.set_impl_2(columnUpdater, columnLocals, nodeCompanion.e());
            Function2 columnSetHash = nodeCompanion.b();
            if (columnUpdater.n() || !Intrinsics.b(columnUpdater.g(), currentCompositeKeyHash2)) {
                columnUpdater.L(currentCompositeKeyHash2);
                columnUpdater.H(currentCompositeKeyHash2, columnSetHash);
            }
            Updater.set_impl_2(columnUpdater, columnModifier, nodeCompanion.d());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            SystemPopupResponse systemPopupResponse = this.response;
            PopupBean imagePopup;
            String image;
            if (systemPopupResponse != null && (imagePopup = systemPopupResponse.getPopup()) != null) {
                image = imagePopup.getImage();
            } else {
                image = null;
            }
            Painter placeholder = PainterResources_androidKt.painterResource(DrawableResIds.imagePlaceholder, startedComposer, 0);
            // image is null when the response or popup is null. The placeholder painter comes from
            // DrawableResIds.imagePlaceholder.
            SingletonAsyncImageKt.AsyncImage_Vb_qNX0(image, null, SizeKt.c(modifierCompanion, 0.0f, 1, null), placeholder, null, null, null, null, null, null, ContentScale.Companion.a(), 0.0f, null, 0, false, null, startedComposer, 432, 6, 64496);
            SystemPopupResponse systemPopupResponse2 = this.response;
            PopupBean titlePopup;
            String title;
            if (systemPopupResponse2 != null && (titlePopup = systemPopupResponse2.getPopup()) != null) {
                title = titlePopup.getTitle();
            } else {
                title = null;
            }
            // A null title renders as "", so the 24 dp top gap and the title line are still laid
            // out.
            String titleText = title == null ? "" : title;
            // f1 (24) is shared by the title's top padding and both spacers inside the content
            // column.
            float f1 = 24;
            TextKt.Text__4IGK_g(titleText, PaddingKt.c(modifierCompanion, 0.0f, Dp.e(f1), 0.0f, 0.0f, 13, null), ThemeColors.getBlack1(), TextUnitKt.getSp(20), null, FontWeight.Companion.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 200112, 0, 131024);
            // The content column is fixed at 196 dp tall whatever the line count. The scroll state
            // starts at 0 on first composition.
            Modifier scrollModifier = ScrollKt.b(SizeKt.height_3ABfNKs(SizeKt.c(modifierCompanion, 0.0f, 1, null), Dp.e(196)), ScrollKt.rememberScrollState(0, startedComposer, 0, 1), false, null, false, 14, null);
            MeasurePolicy measurePolicyColumnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.f(), alignmentCompanion.j(), startedComposer, 0);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
            CompositionLocalMap scrollLocals = startedComposer.G();
            Modifier scrollColumnModifier = ComposedModifierKt.materializeModifier(startedComposer, scrollModifier);
            Function0 scrollFactory = nodeCompanion.a();
            if (startedComposer.v() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.s();
            if (startedComposer.n()) {
                startedComposer.W(scrollFactory);
            } else {
                startedComposer.J();
            }
            Composer scrollUpdater = Updater.a(startedComposer);
            Updater.set_impl_2(scrollUpdater, measurePolicyColumnMeasurePolicy2, nodeCompanion.c());
            Updater.set_impl_2(scrollUpdater, scrollLocals, nodeCompanion.e());
            Function2 scrollSetHash = nodeCompanion.b();
            if (scrollUpdater.n() || !Intrinsics.b(scrollUpdater.g(), currentCompositeKeyHash3)) {
                scrollUpdater.L(currentCompositeKeyHash3);
                scrollUpdater.H(currentCompositeKeyHash3, scrollSetHash);
            }
            Updater.set_impl_2(scrollUpdater, scrollColumnModifier, nodeCompanion.d());
            // This spacer and the bottom one sit inside the 196 dp column, so they scroll with the
            // lines and take 48 dp of its height.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, Dp.e(f1)), startedComposer, 6);
            SystemPopupResponse systemPopupResponse3 = this.response;
            PopupBean contentPopup;
            String content;
            Iterable iterable;
            if (systemPopupResponse3 != null && (contentPopup = systemPopupResponse3.getPopup()) != null && (content = contentPopup.getContent()) != null) {
                // StringsKt.M is given content and a "\n" delimiter, and each resulting item
                // becomes one bulleted row. Null content yields no rows at all.
                iterable = StringsKt.M(content, new String[]{"\n"}, false, 0, 6, null);
            } else {
                iterable = null;
            }
            // Every V call in this method is closed by a K call after its conditional block, and
            // that K runs even when the block's condition is false.
            startedComposer.V(416943250);
            if (iterable != null) {
                int index = 0;
                for (Object item : iterable) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String line = (String) item;
                    Modifier.Companion lineCompanion = Modifier.Companion;
                    Modifier lineFill = SizeKt.c(PaddingKt.b(lineCompanion, Dp.e(18), 0.0f, 2, null), 0.0f, 1, null);
                    // f3 (6) sets the row's start and end padding and the gap between the dot and
                    // the text. The vertical padding is 4 dp.
                    float f3 = 6;
                    Modifier lineModifier = PaddingKt.padding_qDBjuR0(lineFill, Dp.e(f3), Dp.e(4), Dp.e(f3), Dp.e(4));
                    MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.e(), Alignment.Companion.k(), startedComposer, 0);
                    int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
                    CompositionLocalMap lineLocals = startedComposer.G();
                    Modifier lineRowModifier = ComposedModifierKt.materializeModifier(startedComposer, lineModifier);
                    ComposeUiNode.Companion lineNodeCompanion = ComposeUiNode.Companion;
                    Function0 lineFactory = lineNodeCompanion.a();
                    if (startedComposer.v() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    startedComposer.s();
                    if (startedComposer.n()) {
                        startedComposer.W(lineFactory);
                    } else {
                        startedComposer.J();
                    }
                    Composer lineUpdater = Updater.a(startedComposer);
                    Updater.set_impl_2(lineUpdater, measurePolicyRowMeasurePolicy, lineNodeCompanion.c());
                    Updater.set_impl_2(lineUpdater, lineLocals, lineNodeCompanion.e());
                    Function2 lineSetHash = lineNodeCompanion.b();
                    if (lineUpdater.n() || !Intrinsics.b(lineUpdater.g(), currentCompositeKeyHash4)) {
                        lineUpdater.L(currentCompositeKeyHash4);
                        lineUpdater.H(currentCompositeKeyHash4, lineSetHash);
                    }
                    Updater.set_impl_2(lineUpdater, lineRowModifier, lineNodeCompanion.d());
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    // Bullet dot in front of each content line
                    BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.size_3ABfNKs(PaddingKt.c(lineCompanion, 0.0f, Dp.e(10), 0.0f, 0.0f, 13, null), Dp.e(4)), ThemeColors.getBlack3(), RoundedCornerShapeKt.getCircleShape()), startedComposer, 0);
                    TextKt.Text__4IGK_g(line, PaddingKt.c(lineCompanion, Dp.e(f3), 0.0f, 0.0f, 0.0f, 14, null), ThemeColors.getBlack3(), TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 3504, 0, 131056);
                    startedComposer.S();
                    index = nextIndex;
                }
                Unit unit = Unit.INSTANCE;
            }
            startedComposer.K();
            Modifier.Companion bottomCompanion = Modifier.Companion;
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(bottomCompanion, Dp.e(f1)), startedComposer, 6);
            startedComposer.S();
            startedComposer.V(-1651067816);
            SystemPopupResponse systemPopupResponse4 = this.response;
            // The button row is shown when the left button is enabled or the right button has a label
            buttonRow: {
                PopupBean rowPopup;
                LayoutBean rowLayout;
                ButtonBean left_button;
                Integer leftShown;
                // This test is the same one the left cell uses below, so a row opened through it
                // always shows the left cell. When the row opens only because the right label is
                // non-empty, the left cell and its divider are absent. When the left button alone
                // opens it, the right cell is still drawn, with an empty label, and stays
                // clickable.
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
                    if (rightLabel == null || rightLabel.length() == 0) {
                        break buttonRow;
                    }
                }
                // The horizontal divider belongs to the button row and appears only when the row
                // does.
                CommonComponents.PTHorizontalDivider_9cHIKzk(null, 0L, 0.0f, 0.0f, 0.0f, 0.0f, startedComposer, 0, 63);
                // The button row is a fixed 56 dp tall.
                Modifier eVarHeight_3ABfNKs = SizeKt.height_3ABfNKs(SizeKt.c(bottomCompanion, 0.0f, 1, null), Dp.e(56));
                Arrangement.Horizontal horizontalE = Arrangement.INSTANCE.e();
                Alignment.Companion companion4 = Alignment.Companion;
                MeasurePolicy measurePolicyRowMeasurePolicy2 = RowKt.rowMeasurePolicy(horizontalE, companion4.k(), startedComposer, 0);
                int currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(startedComposer, 0);
                CompositionLocalMap buttonLocals = startedComposer.G();
                Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(startedComposer, eVarHeight_3ABfNKs);
                ComposeUiNode.Companion companion5 = ComposeUiNode.Companion;
                Function0 buttonRowFactory = companion5.a();
                if (startedComposer.v() == null) {
                    ComposablesKt.invalidApplier();
                }
                startedComposer.s();
                if (startedComposer.n()) {
                    startedComposer.W(buttonRowFactory);
                } else {
                    startedComposer.J();
                }
                Composer buttonRowUpdater = Updater.a(startedComposer);
                Updater.set_impl_2(buttonRowUpdater, measurePolicyRowMeasurePolicy2, companion5.c());
                Updater.set_impl_2(buttonRowUpdater, buttonLocals, companion5.e());
                Function2 buttonRowSetHash = companion5.b();
                if (buttonRowUpdater.n() || !Intrinsics.b(buttonRowUpdater.g(), currentCompositeKeyHash5)) {
                    buttonRowUpdater.L(currentCompositeKeyHash5);
                    buttonRowUpdater.H(currentCompositeKeyHash5, buttonRowSetHash);
                }
                Updater.set_impl_2(buttonRowUpdater, buttonRowModifier, companion5.d());
                RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
                startedComposer.V(416985016);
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
                    Modifier leftWeight = RowScope.c(rowScopeInstance2, SizeKt.a(bottomCompanion, 0.0f, 1, null), 1.0f, false, 2, null);
                    startedComposer.V(416996501);
                    // The stored click lambda captures this dialog. It is reused across
                    // recompositions unless the condition on the next line rebuilds it.
                    boolean changedThis = startedComposer.l(this);
                    Object cached = startedComposer.g();
                    if (changedThis || cached == Composer.Companion.a()) {
                        SystemPopupDialog dialog = this;
                        cached = (Function0) () -> onLeftButtonClick(dialog);
                        startedComposer.L(cached);
                    }
                    Function0 onLeftClick = (Function0) cached;
                    startedComposer.K();
                    Modifier leftModifier = ClickableKt.b(leftWeight, false, null, null, onLeftClick, 7, null);
                    long black2_5 = ThemeColors.getBlack2_5();
                    long sp2 = TextUnitKt.getSp(17);
                    Alignment alignmentD = companion4.d();
                    PriceTextKt.PTText_tAt2_RQ(text, leftModifier, black2_5, sp2, 0L, null, FontWeight.Companion.b(), null, 0L, null, alignmentD, 0L, 0, false, 0, null, null, startedComposer, 1576320, 6, 129968);
                    // The vertical divider is drawn only together with the left cell. The right
                    // cell has none.
                    CommonComponents.PTVerticalDivider_9cHIKzk(null, 0L, 0.0f, 0.0f, 0.0f, 0.0f, startedComposer, 0, 63);
                }
                startedComposer.K();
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
                // A null right label renders as "", and the cell and its click handler remain.
                String text2 = rightText == null ? "" : rightText;
                Modifier rightWeight = RowScope.c(rowScopeInstance2, SizeKt.a(bottomCompanion, 0.0f, 1, null), 1.0f, false, 2, null);
                startedComposer.V(417015185);
                boolean changedThis = startedComposer.l(this);
                Object cached = startedComposer.g();
                if (changedThis || cached == Composer.Companion.a()) {
                    SystemPopupDialog dialog = this;
                    cached = (Function0) () -> onRightButtonClick(dialog);
                    startedComposer.L(cached);
                }
                Function0 onRightClick = (Function0) cached;
                startedComposer.K();
                Modifier rightModifier = ClickableKt.b(rightWeight, false, null, null, onRightClick, 7, null);
                // The right label uses blue1 and the left uses black2_5. Both are 17 sp and bold.
                long blue1 = ThemeColors.getBlue1();
                long sp3 = TextUnitKt.getSp(17);
                Alignment alignmentD2 = companion4.d();
                PriceTextKt.PTText_tAt2_RQ(text2, rightModifier, blue1, sp3, 0L, null, FontWeight.Companion.b(), null, 0L, null, alignmentD2, 0L, 0, false, 0, null, null, startedComposer, 1576320, 6, 129968);
                startedComposer.S();
            }
            startedComposer.K();
            startedComposer.S();
            startedComposer.V(939077027);
            SystemPopupResponse systemPopupResponse9 = this.response;
            PopupBean closePopup;
            LayoutBean closeLayout;
            ButtonBean close_button;
            Integer closeShow;
            // The icon appears only for is_show equal to 1. This is a stricter test than the
            // outside-touch rule in onViewCreated.
            if (systemPopupResponse9 != null && (closePopup = systemPopupResponse9.getPopup()) != null && (closeLayout = closePopup.getLayout()) != null && (close_button = closeLayout.getClose_button()) != null && (closeShow = close_button.is_show()) != null && closeShow.intValue() == 1) {
                // Close icon in the top end corner of the card
                Painter painterResource = PainterResources_androidKt.painterResource(DrawableResIds.closeIcon, startedComposer, 0);
                // The icon is emitted after the column inside the same Box, so it is drawn over
                // the image rather than pushing the content down.
                Modifier alignedClose = boxScope.align(bottomCompanion, Alignment.Companion.m());
                startedComposer.V(939086707);
                boolean changedThis = startedComposer.l(this);
                Object cached = startedComposer.g();
                if (changedThis || cached == Composer.Companion.a()) {
                    SystemPopupDialog dialog = this;
                    cached = (Function0) () -> onCloseButtonClick(dialog);
                    startedComposer.L(cached);
                }
                Function0 onCloseClick = (Function0) cached;
                startedComposer.K();
                // Padding of 8 dp (f) is applied after ClickableKt.b, and the click runs
                // onCloseButtonClick.
                ImageKt.Image(painterResource, null, PaddingKt.padding_3ABfNKs(ClickableKt.b(alignedClose, false, null, null, onCloseClick, 7, null), Dp.e(f)), null, null, 0.0f, null, startedComposer, 48, 120);
            }
            startedComposer.K();
            startedComposer.S();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.A();
        }
        ScopeUpdateScope scopeUpdateScope = startedComposer.x();
        if (scopeUpdateScope != null) {
            // The restart lambda captures this call's changed value and hands it to
            // recomposeContent.
            scopeUpdateScope.updateScope((recomposer, recomposeChanged) -> recomposeContent(this, changed, (Composer) recomposer, (Integer) recomposeChanged));
        }
    }
}
