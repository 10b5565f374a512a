/*
 * Keeps a purchased flag per product ID in the app's preferences DataStore, read back as a Flow
 * and written by setPurchased.
 */
package app.billing2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import common.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PurchaseStore(@JvmField val context: Context) {
    /**
     * Each product ID maps to its own boolean key, prefixed with purchased_, so reads and writes
     * for one ID share a single entry.
     */
    fun purchasedKey(productId: String) =
        booleanPreferencesKey("purchased_$productId")

    fun observePurchased(productId: String): Flow<Boolean> =
        context.dataStore.data.map { prefs ->
            prefs[purchasedKey(productId)] ?: false
        }

    suspend fun setPurchased(productId: String, purchased: Boolean) {
        // Suspends until the edit is written.
        context.dataStore.edit { prefs ->
            prefs[purchasedKey(productId)] = purchased
        }
    }
}
