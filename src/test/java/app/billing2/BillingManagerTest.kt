/*
 * setUp clears the gift code and the stored unlock_pro purchase flag, then takes the
 * BillingManager from getInstance, so each test starts with the product locked. unlocked waits on
 * productStatesFlow until unlock_pro has the expected value and then returns true; on a
 * five-second timeout it throws instead of returning false.
 */
package app.billing2

import app.datastore.UserStore
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import splitties.init.appCtx

/** Play Billing with no store bound: only the test's own purchase update marks a purchase. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
  private lateinit var billing: BillingManager

  @Before
  fun setUp() {
    UserStore.giftCode = ""
    runBlocking { PurchaseStore(appCtx).setPurchased("unlock_pro", false) }
    billing = BillingManager.getInstance(appCtx)
  }

  /** A purchase as Play delivers it to the purchases-updated listener. */
  private fun purchase(state: Int, acknowledged: Boolean) = Purchase(
    """{"orderId":"GPA.1","packageName":"com.nortator.galnonor","productId":"unlock_pro","purchaseTime":1,""" +
      """"purchaseState":$state,"purchaseToken":"token-1","acknowledged":$acknowledged}""", "signature")

  private fun ok() = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

  private fun unlocked(expected: Boolean) = runBlocking {
    withTimeout(5_000) { billing.productStatesFlow.first { it["unlock_pro"] == expected } }
    true
  }

  @Test
  fun withoutAStoreNothingIsPricedOrPurchased() {
    assertEquals("unlock_pro", galnonor.config.PriceConfig.getPRODUCT_ID_UNLOCK_PRO())
    assertTrue(unlocked(false))
    // With no store bound no product details arrive, so the flow stays null.
    assertNull(billing.productDetailsFlow.value)
    assertFalse(UserStore.isPro())
  }

  @Test
  fun anAcknowledgedPurchaseUpdateUnlocksAndOthersDoNot() {
    // Pending, and not yet acknowledged (Play can't confirm it here): nothing is stored.
    billing.handlePurchases(ok(), listOf(purchase(4, false), purchase(0, false)))
    // A state that should not change has nothing to wait for, so a fixed 200 ms pause gives
    // handlePurchases time before the checks.
    Thread.sleep(200)
    assertTrue(unlocked(false))
    assertFalse(UserStore.isPro())

    // State 0 and acknowledged: this single update turns unlock_pro true and makes UserStore
    // report pro.
    billing.handlePurchases(ok(), listOf(purchase(0, true)))
    assertTrue(unlocked(true))
    assertTrue(UserStore.isPro())
  }
}
