/*
 * Shows a full-screen membership offer for a one-time unlock product: its price, a consent
 * checkbox with links to the user agreement and privacy policy, an unlock button and an entry for
 * redeeming a gift code. The Compose UI is hosted in a ComposeView built in onCreateView, and it
 * reads product details and ownership from BillingManager flows. The dialog makes no purchase
 * itself: the unlock button passes the selected ProductDetails to the listener set through
 * setPurchaseListener and then closes the dialog. A gift code goes from a child input dialog to
 * the view model's sendGiftCode, and the result comes back through giftCodeRedeemFlow, which is
 * collected in onViewCreated, reported to the gift code listener, and then closes the dialog.
 * Callers set both listeners with the chained setters before calling showMembership.
 */
package app.billing2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.billingclient.api.ProductDetails
import com.nortator.galnonor.MainApplication
import com.nortator.galnonor.webview.CommonWebViewActivity
import kotlinx.coroutines.launch
import app.datastore.CurrencyCodes
import app.datastore.DeviceUtils
import app.datastore.UserStore
import app.datastore.ptToast
import app.ui.BaseDialogFragment
import app.ui.theme.ThemeColors
import app.ui.PTText
import galnonor.config.DrawableResIds
import galnonor.config.PriceConfig
import galnonor.config.R

/**
 * Dialog fragment that wires BillingManager and GiftCodeViewModel state into one Compose screen
 * and reports results only through its two callback fields.
 */
class MembershipDialog : BaseDialogFragment() {

    companion object {
        /**
         * Returns a fresh dialog with no arguments; callers chain the listener setters and
         * showMembership on the returned instance.
         */
        fun newInstance(): MembershipDialog = MembershipDialog()
    }

    /**
     * Receives the product picked for the unlock button, which is null when the product list has
     * not loaded or holds no entry with the unlock id.
     */
    private var purchaseListener: ((ProductDetails?) -> Unit)? = null
    /**
     * Receives true when UserStore.giftCode is non-empty after a redeem emission, otherwise false.
     */
    private var giftCodeListener: ((Boolean) -> Unit)? = null

    /**
     * Obtained lazily on first use, either in onViewCreated or on gift code submit, and scoped to
     * this fragment, so the sender and the collector share one instance.
     */
    private val giftCodeViewModel by lazy { ViewModelProvider(this)[GiftCodeViewModel::class.java] }
    /**
     * Taken from the application-level BillingManager when the fragment object is constructed,
     * before any view exists.
     */
    private val billingManager: BillingManager = BillingManager.instance(MainApplication.instance())

