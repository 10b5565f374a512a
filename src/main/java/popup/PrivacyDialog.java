/*
 * Shows a privacy-consent dialog drawn with Compose inside a DialogFragment. onCreateView hosts a
 * ComposeView whose content calls PrivacyContent, which lays out a logo, a title, body text with
 * two tappable link spans, and a row of disagree and agree buttons. A tap on the body goes to
 * openPolicyLinks, which opens a web view activity for whichever link span holds the tapped
 * offset. Agree goes to onAgreeClick, which stores consent, calls the optional listener and
 * dismisses, while disagree exits the whole app. Callers get an instance from newInstance, may
 * chain setListener, then call showPrivacyDialog.
 */
package popup;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.platform.ComposeView;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import galnonor.config.LayoutRes;
import app.MipmapRes;
import galnonor.config.PriceConfig;
import galnonor.config.StringRes;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import com.nortator.galnonor.webview.CommonWebViewActivity;

import app.ui.CommonComponents;
import app.ui.ComposeJava;
import app.ui.PriceTextKt;

import common.AppDataStore;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import splitties.init.AppCtxKt;

import app.theme.ThemeColors;

/**
 * Compose 版本的隐私政策弹窗
 */
public final class PrivacyDialog extends DialogFragment {
    /**
     * Annotation tags that mark the two link ranges in the body text; openPolicyLinks looks them
     * up by these exact values, so a tag and its lookup must stay equal.
     */
    public static final String TAG_PRIVACY_PROTOCOL = "tag_privacy_protocol";
    public static final String TAG_USER_AGREEMENT = "tag_user_agreement";
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * Optional callback run after the user agrees; it stays null unless setListener is called, and
     * onAgreeClick checks for null before calling it.
     */
    public Function0 listener;

    static {
        $stable = 8;
    }

