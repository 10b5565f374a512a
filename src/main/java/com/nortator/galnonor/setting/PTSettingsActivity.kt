/*
 * Builds a Compose settings screen for this activity, grouped into general (country), preference
 * (language and a switch), membership and about sections. Billing state comes from two StateFlows
 * on the BillingManager singleton. A LaunchedEffect copies those flows into local state, and a
 * derived flag merges that state with a stored gift code to show whether membership is unlocked.
 * Country and language rows open dialogs whose callbacks write to AppSettingsHolder or
 * LanguageManager, and the rows recompose from those flows. onCreate enables edge-to-edge drawing
 * and then sets the composable as content.
 */
package com.nortator.galnonor.setting

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.billingclient.api.ProductDetails
import com.nortator.galnonor.MainApplication
import com.nortator.galnonor.R
import com.nortator.galnonor.webview.CommonWebViewActivity
import galnonor.config.PriceConfig
import app.billing2.BillingManager
import app.billing2.MembershipDialog
import app.datastore.AppSettingsHolder
import app.datastore.AppLanguage
import app.datastore.DeviceUtils
import datastore.LanguageManager
import datastore.MembershipStore
import app.datastore.NumericStrings
import app.settings.BaseSettingsActivity
import settings.getDisplayLocale
import app.ui.CommonComponents
import app.ui.theme.ThemeColors
import dagger.hilt.android.AndroidEntryPoint

/**
 * PTSettingsActivity - Settings screen using Jetpack Compose
 */
@AndroidEntryPoint
class PTSettingsActivity : BaseSettingsActivity() {

    /**
     * Renders the whole screen; every click handler refers to this@PTSettingsActivity, so it has
     * to run inside this activity's setContent.
     */
    @Composable
    fun PTSettingsContent() {
        // Status bar colors
        CommonComponents.SystemBarsCompatible(
            lightStatusBarColor = ThemeColors.getMainColor3(),
            darkStatusBarColor = ThemeColors.getMainColor3()
        )

        // The same BillingManager instance serves rendering and the purchase click, so the
        // purchase flow runs against the flows being observed here.
        val billingManager = BillingManager.getInstance(MainApplication.getInstance())
        // Collect StateFlow using collectAsStateWithLifecycle for automatic subscription management
        val productDetailsList by billingManager.productDetailsFlow.collectAsStateWithLifecycle()
        // Maps product IDs to an unlocked flag; a product with no entry is read as locked below.
        val productPriceMap by billingManager.productStatesFlow.collectAsStateWithLifecycle()
        // Holds the details of the pro-unlock product once the details list contains it; it stays
        // null until then, which makes the purchase click do nothing.
        var productDetails by remember { mutableStateOf<ProductDetails?>(null) }
        // Track unlocked states from billing
        var isFromJsonModified by remember { mutableStateOf(false) }
        // Unlocked through a stored gift code
        var isGiftCodeRedeemed by remember { mutableStateOf(MembershipStore.giftCode().isNotEmpty()) }

        // Keyed on both flows, so it runs on first composition and again whenever either emission
        // changes, keeping local state in step with billing.
        LaunchedEffect(productPriceMap, productDetailsList) {
            // Sync product details and unlocked state from StateFlow to local state for UI
            productDetails = productDetailsList?.find { it.productId == PriceConfig.PRODUCT_ID_UNLOCK_PRO }
            // If the pro product ID is missing from the map, the elvis falls back to false, e.g.
            // an empty map gives locked.
            val unlocked = productPriceMap[PriceConfig.PRODUCT_ID_UNLOCK_PRO] ?: false
            // The flag follows billing both ways, so a later emission of false re-locks the
            // billing side.
            isFromJsonModified = unlocked
        }

        // remember without keys is enough here because derivedStateOf tracks the two delegated
        // state reads and recomputes when either changes.
        val isAnyUnlocked by remember {
            // Either source unlocks: billing false with a non-empty stored gift code still gives
            // true.
            derivedStateOf { isFromJsonModified || isGiftCodeRedeemed }
        }

        // Main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.getMainColor3())
                .statusBarsPadding()
        ) {
            // Read once at column level so the country names and the language row both recompose
            // when the app language changes.
            val languageCode by LanguageManager.languageFlow().collectAsStateWithLifecycle()

            // Toolbar using shared component
            CommonComponents.PTToolbar(
                title = stringResource(R.string.settings),
                onBackClick = { finish() }
            )

            // General section header
            Text(
                text = stringResource(R.string.general),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 10.dp),
                color = ThemeColors.getMainColor2(),
                style = MaterialTheme.typography.bodyMedium
            )

