package app.widget

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The widgets' press counter, kept in the click-count store ("widget_click_count", key
 * "button_click_count"): every change of the typed amount counts one press, and the count is what
 * checkMembership compares with the free limit.
 */
class CurrencyFlowProvider(context: Context) {
    private val dataStore = WidgetHelpersKt.getClickCountDataStore(context)

    /** The stored press count, 0 before the first press. */
    fun currencyFlow(): Flow<Int> =
        dataStore.data.map { it[WidgetPreferenceKeys.buttonClickCountKey] ?: 0 }

    /** Counts one press for a change of the amount (the large widget's name for it). */
    suspend fun onInputChanged(value: String) {
        dataStore.edit { it[WidgetPreferenceKeys.buttonClickCountKey] = (it[WidgetPreferenceKeys.buttonClickCountKey] ?: 0) + 1 }
    }

    /** The same count, under the small widget's name for it. */
    suspend fun updateAppWidgetState(value: String) = onInputChanged(value)
}
