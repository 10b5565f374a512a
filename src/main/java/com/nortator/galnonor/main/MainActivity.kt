/*
 * Hosts the Compose currency screen built on CurrencyViewModel and links it to popups, billing, a
 * privacy gate and the home-screen widgets. While the screen is resumed, one coroutine shows
 * popups from eventFlow, and another queries the PRODUCT_ID_UNLOCK_PRO in-app product and existing
 * purchases. Device id setup and data loading start at once, unless the device is not Google Play,
 * the user is not pro and privacy is not yet agreed; in that case they wait for the PrivacyDialog
 * listener. Each value of settingStateFlow, and each resume, writes a fresh timestamp and
 * membership flag into all small and large Glance widgets.
 */
package com.nortator.galnonor.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.billing2.BillingManager
import app.billing2.MembershipDialog
import com.blankj.utilcode.util.ActivityUtils
import com.nortator.galnonor.MainApplication
import galnonor.config.PriceConfig
import currency.BaseActivity
import app.currency.CurrencyViewModel
import currency.PriceTranslatorContent
import app.datastore.AppSettingsHolder
import app.datastore.DeviceUtils
import datastore.UserSettings
import common.AppDataStore
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import popup.PrivacyDialog
import popup.SystemPopupDialog
import theme.PriceTranslatorTheme
import app.widget.LargeWidgetContent
import app.widget.SmallWidgetContent
import app.widget.WidgetPreferenceKeys

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    private val viewModel by viewModels<CurrencyViewModel>()
    /**
     * Non-null while a popup is shown or restored. The event collector checks it so that a second
     * popup is never stacked, and the dismiss listener clears it.
     */
    private var popup: SystemPopupDialog? = null
    /**
     * Set in onCreate before any coroutine starts. Every call goes through ?. so a missing manager
     * just skips billing.
     */
    private var billingHelper: BillingManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        billingHelper = BillingManager.getInstance(this)
        setContent {
            PriceTranslatorTheme {
                PriceTranslatorContent(viewModel)
            }
        }

        // A popup the system restored with this screen is taken back, with its listeners, so no
        // second one is shown.
        popup = (supportFragmentManager.findFragmentByTag("notification") as SystemPopupDialog?)?.apply {
            setCloseListener { }
            setDismissListener { popup = null }
        }
        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so popups appear only on
            // a visible screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.eventFlow.collect { response ->
                        if (response?.popup != null && popup == null) {
                            popup = SystemPopupDialog.newInstance(response)
                            popup?.setCloseListener { }
                            popup?.setDismissListener {
                                popup = null
                            }
                            popup?.showFromActivity(this@MainActivity)
                        }
                        // The event is taken: a later resume does not replay a popup already shown.
                        viewModel.eventFlow.resetReplayCache()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Runs again on every resume, so purchase state is re-read on return to the app. The
            // product and purchase queries run as parallel child coroutines.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    billingHelper?.queryProductDetails(
                        productType = "inapp",
                        listOf(PriceConfig.PRODUCT_ID_UNLOCK_PRO)
                    )
                }
                launch {
                    billingHelper?.queryPurchases()
                }
            }
        }

        // Started from a widget's purchase prompt: the membership sheet opens here too.
        if (intent.getBooleanExtra(WidgetPreferenceKeys.showPurchaseKey, false)) onNewIntent(intent)
        // Observing delivers the current value at once and then each change, so the widgets are
        // refreshed when the screen opens.
        viewModel.settingStateFlow.observe(this) { isLive ->
            refreshWidgets(isLive)
        }
        if (!DeviceUtils.isGooglePlay() && !UserSettings.isPro() && !AppDataStore.isPrivacyAgreed) {
            PrivacyDialog.newInstance()
                .setListener {
                    MainApplication.instance.initDeviceId()
                    viewModel.loadDeviceModel()
                    viewModel.refreshData()
                    viewModel.loadCurrencyList()
                    viewModel.loadSettingByCountry()
                    viewModel.updateCurrencyRate()
                }
                .showPrivacyDialog(this)
        } else {
            // Here the onResume condition also holds, so onResume does the list, setting and rate
            // loads.
            MainApplication.instance.initDeviceId()
            viewModel.loadDeviceModel()
            viewModel.refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val source = intent.getStringExtra("source")
        Log.d("dev_main", "onNewIntent: $source")
        // Only this extra opens the sheet. The source extra is only logged, and null product
        // details launch no purchase.
        if (intent.getBooleanExtra(WidgetPreferenceKeys.showPurchaseKey, false)) {
            MembershipDialog.newInstance()
                .setPurchaseListener { details ->
                    details?.let { billingHelper?.launchPurchaseFlow(this, it) }
                } // 设置点击升级专业版后的购买流程
                .showMembership(this)
        }
    }


    override fun onResume() {
        super.onResume()
        // This is the negation of the privacy gate in onCreate, so these loads never run before
        // agreement.
        if (DeviceUtils.isGooglePlay() || UserSettings.isPro() || AppDataStore.isPrivacyAgreed) {
            viewModel.loadCurrencyList()
            viewModel.loadSettingByCountry()
            viewModel.updateCurrencyRate()
        }
        //更新小部件和大部件
        refreshWidgets(viewModel.settingStateFlow.value ?: false)
    }

    override fun onStart() {
        super.onStart()
        AppSettingsHolder.initialize(this)
    }

    private fun refreshWidgets(isLive: Boolean) {
        lifecycleScope.launch {
            val manager = GlanceAppWidgetManager(applicationContext)
            val smallWidgets = manager.getGlanceIds(SmallWidgetContent::class.java)

            val largeWidgets = manager.getGlanceIds(LargeWidgetContent::class.java)

            (smallWidgets + largeWidgets).forEach { id ->
                updateAppWidgetState(applicationContext, id) { prefs ->
                    prefs[WidgetPreferenceKeys.refreshTimestampKey] = System.currentTimeMillis()
                    // The flag is true if isLive is true or a user id exists. For example, isLive
                    // false with an empty id stores false.
                    prefs[WidgetPreferenceKeys.membershipStatusKey] = isLive || (UserSettings.getUserId().isNotEmpty())
                }
            }
            // The redraw comes after all the state writes in the same coroutine, so each widget
            // renders the new timestamp and flag.
            LargeWidgetContent().updateAll(applicationContext)
            SmallWidgetContent().updateAll(applicationContext)
        }
    }

}