            // Countries section with rounded corners
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.getWhite(), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Country names follow both the selected locales and the app language
                val fromLocale by AppSettingsHolder.currentFromLocale.collectAsStateWithLifecycle()
                // The from and to locales are observed separately, so changing one country
                // recomputes only its own derived name.
                val toLocale by AppSettingsHolder.currentToLocale.collectAsStateWithLifecycle()
                // derivedStateOf reads fromLocale and languageCode through their State delegates,
                // so the name is rebuilt when either changes.
                val fromCountryName by remember {
                    derivedStateOf {
                        val displayLocale = getDisplayLocale(languageCode)
                        // Country code "HK" takes its label from a string resource rather than
                        // from getDisplayCountry; any other code, e.g. "FR", is named in the
                        // locale that getDisplayLocale returns for the current language.
                        if (fromLocale.country == "HK") {
                            getString(R.string.hong_kong)
                        } else {
                            fromLocale.getDisplayCountry(displayLocale)
                        }
                    }
                }
                // Same derivation as the from-country name, applied to the target locale.
                val toCountryName by remember {
                    derivedStateOf {
                        val displayLocale = getDisplayLocale(languageCode)
                        if (toLocale.country == "HK") {
                            getString(R.string.hong_kong)
                        } else {
                            toLocale.getDisplayCountry(displayLocale)
                        }
                    }
                }