    /**
     * Supplies the dialog style from the app's resource constants, so window look and size come
     * from that theme rather than from this class.
     */
    @Override
    public int getTheme() {
        return LayoutRes.dialogTheme;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog can be null when the fragment is not shown as a dialog, hence the check; only
        // taps outside the window are blocked from closing it here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Builds the whole dialog UI as one restartable Compose group: a 300dp wide white column with
     * 8dp rounded corners holding the logo, title, link text, a divider and the button row.
     */
    public final void PrivacyContent(Composer composer, int changed) {
        int dirty = changed;
        Composer content = composer.startRestartGroup(-2041134019);
        // When the caller passed no change information for this parameter, the dialog instance
        // itself is compared: 4 marks it changed, 2 marks it the same.
        if ((changed & 6) == 0) {
            dirty = (content.changedInstance(this) ? 4 : 2) | changed;
        }
        // If nothing changed and the composer allows skipping, the previous output is kept and no
        // children are emitted.
        if ((dirty & 3) == 2 && content.getSkipping()) {
            content.skipToGroupEnd();
        } else {
            // Tracing only runs while a trace is active, so the start and end calls below must
            // stay paired inside the same checks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2041134019, dirty, -1,
                        "com.nortator.galnonor.popup.PrivacyDialog.PrivacyContent (PrivacyDialog.kt:70)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier columnModifier = ComposeJava.background(ComposeJava.width(modifier,
                    ComposeJava.dp(300)), ThemeColors.getWhite(), ComposeJava.RoundedCornerShape(ComposeJava.dp(8)));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            // The column stacks children from the top and centers each horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, content, 48);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(content, 0);
            CompositionLocalMap columnLocals = content.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(content, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            // Emitting a layout node needs a UI applier; invalidApplier reports the misuse if none
            // is present.
            if (content.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            content.startReusableNode();
            // On first composition the column node is created; on later passes the existing node
            // is reused and only updated.
            if (content.getInserting()) {
                content.createNode(columnFactory);
            } else {
                content.useNode();
            }
            Composer columnUpdater = ComposeJava.updater(content);
            ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written to the node only when inserting or when it differs from the
            // remembered one, which avoids redundant updates on recomposition.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Launcher icon pushed down 48dp from the top edge and sized to 100dp square.
            ImageKt.Image(PainterResources_androidKt.painterResource(MipmapRes.launcher, content, 0), "launcher",
                    ComposeJava.size(ComposeJava.padding(modifier,
                    0.0F, ComposeJava.dp(48), 0.0F, 0.0F), ComposeJava.dp(100)), null, null, 0.0F, null, content, 432, 120);
            ComposeJava.Text(StringResources_androidKt.stringResource(StringRes.privacyTitle, content, 0), null, ThemeColors.getBlack1(),
                    TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, content, 3072, 0,
                    131058);
            // The body text is plain resource text with style and annotation ranges layered on top
            // of the spots where the two link labels appear.
            AnnotatedString.Builder builder = new AnnotatedString.Builder();
            String string = AppCtxKt.getAppCtx().getResources().getString(StringRes.userAgreement);
            String string2 = AppCtxKt.getAppCtx().getResources().getString(StringRes.privacyPolicy);
            String privacyText = AppCtxKt.getAppCtx().getResources().getString(StringRes.privacyContent);
            // Each link range starts at the first occurrence of its label; for example body "Read
            // the User Agreement" with label "User Agreement" (14 chars) gives start 9 and end 23,
            // end exclusive.
            int agreementStart = StringsKt.indexOf(privacyText, string, 0, false);
            int agreementEnd = string.length() + agreementStart;
            int privacyStart = StringsKt.indexOf(privacyText, string2, 0, false);
            int privacyEnd = string2.length() + privacyStart;
            // The text is appended before any styling because addStyle and addStringAnnotation
            // work on offsets into the already appended content.
            builder.append(privacyText);
            builder.addStyle(ComposeJava.SpanStyle(ThemeColors.getBlue1()), agreementStart, agreementEnd);
            String agreementAnnotation = AppCtxKt.getAppCtx().getResources().getString(StringRes.userAgreement);
            // The annotation value is the label text, but openPolicyLinks only checks that an
            // annotation with the tag exists at the offset and never reads the value.
            builder.addStringAnnotation(TAG_USER_AGREEMENT, agreementAnnotation, agreementStart, agreementEnd);
            builder.addStyle(ComposeJava.SpanStyle(ThemeColors.getBlue1()), privacyStart, privacyEnd);
            String privacyAnnotation = AppCtxKt.getAppCtx().getResources().getString(StringRes.privacyPolicy);
            builder.addStringAnnotation(TAG_PRIVACY_PROTOCOL, privacyAnnotation, privacyStart, privacyEnd);
            AnnotatedString annotatedString = builder.toAnnotatedString();
            Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            // The same 24dp is used for all four sides of the body text.
            float padding = 24;
            Modifier textModifier = ComposeJava.padding(modifierFillMaxWidth, ComposeJava.dp(padding), ComposeJava.dp(padding),
                    ComposeJava.dp(padding), ComposeJava.dp(padding));
            TextStyle textStyle = ComposeJava.TextStyle(ThemeColors.getBlack2(), TextUnitKt.getSp(16));
            content.startReplaceGroup(1254064012);
            boolean textChanged = content.changed(annotatedString) | content.changedInstance(this);
            Object linkHandler = content.rememberedValue();
            // The tap handler is rebuilt only when the annotated text or the dialog instance
            // changes, so an equal text across recompositions keeps the same remembered lambda.
            if (textChanged || linkHandler == Composer.Companion.getEmpty()) {
                linkHandler = (Function1) offset -> openPolicyLinks(annotatedString, this, (Integer) offset);
                content.updateRememberedValue(linkHandler);
            }
            Function1 onTextClick = (Function1) linkHandler;
            content.endReplaceGroup();
            // ClickableText reports the character offset that was tapped, which onTextClick
            // forwards to openPolicyLinks.
            ComposeJava.ClickableText(annotatedString, textModifier, textStyle, false, 0, 0, null, onTextClick, content, 0,
                    120);
            CommonComponents.PTHorizontalDivider_9cHIKzk(null, 0L, 0.0F, 0.0F, 0.0F, 0.0F, content, 0, 63);
            // A 56dp tall, full-width row below the divider holds the two buttons.
            Modifier rowModifier = ComposeJava.height(SizeKt.fillMaxWidth(modifier, 1.0F), ComposeJava.dp(56));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), content, 0);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(content, 0);
            CompositionLocalMap rowLocals = content.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(content, rowModifier);
            Function0 rowFactory = node.getConstructor();
            if (content.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            content.startReusableNode();
            if (content.getInserting()) {
                content.createNode(rowFactory);
            } else {
                content.useNode();
            }
            Composer rowUpdater = ComposeJava.updater(content);
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String disagreeText = StringResources_androidKt.stringResource(StringRes.disagree, content, 0);
            // Both buttons take weight 1 and fill the row height, so they split the width left
            // after the 1dp divider: (300 − 1) / 2 = 149.5dp each.
            Modifier disagreeModifier = SizeKt.fillMaxHeight(rowScope.weight(modifier, 1.0F, true), 1.0F);
            content.startReplaceGroup(-2026384751);
            Object exitHandler = content.rememberedValue();
            // The exit handler captures nothing, so it is remembered once with no keys and never
            // rebuilt.
            if (exitHandler == Composer.Companion.getEmpty()) {
                exitHandler = (Function0) () -> exitApp();
                content.updateRememberedValue(exitHandler);
            }
            Function0 onDisagree = (Function0) exitHandler;
            content.endReplaceGroup();
            PriceTextKt.PTText_tAt2_RQ(disagreeText, ComposeJava.clickable(disagreeModifier, true, null, null,
                    onDisagree), ThemeColors.getBlack3(), TextUnitKt.getSp(17), 0L, null, null, null, 0L, null,
                    alignment.getCenter(), 0L, 0, false, 0, null, null, content, 3072, 6, 130032);
            // A 1dp wide, full-height box in the divider color separates the two buttons.
            BoxKt.Box(ComposeJava.background(SizeKt.fillMaxHeight(ComposeJava.width(modifier, ComposeJava.dp(1)), 1.0F),
                    ThemeColors.getDivider(), RectangleShapeKt.getRectangleShape()), content, 0);
            String agreeText = StringResources_androidKt.stringResource(StringRes.agree, content, 0);
            Modifier agreeModifier = SizeKt.fillMaxHeight(rowScope.weight(modifier, 1.0F, true), 1.0F);
            content.startReplaceGroup(-2026365466);
            boolean dialogChanged = content.changedInstance(this);
            Object agreeHandler = content.rememberedValue();
            // The agree handler captures this dialog, so it is rebuilt whenever the instance
            // compared by changedInstance differs.
            if (dialogChanged || agreeHandler == Composer.Companion.getEmpty()) {
                PrivacyDialog privacyDialog = this;
                agreeHandler = (Function0) () -> onAgreeClick(privacyDialog);
                content.updateRememberedValue(agreeHandler);
            }
            Function0 onAgree = (Function0) agreeHandler;
            content.endReplaceGroup();
            PriceTextKt.PTText_tAt2_RQ(agreeText, ComposeJava.clickable(agreeModifier, true, null, null,
                    onAgree), ThemeColors.getMainColor1(content, 0), TextUnitKt.getSp(17), 0L, null, null, null, 0L,
                    null, alignment.getCenter(), 0L, 0, false, 0, null, null, content, 3072, 6, 130032);
            // The first endNode closes the row and the second closes the column; the order must
            // mirror the two startReusableNode calls.
            content.endNode();
            content.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this group can be recomposed alone;
        // registering restartPrivacyContent lets the runtime rerun just this function.
        ScopeUpdateScope scope = content.endRestartGroup();
        if (scope != null) {
            scope.updateScope((recomposer, force) -> restartPrivacyContent(this, changed, (Composer) recomposer, (Integer) force));
        }
    }

    // 点击协议文字时打开对应的网页
    public static final Unit openPolicyLinks(AnnotatedString annotatedString, PrivacyDialog privacyDialog, int offset) {
        // getStringAnnotations with start and end both equal to the offset returns the annotations
        // whose range covers that single character, so a tap outside both labels opens nothing.
        if (CollectionsKt.firstOrNull(annotatedString.getStringAnnotations(TAG_USER_AGREEMENT, offset, offset)) != null) {
            Intent intent = new Intent(privacyDialog.getActivity(), CommonWebViewActivity.class);
            intent.putExtra("url", PriceConfig.getUserAgreementUrl());
            int titleRes = StringRes.userAgreement;
            Context context = privacyDialog.getContext();
            String title = context.getResources().getString(titleRes);
            intent.putExtra("title", title);
            privacyDialog.startActivity(intent);
        }
        // This check is independent of the first, so if the two label ranges overlapped a single
        // tap would start both activities.
        if (CollectionsKt.firstOrNull(annotatedString.getStringAnnotations(TAG_PRIVACY_PROTOCOL, offset, offset)) != null) {
            Intent intent2 = new Intent(privacyDialog.getActivity(), CommonWebViewActivity.class);
            intent2.putExtra("url", PriceConfig.getPrivacyUrl());
            int titleRes2 = StringRes.privacyPolicy;
            Context context2 = privacyDialog.getContext();
            String title2 = context2.getResources().getString(titleRes2);
            intent2.putExtra("title", title2);
            privacyDialog.startActivity(intent2);
        }
        return Unit.INSTANCE;
    }

    // 同意后记录状态，通知监听者并关闭弹窗
    public static final Unit onAgreeClick(PrivacyDialog privacyDialog) {
        // Consent is stored before the listener runs, so listener code that reads the flag already
        // sees it set.
        AppDataStore.INSTANCE.setPrivacyAgreed(true);
        Function0 listener = privacyDialog.listener;
        if (listener != null) {
            // The listener runs while the dialog is still attached; dismissal happens only after
            // it returns.
            listener.invoke();
        }
        // Dismissal comes last so the fragment is still available to the steps above.
        privacyDialog.dismiss();
        return Unit.INSTANCE;
    }

    public static final Unit exitApp() {
        // Tapping disagree closes the whole application through the utility library rather than
        // just this dialog.
        com.blankj.utilcode.util.AppUtils.exitApp();
        return Unit.INSTANCE;
    }

    /**
     * Reruns PrivacyContent on the composer the runtime provides, passing the original change
     * flags with the lowest bit set and run through updateChangedFlags.
     */
    public static final Unit restartPrivacyContent(PrivacyDialog privacyDialog, int changed, Composer composer, int force) {
        privacyDialog.PrivacyContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Static shortcut to the companion factory; each call returns a new dialog.
     */
    public static PrivacyDialog newInstance() {
        return Companion.create();
    }

    /**
     * Returns this dialog so the call can be chained between newInstance and showPrivacyDialog.
     */
    public final PrivacyDialog setListener(Function0 listener) {
        this.listener = listener;
        return this;
    }

    public final void showPrivacyDialog(Activity activity) {
        // Showing needs the support fragment manager, so for any activity that is not a
        // FragmentActivity the call does nothing and no dialog appears.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity != null) {
            show(fragmentActivity.getSupportFragmentManager(), "privacy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context contextRequireContext = requireContext();
        // The fragment's view is a single ComposeView; all visible content comes from
        // PrivacyContent inside it.
        ComposeView composeView = new ComposeView(contextRequireContext);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1537045522, true, new Function2() {
            public final void invoke(Composer composer, int changed) {
                // The same skip rule as in PrivacyContent: when nothing changed and skipping is
                // allowed, this wrapper emits nothing new.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1537045522, changed, -1,
                            "com.nortator.galnonor.popup.PrivacyDialog.onCreateView.<anonymous>.<anonymous> (PrivacyDialog.kt:65)");
                }
                PrivacyDialog.this.PrivacyContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }));
        return composeView;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a bare dialog with no listener; callers attach one through setListener if needed.
         */
        public final PrivacyDialog create() {
            return new PrivacyDialog();
        }

        public Companion() {}
    }
}
