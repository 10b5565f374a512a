/*
 * Builds a large Glance home-screen widget that converts a typed amount between two currencies and
 * shows the result above a digit keypad. PTGlanceLargeContent reads widget preferences and stored
 * source and target locales, holds the typed text in a remembered state, and recomputes the
 * converted amount and remark text on each recomposition. Keypad presses from LargeNumericKeypad
 * pass through checkMembership, which receives both an edit lambda and a lambda that opens
 * MainActivity with a purchase flag. LargeWidgetContent initializes AppSettingsHolder before
 * providing content, and LargeWidgetReceiver ties the widget to the launcher.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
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
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.nortator.galnonor.main.MainActivity
import core.ColorResIds
import galnonor.config.DrawableResIds
import core.getRealCurrencyList
import core.getRemarkText
import core.switchAmount
import galnonor.config.PriceConfig
import currency.PriceLocales
import currency.getPTCurrencyByCountryCode
import currency.isEmptyOrZero
import currency.toDoubleOrDefault
import currency.toLocale
import app.datastore.AppSettingsHolder
import java.util.Locale

@Composable
fun LargeNumberButton(
    modifier: GlanceModifier,
    digit: String,
    onDigitClick: (String) -> Unit
) {
    // The click lambda is remembered with onDigitClick and digit as keys, so it is rebuilt only
    // when one of them changes; the key reports its own label, for example "7", to the callback.
    val handleClick = remember(onDigitClick, digit) {
        { onDigitClick(digit) }
    }
    // The outer box takes the weight and size from the caller and centers the fixed 56dp key
    // inside it, so keys keep their size however wide the cell is.
    Box(
        modifier = GlanceModifier.then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // Only this inner box is clickable, so presses in the padding around the 56dp key do
        // nothing.
        Box(
            modifier = GlanceModifier.size(56.dp)
                .background(ImageProvider(resId = DrawableResIds.keyBackground))
                .clickable(DrawableResIds.keyRipple, handleClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = digit,
                style = TextStyle(
                    color = ColorProvider(ColorResIds.textColor),
                    fontSize = 32.sp
                )
            )
        }
    }
}

@Composable
fun LargeNumericKeypad(
    modifier: GlanceModifier,
    onDigitClick: (String) -> Unit,
    onClearClick: (String) -> Unit
) {

    // Three rows of four keys each share the height equally through defaultWeight, with a 12dp gap
    // above and below the rows.
    Column(modifier = GlanceModifier.then(modifier)) {
        Spacer(modifier = GlanceModifier.height(12.dp))
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "7",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "8",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "9",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "0",
                onDigitClick = onDigitClick
            )
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "4",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "5",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "6",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = ".",
                onDigitClick = onDigitClick
            )
        }

        Row(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "1",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "2",
                onDigitClick = onDigitClick
            )
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "3",
                onDigitClick = onDigitClick
            )
            // The "C" key uses onClearClick rather than onDigitClick, so it never reaches the
            // digit-append logic.
            LargeNumberButton(
                modifier = GlanceModifier.defaultWeight().fillMaxHeight(),
                digit = "C",
                onDigitClick = onClearClick
            )
        }
        Spacer(modifier = GlanceModifier.height(12.dp))
    }
}

@Composable
internal fun PTGlanceLargeContent() {

    val context = LocalContext.current
    val prefs = currentState<Preferences>()
    // A missing timestamp reads as 0L; the value keys the locale reload below, so each new
    // timestamp reruns that effect.
    val refreshTimestamp: Long = prefs[WidgetPreferenceKeys.refreshTimestampKey] ?: 0L
    // A missing membership entry counts as not a member.
    val isCurrentMember: Boolean = prefs[WidgetPreferenceKeys.membershipStatusKey] ?: false

    // Typed text is forwarded to this provider whenever it changes, and its flow supplies the
    // count that is passed to checkMembership.
    val currencyFlowProvider = CurrencyFlowProvider(context)
    val currencyFlow = currencyFlowProvider.currencyFlow()

    // Reads 0 until the flow emits its first value.
    val numberOfValue by currencyFlow.collectAsState(initial = 0)

    // remember reads the stored locale codes only on the first composition; later changes arrive
    // through the LaunchedEffect keyed on refreshTimestamp.
    val sourceLocale = remember { mutableStateOf(toLocale(PriceLocales.sourceLocaleCode())) }
    val targetLocale = remember { mutableStateOf(toLocale(PriceLocales.targetLocaleCode())) }

    // Either currency can be null, so every use below goes through safe calls and falls back to an
    // empty code or name.
    val src = getPTCurrencyByCountryCode(getSourceLocale(sourceLocale).country)
    val tar = getPTCurrencyByCountryCode(getTargetLocale(targetLocale).country)

    // Reload the stored locales whenever the refresh timestamp changes
    LaunchedEffect(refreshTimestamp) {
        setSourceLocale(sourceLocale, toLocale(PriceLocales.sourceLocaleCode()))
        setTargetLocale(targetLocale, toLocale(PriceLocales.targetLocaleCode()))
    }

    val editNumberOfValue = remember { mutableStateOf(value = "0") }

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(ImageProvider(resId = DrawableResIds.widgetBackground))
            .padding(start = 12.dp, end = 12.dp)
    ) {

        val inputStr = editNumberOfValue.value
        // The result is a pair of converted amount text and remark text; empty-or-zero input
        // short-circuits to "0" and an empty remark without looking up a rate.
        val outputStr = if (isEmptyOrZero(inputStr)) {
            "0" to ""
        } else {
            val srcCode = src?.code ?: ""
            val tarCode = tar?.code ?: ""
            // The rate is looked up with the target code first and the source code second, and a
            // missing currency passes an empty code.
            val rate = PriceConfig.currencyRate(tarCode, srcCode)
            val value = switchAmount(inputStr, rate)
            Log.d("alex_widget", "secondAmount: $value, ${tar?.code}, ${src?.code} currencyRate: $rate")
            // The converted text is parsed back to a number only to pick the remark for the source
            // currency.
            val amount = value.toDoubleOrDefault()
            val tip = getRemarkText(src?.code, null, amount)
            value to (tip ?: "")
        }

        // Reruns each time the typed text changes, forwarding the new text to the flow provider.
        LaunchedEffect(editNumberOfValue.value) {
            currencyFlowProvider.onInputChanged(editNumberOfValue.value)
        }

        // If the text becomes empty, it is set back to "0" after composition, so the display and
        // the replace-instead-of-append rule always start from "0".
        LaunchedEffect(editNumberOfValue.value) {
            if (editNumberOfValue.value.isEmpty()) {
                editNumberOfValue.value = "0"
            }
        }

        Spacer(modifier = GlanceModifier.height(12.dp))

        Row(
            modifier = GlanceModifier.fillMaxWidth()
                .background(ImageProvider(resId = DrawableResIds.resultBackground))
                .padding(start = 8.dp, top = 6.dp, bottom = 8.dp)
        ) {
            // Currency symbol and name
            Column {
                // The symbol comes from the full currency list matched on the target code; with no
                // match, or no target, the symbol text is blank.
                val currency = getRealCurrencyList().firstOrNull { it.code == tar?.code }
                Text(
                    text = currency?.symbol ?: "",
                    modifier = GlanceModifier.padding(top = 4.dp, bottom = 4.dp),
                    style = TextStyle(
                        color = ColorProvider(ColorResIds.textColor),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                // The name shown under the symbol comes from the source currency, not the target.
                Text(
                    text = src?.name ?: "",
                    modifier = GlanceModifier.padding(top = 4.dp, bottom = 4.dp),
                    style = TextStyle(
                        color = ColorProvider(ColorResIds.textColor),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Column {
                Row {
                    Text(
                        text = "${outputStr.first}",
                        style = TextStyle(
                            color = ColorProvider(ColorResIds.textColor),
                            fontSize = 14.sp
                        )
                    )
                    // The remark text is added only when one was produced, and it is kept to one
                    // line so it cannot push the row taller.
                    if (outputStr.second.isNotEmpty()) {
                        Text(
                            text = "${outputStr.second}",
                            style = TextStyle(
                                color = ColorProvider(ColorResIds.textColor),
                                fontSize = 14.sp
                            ),
                            maxLines = 1
                        )
                    }
                }
            }
        }

        // Each press goes through checkMembership with the membership flag and the flow count; the
        // first lambda edits the text and the second opens the app's purchase screen instead.
        val onNumberClick: (String) -> Unit = { number ->
            checkMembership(
                isCurrentMember,
                numberOfValue,
                {
                    // When the text counts as empty or zero, a digit replaces it instead of
                    // appending, so "0" then "7" gives "7", not "07". A first "." is appended
                    // ("0" then "." gives "0."), and text with a dot is excluded so its next digit
                    // appends ("0.0" then "5" gives "0.05"); a second "." is ignored.
                    if (isEmptyOrZero(editNumberOfValue.value)
                        && number != "."
                        && !editNumberOfValue.value.contains(".")
                    ) {
                        editNumberOfValue.value = number
                    } else if (number != "." || !editNumberOfValue.value.contains(".")) {
                        editNumberOfValue.value += number
                    }
                },
                {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP reuses an existing MainActivity and
                        // clears the activities above it.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // The extra tells MainActivity to show its purchase view when it opens.
                        putExtra(WidgetPreferenceKeys.showPurchaseKey, true)
                    }
                    context.startActivity(intent)
                }
            )
        }

        // The key label passed in is ignored; when the edit lambda runs, the text is reset to "0"
        // rather than shortened by one character.
        val onCToggleClick: (String) -> Unit = {
            checkMembership(
                isCurrentMember,
                numberOfValue,
                {
                    editNumberOfValue.value = "0"
                },
                {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(WidgetPreferenceKeys.showPurchaseKey, true)
                    }
                    context.startActivity(intent)
                }
            )
        }

        // The keypad's defaultWeight gives it all the height left after the top spacer and the
        // result row.
        LargeNumericKeypad(
            modifier = GlanceModifier.defaultWeight(),
            onDigitClick = onNumberClick,
            onClearClick = onCToggleClick
        )
    }
}

/**
 * These helpers only read or write the given state; writing a new value triggers recomposition,
 * which recomputes src and tar.
 */
private fun getSourceLocale(countState: State<Locale>): Locale = countState.value
private fun setSourceLocale(
    countState: MutableState<Locale>,
    locale: Locale
) {
    countState.value = locale
}

private fun getTargetLocale(countState: State<Locale>): Locale = countState.value
private fun setTargetLocale(
    countState: MutableState<Locale>,
    locale: Locale
) {
    countState.value = locale
}

/** The large home-screen widget: the content composed by LargeWidgetComposables. */
class LargeWidgetContent : GlanceAppWidget() {
    /**
     * Settings must be initialized before provideContent, because the composition reads the locale
     * codes right away.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The widget can run without the app: load the chosen countries from their store.
        AppSettingsHolder.initialize(context)
        // The widget content is composed inside provideContent, so it recomposes when the widget's
        // Glance state or the collected flow changes.
        provideContent { LargeWidgetComposables.largeWidgetContent(currentComposer, 0) }
    }
}

class LargeWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * The receiver creates one LargeWidgetContent instance and hands it to Glance for every update
     * of this widget.
     */
    override val glanceAppWidget: GlanceAppWidget = LargeWidgetContent()
}
