/*
 * Holds the currency screen's state: exchange rate, per-country setting response, unlock status
 * and popup events. Each loader starts a coroutine in viewModelScope, calls GiftCodeRepository and
 * writes the result into Compose state or a shared list, so the UI recomposes. Failed calls
 * (CodeError, ThrowableError) change nothing and keep the previous values. The rate is first
 * worked out locally, then replaced by the server figure when it arrives. loadDeviceModel works on
 * its own, turning the device model into a display name and caching it in PreferenceStore.
 */
package app.currency

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.billing.ApiResult
import app.billing.GiftCodeRepository
import app.billing2.BillingManager
import app.datastore.CurrencyCodes
import app.datastore.CurrencyListUtils
import app.datastore.ExchangeRateCalculator
import app.datastore.LocaleStore
import app.datastore.PreferenceStore
import app.datastore.toDoubleOrDefault
import com.blankj.utilcode.util.DeviceUtils
import com.nortator.galnonor.MainApplication
import com.nortator.galnonor.api.CurrencyResponse
import com.nortator.galnonor.api.SettingResponse
import com.nortator.galnonor.popup.SystemPopupResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import galnonor.config.PriceConfig
import splitties.init.appCtx

@HiltViewModel
class CurrencyViewModel @Inject constructor(private val repository: GiftCodeRepository) : ViewModel() {

    private val settingResponse = mutableStateOf<SettingResponse?>(null)
    /**
     * The private delegated property has JVM accessors that would clash with the explicit
     * getCurrencyRate and setCurrencyRate below, so they are renamed readRate and writeRate.
     */
    @get:JvmName("readRate") @set:JvmName("writeRate")
    private var currencyRate by mutableStateOf<Double?>(null)
    val exchangeRate: Double? get() = currencyRate
    val remarkConfig: SettingResponse? get() = settingResponse.value
    // 事件总线
    val eventFlow = MutableSharedFlow<SystemPopupResponse>(replay = 1)

    /**
     * The product-state stream comes from the application-wide BillingManager instance, not from
     * anything this ViewModel owns.
     */
    private val billingManager = BillingManager.getInstance(MainApplication.getInstance())
    // 是否已购买解锁专业版
    val settingStateFlow: LiveData<Boolean> = billingManager.productStatesFlow.map { productStates ->
        productStates[PriceConfig.PRODUCT_ID_UNLOCK_PRO]?: false
    }.asLiveData()
    /**
     * Sets the rate twice. It first sets the locally calculated value, so the UI shows something
     * at once. It then overwrites that value with the server map entry for the from-currency, but
     * only when the response's code equals the to-currency code. Example: to EUR and from USD,
     * with a response whose code is EUR, sets the rate from data["USD"].
     */
    fun updateCurrencyRate() {
        viewModelScope.launch {
            val toCurrency = CurrencyCodes.getPTCurrencyByCountryCode(LocaleStore.currentToLocale.value.country)
            val fromCurrency = CurrencyCodes.getPTCurrencyByCountryCode(LocaleStore.currentFromLocale.value.country)
            currencyRate =
                ExchangeRateCalculator.calculateRate(toCurrency?.code ?: "", fromCurrency?.code ?: "")
            Log.d(
                "dana_widget",
                "${toCurrency?.code}, ${fromCurrency?.code} currencyRate: ${currencyRate}"
            )

            val response = repository.getCurrency(toCurrency?.code?:"")

            when (response) {
                is ApiResult.DataResult -> {
                    val response = response.data as CurrencyResponse?
                    // 处理成功响应
                    if (response?.code == toCurrency?.code) {
                        response?.data?.let {
                            currencyRate = it[fromCurrency?.code].toDoubleOrDefault()
                        }

                    }
                }
                is ApiResult.CodeError -> {

                }
                is ApiResult.ThrowableError -> {
                }
            }

        }

    }

