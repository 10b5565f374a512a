/*
 * Renders two stacked white labels inside a caller's Glance column. The top one is the symbol of
 * the local currency, found by code in localCurrencyList, and below it is the display name of the
 * target currency.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.unit.dp
import app.datastore.CurrencyInfo
import galnonor.config.R
import galnonor.config.localCurrencyList

class CurrencyLabelsColumn(private val targetCurrency: CurrencyInfo?, private val localCurrency: CurrencyInfo?) {
    @Composable
    fun ColumnScope.composeCurrencyLabels() {
        // Matches on code only. No match, or a match without a symbol, gives an empty label
        // instead of failing.
        val localSymbol = localCurrencyList.find { it.code == localCurrency?.code }?.symbol ?: ""
        Text(
            text = localSymbol,
            modifier = GlanceModifier.padding(vertical = 2.dp),
            style = TextStyle(
                color = ColorProvider(R.color.pt_white_01),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )
        // A null target likewise shows "" in place of a name, so both lines are always composed.
        Text(
            text = targetCurrency?.displayName ?: "",
            modifier = GlanceModifier.padding(vertical = 2.dp),
            style = TextStyle(
                color = ColorProvider(R.color.pt_white_01),
                fontSize = 10.sp
            )
        )
    }
}
