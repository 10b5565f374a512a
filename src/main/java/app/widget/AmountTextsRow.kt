/*
 * Renders a converted amount and, when present, a one-line remark as two white texts inside a
 * caller's Glance row. The pair's first element is the amount at 10sp and its second is the remark
 * at 9sp.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import galnonor.config.R

class AmountTextsRow(private val amounts: Pair<String, String>) {
    @Composable
    fun RowScope.composeAmountRow() {
        Text(
            text = amounts.first,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ColorProvider(R.color.pt_white_01),
                fontSize = 10.sp
            )
        )
        // An empty second string emits no second Text, so the row then holds the amount alone.
        if (amounts.second.isNotEmpty()) {
            Text(
                text = amounts.second,
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ColorProvider(R.color.pt_white_01),
                    fontSize = 9.sp
                ),
                maxLines = 1
            )
        }
    }
}
