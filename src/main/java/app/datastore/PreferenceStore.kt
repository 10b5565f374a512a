/*
 * Gives typed key-value access to a DataStore<Preferences> that a subclass supplies through
 * getDataStore. Reads block the caller until the first snapshot of the data flow arrives, and
 * return the given default when the key is absent. Writes come as suspend put functions that edit
 * the store and as set wrappers that run them under runBlocking. The untyped get and put pick one
 * of five typed paths from the runtime type of their argument. A companion reads and writes a
 * cached model string held in AppDataStore, outside the DataStore.
 */
package app.datastore

import common.AppDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Every read and write calls getDataStore again, so an implementation should return the same
 * instance each time.
 */
abstract class PreferenceStore {

    abstract fun getDataStore(): DataStore<Preferences>

    /**
     * The runtime type of default picks the key type: get("count", 0) reads the Int key "count"
     * and returns 0 if it is unset, while a Double default throws.
     */
    fun get(key: String, default: Any): Any {
        return when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is Boolean -> getBoolean(key, default)
            else -> throw IllegalArgumentException(
                "This type cannot be saved into DataStore")
        }
    }

    /**
     * Dispatches like get, but always through the blocking set functions, so it waits until the
     * edit completes.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is String -> setString(key, value)
            is Int -> setInt(key, value)
            is Long -> setLong(key, value)
            is Float -> setFloat(key, value)
            is Boolean -> setBoolean(key, value)
            else -> throw IllegalArgumentException(
                "This type cannot be saved into DataStore")
        }
    }

    // Blocking reads: wait for the first emitted snapshot of the preferences.
    fun getString(key: String, default: String): String = runBlocking {
        // Takes one snapshot and stops collecting, so later changes are not seen by this call.
        getDataStore().data.first()[stringPreferencesKey(key)] ?: default
    }

    fun getInt(key: String, default: Int): Int = runBlocking {
        getDataStore().data.first()[intPreferencesKey(key)] ?: default
    }

    fun getLong(key: String, default: Long): Long = runBlocking {
        getDataStore().data.first()[longPreferencesKey(key)] ?: default
    }

    fun getFloat(key: String, default: Float): Float = runBlocking {
        getDataStore().data.first()[floatPreferencesKey(key)] ?: default
    }

    fun getBoolean(key: String, default: Boolean): Boolean = runBlocking {
        getDataStore().data.first()[booleanPreferencesKey(key)] ?: default
    }

    /**
     * Suspends until edit has applied the change to the store.
     */
    suspend fun putString(key: String, value: String) {
        getDataStore().edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun putInt(key: String, value: Int) {
        getDataStore().edit { it[intPreferencesKey(key)] = value }
    }

    suspend fun putLong(key: String, value: Long) {
        getDataStore().edit { it[longPreferencesKey(key)] = value }
    }

    suspend fun putFloat(key: String, value: Float) {
        getDataStore().edit { it[floatPreferencesKey(key)] = value }
    }

    suspend fun putBoolean(key: String, value: Boolean) {
        getDataStore().edit { it[booleanPreferencesKey(key)] = value }
    }

    // Blocking writes for callers outside a coroutine.
    fun setString(key: String, value: String): Unit =
        runBlocking { putString(key, value) }

    fun setInt(key: String, value: Int): Unit =
        runBlocking { putInt(key, value) }

    fun setLong(key: String, value: Long): Unit =
        runBlocking { putLong(key, value) }

    fun setFloat(key: String, value: Float): Unit =
        runBlocking { putFloat(key, value) }

    fun setBoolean(key: String, value: Boolean): Unit =
        runBlocking { putBoolean(key, value) }

    /**
     * These members use no DataStore, so they are called on the class without an instance.
     */
    companion object {
        // The device model cache under the names the view model calls.
        fun getCachedModel(): String = AppDataStore.cachedModel

        fun setCachedModel(model: String) {
            AppDataStore.cachedModel = model
        }
    }
}