    /**
     * Fills PriceConfig.realCurrencyList in place. The server list is used when it is non-empty. A
     * success whose list is null or empty falls back to the local list. An error leaves the list
     * as it was.
     */
    fun loadCurrencyList() {
        viewModelScope.launch {
            val response = repository.getCurrencyList()
            when (response) {
                is ApiResult.DataResult -> {
                    val response = response.data as SettingResponse?
                    // 处理成功响应
                    if (response?.currency_list?.isNotEmpty() == true) {
                        CurrencyListUtils.swapList(PriceConfig.realCurrencyList,response?.currency_list?:emptyList())
                    } else {
                        CurrencyListUtils.swapList(PriceConfig.realCurrencyList,PriceConfig.localCurrencyList)
                    }
                }
                is ApiResult.CodeError -> {

                }
                is ApiResult.ThrowableError -> {
                }
            }
        }
    }

    fun getCurrencyRate(): Double?{
        return currencyRate
    }

/**
 * Runs only when the device reports a model and nothing is cached yet, so after a success the
 * asset is never read again. If reading or parsing the asset throws, nothing is cached, so a later
 * call tries again.
 */
fun loadDeviceModel() {
    var LocalDeviceModel=DeviceUtils.getModel()
    Log.d("dana_device_model","LocalDeviceModel: $LocalDeviceModel")
    if(LocalDeviceModel.isNullOrEmpty()){
        return
    }
    var cachedModel=PreferenceStore.getCachedModel()
    if(cachedModel.isNotEmpty()){
        return
    }
    viewModelScope.launch {
        runCatching {
            var modelResult = ""
            val inputStream = appCtx.assets.open("models.json")
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
            val jsonString = reader.use { it.readText() }

            val jsonArray = JSONArray(jsonString)
            // Stops at the first entry whose "m" matches exactly. The "mn" of that entry becomes
            // the result.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                if (jsonObject.optString("m") == LocalDeviceModel) {
                    modelResult= jsonObject.optString("mn")
                    break
                }
            }
            modelResult
        }.onSuccess { modelResult ->
            Log.d("dana_device_model","modelResult: $modelResult")
            if(!modelResult.isNullOrEmpty()){
                PreferenceStore.setCachedModel(modelResult)
            }else{
                // With no match, the raw model string is cached, so the lookup is not repeated.
                PreferenceStore.setCachedModel(LocalDeviceModel)
            }
        }


    }
}

    fun getSettingResponse(): SettingResponse?{
        return settingResponse.value

    }

    /**
     * Looks up the remark settings by the from-currency code. A success with null data clears the
     * stored response.
     */
    fun loadSettingByCountry() {
        viewModelScope.launch {
            val fromCurrency = CurrencyCodes.getPTCurrencyByCountryCode(LocaleStore.currentFromLocale.value.country)
            val response = repository.getRemark(fromCurrency?.code?:"")

            when (response) {
                is ApiResult.DataResult -> {
                    val response = response.data as SettingResponse?
                    setSettingResponse(response)
                }
                is ApiResult.CodeError -> {

                }
                is ApiResult.ThrowableError -> {
                }
            }

        }

    }

    /**
     * A config is emitted only when it has a popup. Because eventFlow replays one item, a
     * collector that subscribes later still gets the latest popup.
     */
    fun refreshData() {
        viewModelScope.launch{
            val result = repository.fetchAppConfig()
            when (result) {
                is ApiResult.DataResult -> {
                    // A config with a popup is handed to the screen, which shows it.
                    (result.data as SystemPopupResponse?)?.takeIf { it.popup != null }?.let { eventFlow.emit(it) }
                }
                is ApiResult.CodeError -> {
                }
                is ApiResult.ThrowableError -> {
                }
            }

        }

    }


    /**
     * Renamed on the JVM because the property eventFlow already has a getter with this name. The
     * same applies to getSettingStateFlow.
     */
    @JvmName("eventFlowOf")
    fun getEventFlow(): MutableSharedFlow<SystemPopupResponse> {
        return eventFlow
    }

    @JvmName("settingStateFlowOf")
    fun getSettingStateFlow(): LiveData<Boolean> {
        return settingStateFlow
    }

    /**
     * Writes the Compose-backed rate, so readers of exchangeRate recompose.
     */
    fun setCurrencyRate(currencyRate: Double?) {
        this.currencyRate = currencyRate
    }

    fun setSettingResponse(settingResponse: SettingResponse?) {
        this.settingResponse.value = settingResponse
    }

}
