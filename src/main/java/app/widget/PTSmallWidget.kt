/*
 * Builds a small Glance home-screen widget that converts a typed amount using the rate between the
 * target and local currencies. PTGlanceSmallContent reads the refresh timestamp and membership
 * flag from Glance state, resolves both currencies through LocalePreferences, and keeps the typed
 * amount in remembered state. Each key press first passes through checkMembership. Allowed presses
 * edit the amount through appendDigit or resetToZero, and denied ones start MainActivity with the
 * purchase extra. Every change to the amount is recomputed for display with
 * ExchangeRates.rateBetween and switchAmount and is also handed to CurrencyFlowProvider.
 */
@file:JvmName("PTSmallWidget")

package app.widget

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.provideContent
import app.datastore.AppSettingsHolder
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.datastore.ExchangeRates
import app.datastore.LocalePreferences
import app.datastore.getPTCurrencyByCountryCode
import app.datastore.isEmptyOrZero
import app.datastore.toDoubleOrDefault
import app.datastore.toLocale
import com.nortator.galnonor.main.MainActivity
import galnonor.config.R
import galnonor.config.getRemarkText
import galnonor.config.switchAmount

/**
 * Composes the whole widget: labels and the converted amount on top, then a keypad filling the
 * remaining height. The amount lives only in remembered composition state, so it starts at "0"
 * each time this composition is created.
 */
@Composable
fun PTGlanceSmallContent() {
    val context = LocalContext.current
    val prefs = currentState<Preferences>()
    // Missing keys default to 0L and false, so a widget whose state was never written passes false
    // as isMember.
    val refreshTimestamp = prefs[WidgetPreferenceKeys.refreshTimestampKey] ?: 0L
    val isMember = prefs[WidgetPreferenceKeys.membershipStatusKey] ?: false

    val currencyFlowProvider = CurrencyFlowProvider(context)
    // digitCount reads 0 until the flow emits. It is passed to checkMembership as its clickCount
    // on every key press.
    val digitCount by currencyFlowProvider.currencyFlow().collectAsState(0)
    // 本地货币的区域设置
    val localeState = remember { mutableStateOf(toLocale(LocalePreferences.localLocale())) }
    // 目标货币的区域设置
    val targetLocaleState = remember { mutableStateOf(toLocale(LocalePreferences.targetLocale())) }
    // 刷新时间戳变化时重新读取两种货币的区域设置
    LaunchedEffect(refreshTimestamp) {
        // 本地货币
        localeState.value = (toLocale(LocalePreferences.localLocale()))
        // 目标货币
        targetLocaleState.value = (toLocale(LocalePreferences.targetLocale()))
    }
    // 当前本地货币
    val localCurrency = getPTCurrencyByCountryCode(localeState.value.country)
    // 当前目标货币
    val targetCurrency = getPTCurrencyByCountryCode(targetLocaleState.value.country)

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(ImageProvider(R.drawable.pt_glance_small_bg))
            .padding(start = 6.dp, end = 6.dp)
    ) {
        // 金额
        val displayAmount = remember { mutableStateOf("0") } // 用于显示金额
        // 转换结果和备注
        val conversionResultAndRemark = if (isEmptyOrZero(displayAmount.value)) {
            "0" to ""
        } else {
            // 将目标货币与本地货币联合成一个汇率
            val combinedExchangeRate = ExchangeRates.rateBetween(targetCurrency?.code ?: "", localCurrency?.code ?: "")
            // 获取转换后的价格
            val price = switchAmount(displayAmount.value, combinedExchangeRate)
            // The remark is derived from the converted price as a number together with the local
            // currency code. A null from getRemarkText becomes "", and AmountTextsRow then shows
            // the price alone.
            val priceValue = price.toDoubleOrDefault()

            // 获取备注文本
            val remarkText = getRemarkText(localCurrency?.code, null, priceValue) ?: ""

            // An amount that counts as empty or zero skips the rate lookup and shows "0" with no
            // remark; any other amount yields the pair (converted price, remark).
            price to remarkText
        }

        // Keyed on the amount, so each edit relaunches this effect and hands the new value to
        // CurrencyFlowProvider. It also runs once on first composition with "0".
        LaunchedEffect(displayAmount.value) {
            // 金额变化时通知数据提供者
            currencyFlowProvider.updateAppWidgetState(displayAmount.value)
        }
        // A separate effect with the same key keeps the amount from staying an empty string.
        // Writing "0" changes the key, so both effects run once more with the restored value.
        LaunchedEffect(displayAmount.value) {
            // 金额被清空时恢复为 "0"
            if (displayAmount.value.isEmpty()) {
                displayAmount.value = "0"
            }
        }

        Spacer(GlanceModifier.height(6.dp))
        Row(GlanceModifier.fillMaxWidth().padding(start = 8.dp, bottom = 5.dp)) {
            // 货币符号与名称
            Column {
                // Labels and amount texts sit in two Columns side by side in one Row, after an 8dp
                // start padding.
                with(CurrencyLabelsColumn(targetCurrency, localCurrency)) { composeCurrencyLabels() }
            }
            // 转换结果与备注
            Column {
                Row {
                    with(AmountTextsRow(conversionResultAndRemark)) { composeAmountRow() }
                }
            }
        }
        // The keypad takes every bit of height left below the header through defaultWeight. The
        // lambdas capture isMember, digitCount and displayAmount from this composition, so each
        // press is judged against the values of the latest recomposition.
        SmallNumericKeypad(
            modifier = GlanceModifier.defaultWeight(),
            onDigitClick = { number -> onDigit(isMember, digitCount, displayAmount, context, number) },
            onClearClick = { number -> onClear(isMember, digitCount, displayAmount, context, number) }
        )
    }
}

