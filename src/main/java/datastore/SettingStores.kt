package datastore

import android.content.Context
import app.datastore.AppSettingsHolder
import app.datastore.UserStore
import kotlinx.coroutines.flow.StateFlow

// The language and membership stores under the names the main and settings screens call them by; each hands
// on to AppSettingsHolder or UserStore.

object LanguageManager {
    fun languageFlow(): StateFlow<String> = AppSettingsHolder.languageState

    fun setLanguage(context: Context, code: String) = AppSettingsHolder.updateLanguage(code)
}

object MembershipStore {
    fun giftCode(): String = UserStore.giftCode
}

object UserSettings {
    fun isPro(): Boolean = UserStore.isPro()

    fun getUserId(): String = UserStore.getUserId()
}
