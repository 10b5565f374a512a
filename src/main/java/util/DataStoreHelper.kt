package util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import common.dataStore
import kotlinx.coroutines.runBlocking

/** Writes what the server popup's buttons leave behind into the app's DataStore. */
object DataStoreHelper {
  /** The popup's confirm (right) button: records in the app's DataStore that the user confirmed it. */
  fun onConfirm(context: Context?) {
    if (context == null) return
    runBlocking { context.dataStore.edit { it[booleanPreferencesKey("popup_confirmed")] = true } }
  }
}
