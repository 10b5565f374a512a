package common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.datastore.PreferenceStore
import splitties.init.appCtx

/** The app's one preferences file. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_settings")

/** The app's own stored values: device id, privacy consent, the device's marketing name. */
object AppDataStore : PreferenceStore() {
  override fun getDataStore(): DataStore<Preferences> = appCtx.dataStore

  var deviceId: String
    get() = getString("device_id", "")
    set(value) = setString("device_id", value)

  var isPrivacyAgreed: Boolean
    get() = getBoolean("privacy_agreed", false)
    set(value) = setBoolean("privacy_agreed", value)

  var cachedModel: String
    get() = getString("cached_model", "")
    set(value) = setString("cached_model", value)
}
