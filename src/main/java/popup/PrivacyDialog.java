package popup;

import A.X_2;
import A.Y_2;
import A.l_2;

import A6.y_2;

import F0.D_2;

import G.f_2;

import I0.d0_2;

import Q0.E_2;
import Q0.V_2;
import Q0.d_2;

import R.w_2;

import U.L0_2;
import U.X0_2;
import U.m_2;
import U.y1_2;
import U.z_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import galnonor.config.LayoutRes;
import app.MipmapRes;
import galnonor.config.PriceConfig;
import galnonor.config.StringRes;

import c1.x_2;

import com.nortator.galnonor.webview.CommonWebViewActivity;

import app.ui.CommonComponents;
import app.ui.PriceTextKt;

import data.AppDataStore;

import k6.F_2;

import l6.P_2;

import t.K_2;

import app.theme.ThemeColors;

/**
 * Compose 版本的隐私政策弹窗
 */
public final class PrivacyDialog extends DialogFragment {
    public static final String TAG_PRIVACY_PROTOCOL = "tag_privacy_protocol";
    public static final String TAG_USER_AGREEMENT = "tag_user_agreement";
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    public z6.a_2 listener;

    static {
        $stable = 8;
    }

    @Override
    public int getTheme() {
        return LayoutRes.dialogTheme;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = M1();
        if (dialog != null) {
            // Tapping outside must not close the dialog, so the user has to choose agree or
            // disagree. The null check covers the case where no dialog object is present.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public final void PrivacyContent(m_2 composer, int changed) {
        int dirty = changed;
        m_2 content = composer.q(-2041134019);
        if ((changed & 6) == 0) {
            // Bit 4 marks this dialog as changed and bit 2 as unchanged. The body below is skipped
            // only in the unchanged case.
            dirty = (content.l(this) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && content.t()) {
            content.A();
        } else {
            if (U.p_2.isTraceInProgress()) {
                U.p_2.traceEventStart(-2041134019, dirty, -1,
                        "com.nortator.galnonor.popup.PrivacyDialog.PrivacyContent (PrivacyDialog.kt:70)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // A fixed 300 dp width with 8 dp rounded corners keeps the card size independent of
            // the window.
            Modifier columnModifier = BackgroundKt.background_bw27NRU(SizeKt.width_3ABfNKs(modifier,
                    c1.h_2.e(300)), ThemeColors.getWhite(), F.h_2.RoundedCornerShape_0680j_4(c1.h_2.e(8)));
            i0.c_2.a_2 alignment = i0.c_2.Companion;
            i0.c_2.b_2 horizontalAlignment = alignment.f();
            A.c_2 arrangement = A.c_2.INSTANCE;
            D_2 columnPolicy = l_2.columnMeasurePolicy(arrangement.f(), horizontalAlignment, content, 48);
            int columnKeyHash = U.j_2.getCurrentCompositeKeyHash(content, 0);
            z_2 columnLocals = content.G();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(content, columnModifier);
            H0.g_2.a_2 node = H0.g_2.Companion;
            z6.a_2 columnFactory = node.a();
            if (content.v() == null) {
                U.j_2.invalidApplier();
            }
            content.s();
            if (content.n()) {
                content.W(columnFactory);
            } else {
                content.J();
            }
            m_2 columnUpdater = y1_2.a(content);
            y1_2.set_impl_2(columnUpdater, columnPolicy, node.c());
            y1_2.set_impl_2(columnUpdater, columnLocals, node.e());
            z6.p_2 columnSetKeyHash = node.b();
            // The key hash is written only for a newly inserted node or when it differs from the
            // stored one, which avoids redundant updates.
            if (columnUpdater.n() || !y_2.b(columnUpdater.g(), columnKeyHash)) {
                columnUpdater.L(columnKeyHash);
                columnUpdater.H(columnKeyHash, columnSetKeyHash);
            }
            y1_2.set_impl_2(columnUpdater, columnMaterialized, node.d());
            A.o_2 columnScope = A.o_2.INSTANCE;
            K_2.Image(M0.e_2.painterResource(MipmapRes.launcher, content, 0), "launcher",
                    SizeKt.size_3ABfNKs(PaddingKt.c(modifier,
                    0.0F, c1.h_2.e(48), 0.0F, 0.0F, 13, null), c1.h_2.e(100)), null, null, 0.0F, null, content, 432, 120);
            w_2.Text__4IGK_g(M0.i_2.stringResource(StringRes.privacyTitle, content, 0), null, ThemeColors.getBlack1(),
                    x_2.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, content, 3072, 0,
                    131058);
            d_2.a_2 builder = new d_2.a_2(0, 1, null);
            String string = q7.a_2.getAppCtx().getResources().getString(StringRes.userAgreement);
            String string2 = q7.a_2.getAppCtx().getResources().getString(StringRes.privacyPolicy);
            String string3 = q7.a_2.getAppCtx().getResources().getString(StringRes.privacyContent);
            // Each link range is the first match of the label inside the full text, and the end is
            // start plus label length. For example, a label of 4 characters found at 10 gives the
            // range 10 to 14.
            int agreementStart = J6.F_2.B(string3, string, 0, false, 6, null);
            int agreementEnd = string.length() + agreementStart;
            int privacyStart = J6.F_2.B(string3, string2, 0, false, 6, null);
            int privacyEnd = string2.length() + privacyStart;
            builder.i(string3);
            // The colour span and the link annotation for each label use the same range. The
            // highlighted text is therefore exactly the clickable text.
            builder.c(new E_2(ThemeColors.getBlue1(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, null, null, 65534, null), agreementStart, agreementEnd);
            String string4 = q7.a_2.getAppCtx().getResources().getString(StringRes.userAgreement);
            // The annotation value is the label text, but openPolicyLinks only checks whether an
            // annotation with the tag exists. The URL comes from PriceConfig, not from this value.
            builder.a(TAG_USER_AGREEMENT, string4, agreementStart, agreementEnd);
            builder.c(new E_2(ThemeColors.getBlue1(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, null, null, 65534, null), privacyStart, privacyEnd);
            String string5 = q7.a_2.getAppCtx().getResources().getString(StringRes.privacyPolicy);
            builder.a(TAG_PRIVACY_PROTOCOL, string5, privacyStart, privacyEnd);
            d_2 annotatedString = builder.r();
            Modifier modifierFillMaxWidth = SizeKt.c(modifier, 0.0F, 1, null);
            // The same 24 dp value is used on all four sides of the text.
            float padding = 24;
            float paddingStart = c1.h_2.e(padding);
            float paddingEnd = c1.h_2.e(padding);
            Modifier textModifier = PaddingKt.padding_qDBjuR0(modifierFillMaxWidth, paddingStart, c1.h_2.e(padding),
                    paddingEnd, c1.h_2.e(padding));
            V_2 textStyle = new V_2(ThemeColors.getBlack2(), x_2.getSp(16), null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null);
            content.V(1254064012);
            boolean textChanged = content.U(annotatedString) | content.l(this);
            Object linkHandler = content.g();
            if (textChanged || linkHandler == m_2.Companion.a()) {
                // The handler is rebuilt whenever the annotated string or this dialog differs from
                // the cached one, so a click never looks up annotations in an outdated string.
                linkHandler = (z6.l_2) offset -> openPolicyLinks(annotatedString, this, (Integer) offset);
                content.L(linkHandler);
            }
            z6.l_2 onTextClick = (z6.l_2) linkHandler;
            content.K();
            f_2.ClickableText_4YKlhWE(annotatedString, textModifier, textStyle, false, 0, 0, null, onTextClick, content, 0,
                    120);
            CommonComponents.PTHorizontalDivider_9cHIKzk(null, 0L, 0.0F, 0.0F, 0.0F, 0.0F, content, 0, 63);
            // The button row is 56 dp high. Both labels fill its height, so the whole half of the
            // row is tappable.
            Modifier rowModifier = SizeKt.height_3ABfNKs(SizeKt.c(modifier, 0.0F, 1, null), c1.h_2.e(56));
            D_2 rowPolicy = A.V_2.rowMeasurePolicy(arrangement.e(), alignment.k(), content, 0);
            int rowKeyHash = U.j_2.getCurrentCompositeKeyHash(content, 0);
            z_2 rowLocals = content.G();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(content, rowModifier);
            z6.a_2 rowFactory = node.a();
            if (content.v() == null) {
                U.j_2.invalidApplier();
            }
            content.s();
            if (content.n()) {
                content.W(rowFactory);
            } else {
                content.J();
            }
            m_2 rowUpdater = y1_2.a(content);
            y1_2.set_impl_2(rowUpdater, rowPolicy, node.c());
            y1_2.set_impl_2(rowUpdater, rowLocals, node.e());
            z6.p_2 rowSetKeyHash = node.b();
            if (rowUpdater.n() || !y_2.b(rowUpdater.g(), rowKeyHash)) {
                rowUpdater.L(rowKeyHash);
                rowUpdater.H(rowKeyHash, rowSetKeyHash);
            }
            y1_2.set_impl_2(rowUpdater, rowMaterialized, node.d());
            Y_2 rowScope = Y_2.INSTANCE;
            String strStringResource = M0.i_2.stringResource(StringRes.disagree, content, 0);
            // Both buttons get weight 1, so each takes half the row width on either side of the 1
            // dp divider.
            Modifier modifierFillMaxHeight = SizeKt.a(X_2.c(rowScope, modifier, 1.0F, false, 2, null), 0.0F, 1, null);
            content.V(-2026384751);
            Object exitHandler = content.g();
            m_2.a_2 composerCompanion = m_2.Companion;
            // The exit handler captures nothing, so it is created once and reused across
            // recompositions.
            if (exitHandler == composerCompanion.a()) {
                exitHandler = (z6.a_2) () -> exitApp();
                content.L(exitHandler);
            }
            z6.a_2 onDisagree = (z6.a_2) exitHandler;
            content.K();
            PriceTextKt.PTText_tAt2_RQ(strStringResource, ClickableKt.b(modifierFillMaxHeight, false, null, null,
                    onDisagree, 7, null), ThemeColors.getBlack3(), x_2.getSp(17), 0L, null, null, null, 0L, null,
                    alignment.d(), 0L, 0, false, 0, null, null, content, 3072, 6, 130032);
            A.f_2.Box(BackgroundKt.a(SizeKt.a(SizeKt.width_3ABfNKs(modifier, c1.h_2.e(1)), 0.0F, 1, null),
                    ThemeColors.getDivider(), null, 2, null), content, 0);
            String strStringResource2 = M0.i_2.stringResource(StringRes.agree, content, 0);
            Modifier modifierFillMaxHeight2 = SizeKt.a(X_2.c(rowScope, modifier, 1.0F, false, 2, null), 0.0F, 1, null);
            content.V(-2026365466);
            boolean dialogChanged = content.l(this);
            Object agreeHandler = content.g();
            // This handler captures the dialog instance, so it is recreated when that instance
            // changes.
            if (dialogChanged || agreeHandler == composerCompanion.a()) {
                PrivacyDialog privacyDialog = this;
                agreeHandler = (z6.a_2) () -> onAgreeClick(privacyDialog);
                content.L(agreeHandler);
            }
            z6.a_2 onAgree = (z6.a_2) agreeHandler;
            content.K();
            PriceTextKt.PTText_tAt2_RQ(strStringResource2, ClickableKt.b(modifierFillMaxHeight2, false, null, null,
                    onAgree, 7, null), ThemeColors.getMainColor1(content, 0), x_2.getSp(17), 0L, null, null, null, 0L,
                    null, alignment.d(), 0L, 0, false, 0, null, null, content, 3072, 6, 130032);
            content.S();
            content.S();
            if (U.p_2.isTraceInProgress()) {
                U.p_2.traceEventEnd();
            }
        }
        X0_2 scope = content.x();
        if (scope != null) {
            // On restart, the original flags are passed again with bit 1 set, so PrivacyContent
            // recomposes with the same inputs.
            scope.a((recomposer, force) -> restartPrivacyContent(this, changed, (m_2) recomposer, (Integer) force));
        }
    }

    // 点击协议文字时打开对应的网页
    public static final F_2 openPolicyLinks(d_2 annotatedString, PrivacyDialog privacyDialog, int i) {
        // Both link checks run independently for the same offset. If the two labels ever
        // overlapped, both pages would open, user agreement first.
        if (P_2.firstOrNull(annotatedString.i(TAG_USER_AGREEMENT, i, i)) != null) {
            Intent intent = new Intent(privacyDialog.o(), CommonWebViewActivity.class);
            intent.putExtra("url", PriceConfig.getUserAgreementUrl());
            int titleRes = StringRes.userAgreement;
            Context context = privacyDialog.getContext();
            String title = context.getResources().getString(titleRes);
            intent.putExtra("title", title);
            privacyDialog.startActivity(intent);
        }
        if (P_2.firstOrNull(annotatedString.i(TAG_PRIVACY_PROTOCOL, i, i)) != null) {
            Intent intent2 = new Intent(privacyDialog.o(), CommonWebViewActivity.class);
            intent2.putExtra("url", PriceConfig.getPrivacyUrl());
            int titleRes2 = StringRes.privacyPolicy;
            Context context2 = privacyDialog.getContext();
            String title2 = context2.getResources().getString(titleRes2);
            intent2.putExtra("title", title2);
            privacyDialog.startActivity(intent2);
        }
        return F_2.INSTANCE;
    }

    // 同意后记录状态，通知监听者并关闭弹窗
    public static final F_2 onAgreeClick(PrivacyDialog privacyDialog) {
        // The agreement is stored before the listener runs, so the listener already sees the
        // agreed state. It is stored even when no listener is set.
        AppDataStore.INSTANCE.setPrivacyAgreed(true);
        z6.a_2 listener = privacyDialog.listener;
        if (listener != null) {
            listener.e();
        }
        // Dismissal comes last, after the listener call, so the listener runs while the dialog is
        // still attached.
        privacyDialog.J1();
        return F_2.INSTANCE;
    }

    public static final F_2 exitApp() {
        com.blankj.utilcode.util.d_2.a();
        return F_2.INSTANCE;
    }

    public static final F_2 restartPrivacyContent(PrivacyDialog privacyDialog, int changed, m_2 composer, int force) {
        privacyDialog.PrivacyContent(composer, L0_2.updateChangedFlags(changed | 1));
        return F_2.INSTANCE;
    }

    /**
     * Returns this so the call can be chained after create.
     */
    public final PrivacyDialog setListener(z6.a_2 listener) {
        this.listener = listener;
        return this;
    }

    public final void showPrivacyDialog(Activity activity) {
        // Only a FragmentActivity has the fragment manager the dialog needs. Any other activity
        // makes this a silent no-op.
        FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        if (fragmentActivity != null) {
            // The tag "privacy" identifies this dialog in the fragment manager.
            show(fragmentActivity.getSupportFragmentManager(), "privacy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context contextRequireContext = requireContext();
        d0_2 composeView = new d0_2(contextRequireContext, null, 0, 6, null);
        composeView.setContent(e0.c_2.composableLambdaInstance(-1537045522, true, new z6.p_2() {
            public final void invoke(m_2 composer, int i) {
                if ((i & 3) == 2 && composer.t()) {
                    composer.A();
                    return;
                }
                if (U.p_2.isTraceInProgress()) {
                    U.p_2.traceEventStart(-1537045522, i, -1,
                            "com.nortator.galnonor.popup.PrivacyDialog.onCreateView.<anonymous>.<anonymous> (PrivacyDialog.kt:65)");
                }
                // Passing 0 means no change information is known, so PrivacyContent works out its
                // own flags from the dialog instance.
                PrivacyDialog.this.PrivacyContent(composer, 0);
                if (U.p_2.isTraceInProgress()) {
                    U.p_2.traceEventEnd();
                }
            }

            @Override
            public Object o(Object composer, Object changed) {
                invoke((m_2) composer, ((Number) changed).intValue());
                return F_2.INSTANCE;
            }
        }));
        return composeView;
    }

    public static final class Companion {
        /**
         * The argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(A6.q_2 marker) {
            this();
        }

        public final PrivacyDialog create() {
            return new PrivacyDialog();
        }

        public Companion() {}
    }
}
