package galnonor.config

import com.nortator.galnonor.api.PTCurrency
import com.nortator.galnonor.api.SettingResponse

// PriceConfig's members under the top-level names Kotlin callers import; each hands on to PriceConfig.

val PRODUCT_ID_UNLOCK_PRO: String get() = PriceConfig.PRODUCT_ID_UNLOCK_PRO

val localCurrencyList: List<PTCurrency> get() = PriceConfig.localCurrencyList

fun getRemarkText(targetCurrency: String?, config: SettingResponse?, price: Double): String? =
    PriceConfig.getRemarkText(targetCurrency, config, price)

fun switchAmount(toAmount: String, rate: Double?): String = PriceConfig.switchAmount(toAmount, rate)