/**
 * Centres a fixed 28dp clickable key inside a cell sized by the caller's modifier. Only the inner
 * 28dp box reacts to taps, not the whole cell, and a tap passes the key's own label back to the
 * callback.
 */
@Composable
fun SmallNumberButton(
    modifier: GlanceModifier,
    digit: String,
    onDigitClick: (String) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = GlanceModifier
                .size(28.dp)
                .background(ImageProvider(R.drawable.pt_glance_process_btn))
                .clickable(rippleOverride = R.drawable.pt_glance_btn_ripple, block = { onDigitClick(digit) }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = digit,
                style = TextStyle(
                    color = ColorProvider(R.color.pt_white_01),
                    fontSize = 16.sp
                )
            )
        }
    }
}

/**
 * Lays out three equal-height rows of four equal-width keys, with "0", "." and "C" in the
 * right-hand column. Only "C" goes to onClearClick, which still receives "C" as its argument;
 * every other key goes to onDigitClick.
 */
@Composable
fun SmallNumericKeypad(
    modifier: GlanceModifier,
    onDigitClick: (String) -> Unit,
    onClearClick: (String) -> Unit,
) {
    Column(modifier = modifier) {
        Spacer(modifier = GlanceModifier.height(4.dp))
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "7", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "8", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "9", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "0", onDigitClick = onDigitClick)
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "4", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "5", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "6", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = ".", onDigitClick = onDigitClick)
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "1", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "2", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "3", onDigitClick = onDigitClick)
            SmallNumberButton(modifier = GlanceModifier.defaultWeight().fillMaxHeight(), digit = "C", onDigitClick = onClearClick)
        }
        Spacer(modifier = GlanceModifier.height(4.dp))
    }
}
/**
 * checkMembership decides, from isMember and the current digitCount, whether the key edits the
 * amount or instead opens MainActivity with showPurchaseKey set to true.
 */
private fun onDigit(
    isMember: Boolean,
    digitCount: Int,
    displayAmount: MutableState<String>,
    context: Context,
    digit: String
) {
    checkMembership(
        isMember,
        digitCount,
        onAllowed = { appendDigit(digit, displayAmount) },
        onDenied = { openMainActivityForDigit(context) }
    )
}
/**
 * Same gate as onDigit. On the allowed path the amount goes back to "0", and on the denied path
 * the purchase extra is sent through openMainActivity.
 */
private fun onClear(
    isMember: Boolean,
    digitCount: Int,
    displayAmount: MutableState<String>,
    context: Context,
    digit: String
) {
    checkMembership(
        isMember,
        digitCount,
        onAllowed = { resetToZero(displayAmount) },
        onDenied = { openMainActivity(context) }
    )
}
/**
 * When the amount counts as empty or zero, a digit replaces it. A "." or anything after a dot is
 * appended instead: "0" then "." gives "0.", and "0.0" then "5" gives "0.05" rather than "5".
 * A second "." is ignored.
 */
private fun appendDigit(number: String, displayAmount: MutableState<String>) {
    // Runs before the zero check. If "0." counted as zero, the branch below would otherwise append
    // a second dot and give "0..".
    if (number == "." && displayAmount.value.contains(".")) return
    if (isEmptyOrZero(displayAmount.value)){
        // An amount is replaced only for a digit on a dot-free amount, so "0" then "7" gives "7",
        // not "07".
        if (number != "." && !displayAmount.value.contains(".")){
            displayAmount.value = number
        }else{
            displayAmount.value += number
        }
    }else{
        // A nonzero amount always grows by the key, so "12" then "3" gives "123".
        displayAmount.value += number
    }
}
/**
 * Clear writes "0" rather than "", so pressing C never triggers the composable's empty-string
 * guard.
 */
private fun resetToZero(displayAmount: MutableState<String>) {
    displayAmount.value = "0"
}

/**
 * Starting an Activity from a context that is not an Activity requires NEW_TASK. CLEAR_TOP removes
 * any activities above an existing MainActivity in its task.
 */
private fun openMainActivity(context: Context) {
    val intent = Intent(context, MainActivity::class.java).apply {
        // 使用 NEW_TASK + CLEAR_TOP 启动 Activity
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra(WidgetPreferenceKeys.showPurchaseKey,true)  // Intent Extra
    }
    context.startActivity(intent)
}
/**
 * Builds the same Intent as openMainActivity, with the same flags and extra. It serves the denied
 * path for digit keys, while openMainActivity serves the clear key.
 */
private fun openMainActivityForDigit(context: Context) {
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra(WidgetPreferenceKeys.showPurchaseKey,true)
    }
    context.startActivity(intent)
}

/** The small home-screen widget: the content composed by SmallWidgetComposables. */
class SmallWidgetContent : GlanceAppWidget() {
    /**
     * Initialization runs before provideContent, so the stored settings are in place before the
     * first composition reads the locales.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The widget can run without the app: load the chosen countries from their store.
        AppSettingsHolder.initialize(context)
        provideContent { SmallWidgetComposables.smallWidgetContent(currentComposer, 0) }
    }
}

class SmallWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * One SmallWidgetContent instance per receiver serves every placed copy of this widget, and
     * each copy is told apart by its GlanceId.
     */
    override val glanceAppWidget: GlanceAppWidget = SmallWidgetContent()
}

/** WidgetHelpersKt.checkMembership with the parameter names the widgets' key handlers use. */
fun checkMembership(isMember: Boolean, clickCount: Int, onAllowed: () -> Unit, onDenied: () -> Unit) =
    WidgetHelpersKt.checkMembership(isMember, clickCount, onAllowed, onDenied)
