package core

import com.nortator.galnonor.api.PTCurrency
import com.nortator.galnonor.api.SettingResponse
import galnonor.config.PriceConfig

// PriceConfig's members under the names the large widget imports; each hands on to PriceConfig.

fun getRealCurrencyList(): List<PTCurrency> = PriceConfig.getRealCurrencyList()

fun getRemarkText(targetCurrency: String?, config: SettingResponse?, price: Double): String? =
    PriceConfig.getRemarkText(targetCurrency, config, price)

fun switchAmount(toAmount: String, rate: Double?): String = PriceConfig.switchAmount(toAmount, rate)

object ColorResIds {
    val textColor: Int get() = galnonor.config.ColorResIds.textColor
}