    /**
     * Always true for this dialog.
     */
    override val isFullScreen: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听兑换码兑换结果
        lifecycleScope.launch {
            // Collection runs while the fragment lifecycle is at least CREATED and restarts if the
            // lifecycle drops below that state and returns to it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    giftCodeViewModel.giftCodeRedeemFlow.collect {
                        // The emitted value is ignored; success is read from UserStore.giftCode,
                        // and the dismiss after it closes the dialog on every emission, whether
                        // the redeem succeeded or failed.
                        giftCodeListener?.invoke(UserStore.giftCode.isNotEmpty())
                        dismiss()
                    }
                }
            }
        }
    }

    @Composable
    fun MembershipContent() {
        // Both flows become Compose state, so each emission recomposes the screen; products is a
        // nullable list and purchases maps a product id to an owned flag.
        val products by billingManager.productDetailsFlow.collectAsStateWithLifecycle()
        val purchases by billingManager.productStatesFlow.collectAsStateWithLifecycle()
        // These values are remembered only for the life of this composition; the checkbox starts
        // unchecked each time the dialog's content is created.
        var selectedProduct by remember { mutableStateOf<ProductDetails?>(null) }
        var isUnlockPro by remember { mutableStateOf(false) }
        var isAgreementChecked by remember { mutableStateOf(false) }
        // Keyed on both flow values, so it reruns whenever either one changes. It picks the
        // product whose id is PRODUCT_ID_UNLOCK_PRO, or null, and treats an id that is missing
        // from the map as not unlocked.
        LaunchedEffect(purchases, products) {
            selectedProduct = products?.firstOrNull { it.productId == PriceConfig.PRODUCT_ID_UNLOCK_PRO }
            isUnlockPro = purchases[PriceConfig.PRODUCT_ID_UNLOCK_PRO] ?: false
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
        ) {
            // A Box lets the close icon overlay the top-right corner of the title row instead of
            // taking space in it.
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = DrawableResIds.vipIcon),
                        contentDescription = "vip"
                    )
                    Column(modifier = Modifier.padding(start = 4.dp, end = 8.dp)) {
                        PTText(
                            text = stringResource(id = R.string.membership_title),
                            modifier = Modifier.fillMaxWidth(),
                            textColor = ThemeColors.mainColor1,
                            textSize = 36.sp,
                            textSizeDefault = 20.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )
                        Text(
                            text = stringResource(id = R.string.membership_subtitle),
                            modifier = Modifier.fillMaxWidth(),
                            color = ThemeColors.mainColor1,
                            fontSize = 16.sp
                        )
                    }
                }
                // The clickable modifier comes before the padding, so the 16dp padding on every
                // side is part of the tap area.
                Image(
                    painter = painterResource(id = DrawableResIds.closeIcon),
                    contentDescription = "close",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable { dismiss() }
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                )
            }
            // The outer padding acts as a margin, the background is drawn inside it, and the
            // second padding insets the feature lines from the card edge.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.mainColor4, RoundedCornerShape(10.dp))
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = DrawableResIds.starIcon),
                        contentDescription = "star"
                    )
                    Text(
                        text = stringResource(id = R.string.membership_feature_title),
                        color = ThemeColors.mainColor2,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(text = stringResource(id = R.string.membership_feature_1), color = ThemeColors.mainColor2, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(id = R.string.membership_feature_2), color = ThemeColors.mainColor2, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(id = R.string.membership_feature_3), color = ThemeColors.mainColor2, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(8.dp))
                // A literal ellipsis follows the three feature lines.
                Text(text = "...", color = ThemeColors.mainColor2, fontSize = 14.sp)
            }
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(ThemeColors.mainColor4, RoundedCornerShape(10.dp))
                    .padding(start = 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the one-time offer's formatted price, or an empty string while no product
                // is selected or the product has no one-time offer.
                Text(
                    text = selectedProduct?.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                    modifier = Modifier.weight(2f),
                    color = ThemeColors.mainColor1,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
                Column(
                    modifier = Modifier.weight(3f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.membership_price_title),
                        color = ThemeColors.mainColor1,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(id = R.string.membership_price_desc),
                        color = ThemeColors.mainColor2,
                        fontSize = 14.sp
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                val userAgreement = stringResource(id = R.string.user_agreement)
                val privacyPolicy = stringResource(id = R.string.privacy_policy)
                val agreementText = stringResource(id = R.string.agreement_required)
                // The spans assume both document names occur inside the agreement sentence. For
                // example, a 14-character name starting at index 16 gives the range 16 to 30, with
                // the end exclusive.
                val agreementStart = agreementText.indexOf(userAgreement)
                val agreementEnd = userAgreement.length + agreementStart
                val privacyStart = agreementText.indexOf(privacyPolicy)
                val privacyEnd = privacyPolicy.length + privacyStart
                // Agreement sentence with both document names highlighted and tagged for clicks
                val annotatedText = buildAnnotatedString {
                    append(agreementText)
                    addStyle(SpanStyle(color = ThemeColors.mainColor2), agreementStart, agreementEnd)
                    // The click handler finds this range by its tag at the tapped character
                    // offset; the same tag string must be used in both places.
                    addStringAnnotation(
                        "tag_user_agreement",
                        stringResource(id = R.string.user_agreement),
                        agreementStart,
                        agreementEnd
                    )
                    addStyle(SpanStyle(color = ThemeColors.mainColor2), privacyStart, privacyEnd)
                    addStringAnnotation(
                        "tag_privacy_protocol",
                        stringResource(id = R.string.privacy_policy),
                        privacyStart,
                        privacyEnd
                    )
                }
                // The icon follows isAgreementChecked, so tapping it flips both the image and the
                // gate on the unlock button.
                val drawableId = if (isAgreementChecked) {
                    DrawableResIds.checkedIcon
                } else {
                    DrawableResIds.uncheckedIcon
                }
                Image(
                    painter = painterResource(id = drawableId),
                    contentDescription = "check",
                    modifier = Modifier
                        .clickable {
                            // Toggling the remembered state recomposes this Row with the other
                            // icon.
                            isAgreementChecked = !isAgreementChecked
                        }
                        .padding(start = 20.dp, top = 10.dp, end = 8.dp, bottom = 10.dp)
                )
                ClickableText(
                    text = annotatedText,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(color = ThemeColors.mainColor2, fontSize = 16.sp),
                    onClick = { offset ->
                        if (annotatedText.getStringAnnotations("tag_user_agreement", offset, offset).firstOrNull() != null) {
                            // Opens the shared web view screen with the agreement URL from
                            // PriceConfig and, as its title, the same string that is shown as the
                            // link.
                            val intent = Intent(activity, CommonWebViewActivity::class.java)
                            intent.putExtra("url", PriceConfig.getUserAgreementUrl())
                            intent.putExtra("title", context!!.resources.getString(R.string.user_agreement))
                            startActivity(intent)
                        }
                        if (annotatedText.getStringAnnotations("tag_privacy_protocol", offset, offset).firstOrNull() != null) {
                            // Same launch as the agreement link, but with the privacy URL and the
                            // privacy policy name as title.
                            val intent = Intent(activity, CommonWebViewActivity::class.java)
                            intent.putExtra("url", PriceConfig.getPrivacyUrl())
                            intent.putExtra("title", context!!.resources.getString(R.string.privacy_policy))
                            startActivity(intent)
                        }
                    }
                )
            }
            // The weighted spacer takes all leftover height, which pins the unlock button and the
            // gift code row to the bottom of the dialog.
            Spacer(modifier = Modifier.weight(1f))
            // The background is drawn, then the clip and clickable are applied, so the press
            // ripple stays inside the 24dp rounded shape; the trailing padding sits inside the
            // touch area.
            Text(
                text = stringResource(id = R.string.membership_unlock),
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.mainColor1, RoundedCornerShape(24.dp))
                    .clip(RoundedCornerShape(24.dp))
                    .clickable {
                        // Without consent, the tap only shows the agreement_required toast; the
                        // listener is not called and the dialog stays open.
                        if (!isAgreementChecked) {
                            ptToast(R.string.agreement_required)
                            return@clickable
                        }
                        // The current selection is passed even when it is null, and the dialog
                        // closes right after the callback returns.
                        purchaseListener?.invoke(selectedProduct)
                        dismiss()
                    }
                    .padding(top = 12.dp, bottom = 12.dp),
                color = ThemeColors.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // The whole restore/gift row, including its 24dp padding, is one tap target aligned to
            // the end edge, and it opens the gift code input.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable { showGiftCodeDialog() }
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(id = R.string.membership_restore), color = ThemeColors.mainColor1, fontSize = 16.sp)
                Text(text = "-", color = ThemeColors.mainColor1, fontSize = 16.sp)
                Text(text = stringResource(id = R.string.membership_gift), color = ThemeColors.mainColor1, fontSize = 16.sp)
                Text(text = ">", color = ThemeColors.mainColor1, fontSize = 16.sp)
            }
            Spacer(modifier = Modifier.height(36.dp))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext is valid here because onCreateView only runs while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent { MembershipContent() }
        }
    }

    /**
     * The input dialog is shown on childFragmentManager, so it belongs to this dialog; the redeem
     * result returns through the giftCodeRedeemFlow collector rather than through this listener.
     */
    private fun showGiftCodeDialog() {
        GiftCodeInputDialog.newInstance()
            .setListener { giftCode ->
                var currency = ""
                // For the Google Play global build, no currency is sent. Otherwise the locale's
                // country is mapped to a currency code, and the currency falls back to an empty
                // string when the country is null or unmapped.
                if (!DeviceUtils.isGooglePlayGlobal) {
                    val country = CurrencyCodes.currentToLocale.value.country
                    currency = CurrencyCodes.getPTCurrencyByCountryCode(country ?: "")?.code ?: ""
                }
                // Sends the entered code along with the currency worked out above.
                giftCodeViewModel.sendGiftCode(giftCode, currency)
            }
            .show(childFragmentManager)
    }

    /**
     * Shows the dialog with the tag "membership" only when the activity is a FragmentActivity; for
     * any other activity the call does nothing.
     */
    fun showMembership(activity: Activity) {
        (activity as? FragmentActivity)?.let { show(it.supportFragmentManager, "membership") }
    }

    /**
     * Returns this so setup can be chained, for example newInstance().setPurchaseListener {
     * }.setGiftCodeListener { }.showMembership(activity).
     */
    fun setPurchaseListener(listener: (ProductDetails?) -> Unit): MembershipDialog {
        purchaseListener = listener
        return this
    }

    /**
     * Stores the callback that the redeem collector calls before it closes the dialog; it returns
     * this for chaining.
     */
    fun setGiftCodeListener(listener: (Boolean) -> Unit): MembershipDialog {
        giftCodeListener = listener
        return this
    }

}
