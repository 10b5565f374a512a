package app.datastore

import app.billing2.PurchaseStore
import common.AppDataStore
import galnonor.config.PriceConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import splitties.init.appCtx

/** The user's membership: a redeemed gift code, or the unlock-pro purchase. */
object UserStore {
  var giftCode: String
    get() = AppDataStore.getString("gift_code", "")
    set(value) = AppDataStore.setString("gift_code", value)

  /** The redeemed gift code stands for the user. */
  fun getUserId(): String = giftCode

  fun isPro(): Boolean = giftCode.isNotEmpty() ||
    runBlocking { PurchaseStore(appCtx).observePurchased(PriceConfig.getPRODUCT_ID_UNLOCK_PRO()).first() }
}
