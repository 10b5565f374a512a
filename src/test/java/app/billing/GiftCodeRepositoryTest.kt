/*
 * Runs GiftCodeRepository over the real API from ApiServiceHolder against a stub PriceServer.
 * setUp starts the server, sets the galnonor.api.url system property to its address and stores
 * device-1 as the device id before building the repository; tearDown stops the server and clears
 * the property, so each test begins with a new server. Results are read as ApiResult: DataResult
 * holding a payload, CodeError holding a server code, ThrowableError holding a message.
 */
package app.billing

import app.datastore.AppSettingsHolder
import com.blankj.utilcode.util.EncryptUtils
import com.nortator.galnonor.api.CurrencyResponse
import com.nortator.galnonor.api.SettingResponse
import com.nortator.galnonor.billing.GiftCodeResponse
import com.nortator.galnonor.popup.SystemPopupResponse
import common.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PriceServer

@RunWith(RobolectricTestRunner::class)
class GiftCodeRepositoryTest {
  private lateinit var server: PriceServer
  private lateinit var repository: GiftCodeRepository

  @Before
  fun setUp() {
    server = PriceServer.start(0)
    System.setProperty("galnonor.api.url", server.baseUrl())
    // The header and sign checks below rely on this device-1 id.
    AppDataStore.deviceId = "device-1"
    repository = GiftCodeRepository(ApiServiceHolder().createApi())
  }

  @After
  fun tearDown() {
    server.stop()
    System.clearProperty("galnonor.api.url")
  }

  /**
   * Casts straight to DataResult, so an error result fails the test with a ClassCastException
   * instead of an assertion message.
   */
  private fun data(result: ApiResult): Any? = (result as ApiResult.DataResult).data

  @Test
  fun theFourReadCallsReturnWhatTheRequestAskedFor() = runBlocking {
    val rates = data(repository.getCurrency("JPY")) as CurrencyResponse
    assertEquals("JPY", rates.code)
    assertEquals("1", rates.data!!["JPY"])
    // Rates arrive as strings: the base's own entry is the text 1, and CNY is parsed and checked
    // against a range, not a fixed rate.
    assertTrue(rates.data!!["CNY"]!!.toDouble() in 0.03..0.07)

    val list = data(repository.getCurrencyList()) as SettingResponse
    assertEquals(45, list.currency_list!!.size)

    val remarks = data(repository.getRemark("USD")) as SettingResponse
    assertTrue(remarks.usd_remark!!.isNotEmpty())
    // Asking for USD fills only usd_remark; cny_remark stays null.
    assertNull(remarks.cny_remark)

    val popup = data(repository.fetchAppConfig()) as SystemPopupResponse
    assertEquals(2, popup.popup!!.content!!.split("\n").size)
    // The same server with its popup turned off returns a null popup, not an error.
    server.setPopupEnabled(false)
    assertNull((data(repository.fetchAppConfig()) as SystemPopupResponse).popup)
  }

  @Test
  fun aRegisteredGiftCodeIsAcceptedOnceAndUnknownOnesAreRefused() = runBlocking {
    assertTrue(repository.submitGiftCode("NOPE", "cny") is ApiResult.CodeError)
    server.registerGiftCode("GIFT1")
    val used = data(repository.submitGiftCode("GIFT1", "CNY")) as GiftCodeResponse
    assertEquals("GIFT1", used.code)
    // Sent as CNY, the currency comes back as cny.
    assertEquals("cny", used.currency_code)
    assertEquals(2004, (repository.submitGiftCode("GIFT1", "cny") as ApiResult.CodeError).code)
    assertTrue(repository.getCurrency("XYZ") is ApiResult.CodeError)
  }

  @Test
  fun aWrongSignIsRefused() = runBlocking {
    server.registerGiftCode("GIFT2")
    // The sign is made with other-device while the body carries device-1, so the server's sign
    // check fails.
    val timestamp = TimeUtils.getEast8Timestamp().toString()
    val sign = EncryptUtils.encryptMD5ToString("other-device" + "GIFT2" + timestamp + "YOUR_SIGN_SALT")
    // callWithThrowable turns a raw API call's outcome into an ApiResult, as the repository's own
    // calls do.
    val result = repository.callWithThrowable {
      ApiServiceHolder().createApi().useGiftCode(mapOf("sign" to sign, "timestamp" to timestamp),
        com.nortator.galnonor.billing.GiftCodeRequest("GIFT2", "device-1", "cny"))
    }
    assertEquals(2002, (result as ApiResult.CodeError).code)
  }

  @Test
  fun aStoppedServerGivesTheDefaultErrorText() = runBlocking {
    // A stopped server makes the request fail without any response, which comes back as a
    // ThrowableError with the default text.
    server.stop()
    val result = repository.getCurrencyList() as ApiResult.ThrowableError
    assertEquals("Network error, please try again later", result.message)
  }

  @Test
  fun headersCarryDeviceAppLanguageAndCurrencies() {
    AppSettingsHolder.updateFromCountry("CN")
    AppSettingsHolder.updateToCountry("JP")
    val headers = HeaderInterceptor().commonHeaders()
    assertTrue(headers["User-Agent"]!!.matches(Regex("fapiao/1\\.0 \\(com\\.nortator\\.galnonor; Android .+\\) Alamofire/5\\.6\\.2")))
    val appInfo = headers["App-Info"]!!
    for (field in listOf("system_platform:Android", "bundle_id:com.nortator.galnonor", "device_id:device-1",
        "app_version:1.0", "app_build:1", "region:CN", "lang:en", "from_currency:CNY", "to_currency:JPY")) {
      assertTrue(appInfo, appInfo.contains(field))
    }
    assertEquals("", headers["device-token"])
  }
}
