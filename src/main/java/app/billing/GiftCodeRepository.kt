/*
 * Sends price-service requests for currency lookups, settings and a popup config, and submits gift
 * codes with signed headers; each call is passed to callWithThrowable from ApiCallDelegate.
 */
package app.billing

import android.util.Log
import app.datastore.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.nortator.galnonor.billing.GiftCodeRequest
import javax.inject.Inject

class GiftCodeRepository @Inject constructor(private val service: PriceApi) : ApiCallDelegate() {

  companion object {
    private const val KEY_CURRENCY_LIST = "currency_list"
    /**
     * Salt appended after the device id, code and timestamp before hashing in submitGiftCode.
     */
    private const val SIGN_KEY = "YOUR_SIGN_SALT"
  }

  suspend fun getCurrency(code: String) = callWithThrowable {
    service.getCurrency(hashMapOf("code" to code))
  }

  suspend fun getCurrencyList() = callWithThrowable {
    service.getSetting(hashMapOf("key" to KEY_CURRENCY_LIST))
  }

  suspend fun getRemark(code: String) = callWithThrowable {
    // The setting key is the lowercased code plus "_remark", so code USD gives key usd_remark.
    service.getSetting(hashMapOf("key" to ("${code.lowercase()}_remark")))
  }

  suspend fun fetchAppConfig() = callWithThrowable {
    service.getPopup()
  }

  suspend fun submitGiftCode(code: String, currency: String) = callWithThrowable {
    val cur = currency.lowercase()
    // Read once so the signed text and the timestamp header carry the same value.
    val timestamp = TimeUtils.getEast8Timestamp().toString()
    // Request signature: MD5 of device id, code, timestamp and salt
    val encryptMD5 = EncryptUtils.encryptMD5ToString(DeviceUtils.deviceId + code + timestamp + SIGN_KEY)
    Log.d("dev_giftcode", "deviceId: ${DeviceUtils.deviceId}, timestamp: $timestamp, encryptMD5: $encryptMD5")

    val headers = hashMapOf(
      "sign" to encryptMD5, "timestamp" to timestamp
    )
    // The body has the lowercased currency, but the signature covers only device id, code and
    // timestamp.
    val data = GiftCodeRequest(code, DeviceUtils.deviceId, cur)
    service.useGiftCode(headers, data)
  }
}