                // The to-country row shows in non–Google Play builds and in the Google Play global
                // build; any other Google Play build hides the row and its divider.
                if (DeviceUtils.isGooglePlay().not() || DeviceUtils.isGooglePlayGlobal()) {
                    // The dialog's callback writes only the country code through
                    // AppSettingsHolder, and the row then updates through the toLocale flow.
                    CommonComponents.SettingItem(
                        title = stringResource(R.string.to_country),
                        selectedValue = NumericStrings.toCountryFlagEmoji(toLocale.country) + " " + toCountryName,
                        onClick = {
                            SystemCountrySettingDialog.newInstance(toLocale.country)
                                .setOnLocaleChanged { locale ->
                                    AppSettingsHolder.updateToCountry(locale.country)
                                }
                                .showDialog(this@PTSettingsActivity)
                        }
                    )
                    // Sits inside the same condition, so no divider is drawn above the
                    // from-country row when the to-country row is hidden.
                    CommonComponents.PTHorizontalDivider(startIndent = 14.dp, endIndent = 24.dp)
                }
                // Always shown; picking a country updates the from locale through
                // AppSettingsHolder.
                CommonComponents.SettingItem(
                    title = stringResource(R.string.from_country),
                    selectedValue = NumericStrings.toCountryFlagEmoji(fromLocale.country) + " " + fromCountryName,
                    onClick = {
                        SystemCountrySettingDialog.newInstance(fromLocale.country)
                            .setOnLocaleChanged { locale ->
                                AppSettingsHolder.updateFromCountry(locale.country)
                            }
                            .showDialog(this@PTSettingsActivity)
                    }
                )
            }

            // Preferences section header
            Text(
                text = stringResource(R.string.preference),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 10.dp),
                color = ThemeColors.getMainColor2(),
                style = MaterialTheme.typography.bodyMedium
            )

            // This card has no clip, unlike the country card; only its background is rounded.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.getWhite(), RoundedCornerShape(8.dp))
            ) {
                // Language setting
                CommonComponents.SettingItem(
                    title = stringResource(R.string.language),
                    selectedValue = AppLanguage.getByLanguage(languageCode)?.language,
                    onClick = {
                        SystemLanguageSettingDialog.newInstance()
                            .setListener { appLanguage ->
                                LanguageManager.setLanguage(this@PTSettingsActivity, appLanguage.code)
                            }
                            .showIn(this@PTSettingsActivity)
                    }
                )
                // Separates the language row from the switch row within the preferences card.
                CommonComponents.PTHorizontalDivider(startIndent = 14.dp, endIndent = 24.dp)
                // The switch's checked value is kept only in this remembered state and starts
                // false on each new composition.
                val isChecked = remember { mutableStateOf(false) }
                // onCheckedChange writes the new value back, which recomposes the switch with its
                // new position.
                CommonComponents.SettingSwitchItem(
                    title = stringResource(R.string.switch_title),
                    subtitle = stringResource(R.string.switch_desc),
                    checked = isChecked.value,
                    onCheckedChange = {
                        isChecked.value = it
                    },
                )
            }

            // Membership section - enabled only for Google Play channel
            if (DeviceUtils.isGooglePlay()) {
                // The whole membership section, header included, appears only in Google Play
                // builds.
                Text(
                    text = stringResource(R.string.membership),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 10.dp),
                    color = ThemeColors.getMainColor2(),
                    style = MaterialTheme.typography.bodyMedium
                )

                // Clipping with the same shape as the background keeps row click ripples inside
                // the rounded corners.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .background(ThemeColors.getWhite(), RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    // The label reads "unlocked" or "unlock" from isAnyUnlocked, so it changes
                    // after a billing update or gift-code redemption with no further handling.
                    CommonComponents.SettingItem(
                        title = stringResource(R.string.membership_item),
                        selectedValue = stringResource(if (isAnyUnlocked) R.string.unlocked else R.string.unlock),
                        onClick = {
                            if (!isAnyUnlocked) {
                                // The dialog opens only while locked; once isAnyUnlocked is true,
                                // clicking the row does nothing.
                                MembershipDialog.newInstance()
                                    .setPurchaseListener {
                                        // If the product details have not arrived, the purchase
                                        // click is silently ignored; a finished purchase reaches
                                        // this screen only through the billing flows.
                                        productDetails?.let { product ->
                                            billingManager.launchPurchaseFlow(this@PTSettingsActivity, product)
                                        }
                                    }
                                    .setGiftCodeListener {
                                        // Re-reads the store after the dialog reports a gift code,
                                        // so a stored non-empty code flips the row to unlocked
                                        // right away.
                                        isGiftCodeRedeemed = MembershipStore.giftCode().isNotEmpty()
                                    }
                                    .showMembership(this@PTSettingsActivity)
                            }
                        }
                    )
                }
            }

            // About section
            Text(
                text = stringResource(R.string.about),
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 10.dp),
                color = ThemeColors.getMainColor2(),
                style = MaterialTheme.typography.bodyMedium
            )

            // The about card holds two rows that each open the shared web view activity.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(ThemeColors.getWhite(), RoundedCornerShape(8.dp))
            ) {
                // Passes the URL and a localized title as "url" and "title" extras; the title
                // comes from getString because the click runs outside composition.
                CommonComponents.SettingItem(
                    title = stringResource(R.string.user_agreement),
                    onClick = {
                        Log.d("kai_trans", "PTSettingsContent: ${PriceConfig.getUserAgreementUrl()}")
                        val intent = Intent(this@PTSettingsActivity, CommonWebViewActivity::class.java)
                        intent.putExtra("url", PriceConfig.getUserAgreementUrl())
                        intent.putExtra("title", getString(R.string.user_agreement))
                        startActivity(intent)
                    }
                )

                // Divider between the user agreement and privacy policy rows.
                CommonComponents.PTHorizontalDivider(startIndent = 14.dp, endIndent = 24.dp)

                // Same intent pattern as the agreement row, using the privacy URL and title.
                CommonComponents.SettingItem(
                    title = stringResource(R.string.privacy_policy),
                    onClick = {
                        Log.d("kai_trans", "PTSettingsContent: ${PriceConfig.getPrivacyUrl()}")
                        val intent = Intent(this@PTSettingsActivity, CommonWebViewActivity::class.java)
                        intent.putExtra("url", PriceConfig.getPrivacyUrl())
                        intent.putExtra("title", getString(R.string.privacy_policy))
                        startActivity(intent)
                    }
                )
            }

            // Inside the full-size column, the weighted spacer takes all leftover height, which
            // pushes the bottom tips to the end of the screen.
            Spacer(modifier = Modifier.weight(1f))

            // Drawn below the flexible spacer, so it sits near the bottom whatever the section
            // content above.
            CommonComponents.BottomTips()

            // Fixed gap that keeps the tips clear of the bottom edge, since edge-to-edge drawing
            // adds no bottom inset here.
            Spacer(modifier = Modifier.height(36.dp))
        }

    }

    /**
     * The steps run in order: base setup first, then edge-to-edge window flags, then the Compose
     * content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content then draws behind the system bars, which is why the root column applies
        // statusBarsPadding and SystemBarsCompatible sets the status bar colors.
        enableEdgeToEdge()
        setContent {
            PTSettingsContent()
        }
    }

}
