/*
 * Drives the membership sheet through Compose finders under Robolectric, backed by a local
 * PriceServer whose address reaches the app through a system property. Each test starts with a
 * fresh server, an empty gift code and the unlock_pro purchase cleared, then builds a new activity
 * to host the sheet. Helpers drain the main looper and Compose, poll for asynchronous gift-code
 * outcomes, open the sheet with listeners that record what they receive, and walk the redeem
 * input. Results are checked through toasts, UserStore and whether the sheet's fragment is still
 * attached.
 */
package app.billing2

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import app.datastore.UserStore
import com.android.billingclient.api.ProductDetails
import com.nortator.galnonor.R
import common.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import splitties.init.appCtx
import stubs.PriceServer

/** The membership sheet hosted in a plain FragmentActivity, with the stubs server behind the gift code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MembershipDialogTest {
  /**
   * An empty rule sets no content of its own: it only finds nodes in the composition the shown
   * sheet creates and waits for it to go idle.
   */
  @get:Rule val compose = createEmptyComposeRule()

  private lateinit var server: PriceServer
  private lateinit var activity: FragmentActivity
  /**
   * Filled by the gift-code listener that showSheet installs, with one entry per redeem outcome;
   * JUnit makes a new test instance per test, so every test starts with an empty list.
   */
  private var giftResults = mutableListOf<Boolean>()

  @Before
  fun setUp() {
    server = PriceServer.start(0)
    // Set before the activity and sheet exist, and cleared in tearDown so no later test sees the
    // address of a stopped server.
    System.setProperty("galnonor.api.url", server.baseUrl())
    AppDataStore.deviceId = "device-1"
    // The app's DataStore lives on across tests in one sandbox: start locked.
    UserStore.giftCode = ""
    // runBlocking makes sure the purchase flag is written before the activity is built.
    runBlocking { PurchaseStore(appCtx).setPurchased("unlock_pro", false) }
    activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
  }

  @After
  fun tearDown() {
    server.stop()
    System.clearProperty("galnonor.api.url")
  }

  private fun str(id: Int) = appCtx.getString(id)

  /**
   * Queued main-looper tasks run first, so anything posted there, such as fragment transactions or
   * toasts, has happened before Compose is asked to settle.
   */
  private fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
    compose.waitForIdle()
  }

  /**
   * Polls every 20 ms, draining the main looper between checks so callbacks posted back to it can
   * run, and fails with "timed out" after 10 seconds; the final idle lets the UI catch up with the
   * outcome before any assertion.
   */
  private fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idle()
    }
    idle()
  }

  /**
   * Returns only after idling, so the sheet's nodes can be found at once; purchases go to the
   * caller's lambda and gift outcomes go into giftResults.
   */
  private fun showSheet(onPurchase: (ProductDetails?) -> Unit = {}): MembershipDialog {
    val sheet = MembershipDialog.newInstance()
      .setPurchaseListener(onPurchase)
      .setGiftCodeListener { giftResults.add(it) }
    sheet.showMembership(activity)
    idle()
    return sheet
  }

  /**
   * The sheet counts as shown while a fragment tagged "membership" is still in the activity's
   * fragment manager; dismissing the sheet removes it.
   */
  private fun sheetShown() = activity.supportFragmentManager.findFragmentByTag("membership") != null

  /**
   * An empty code types nothing and confirms a blank field, which is how the empty-code path is
   * reached; hasSetTextAction assumes the input is the only editable node on screen.
   */
  private fun redeem(code: String) {
    compose.onNodeWithText(str(R.string.membership_restore)).performClick()
    idle()
    if (code.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(code)
    compose.onNodeWithText(str(R.string.gift_code_confirm)).performClick()
    idle()
  }

  @Test
  fun sheetShowsTitleFeaturesPriceRowAndLinks() {
    showSheet()
    for (id in listOf(R.string.membership_title, R.string.membership_subtitle, R.string.membership_feature_title,
        R.string.membership_feature_1, R.string.membership_feature_2, R.string.membership_feature_3,
        R.string.membership_price_title, R.string.agreement_required, R.string.membership_unlock,
        R.string.membership_gift)) {
      compose.onNodeWithText(str(id)).assertExists()
    }
    // Both document names sit inside the agreement sentence, where the sheet marks them as links.
    val sentence = str(R.string.agreement_required)
    assertTrue(sentence.contains(str(R.string.user_agreement)) && sentence.contains(str(R.string.privacy_policy)))
    // The close icon is found by its content description, and dismissal is then checked through
    // the fragment manager rather than the UI.
    compose.onNodeWithContentDescription("close").performClick()
    idle()
    assertFalse(sheetShown())
  }

  @Test
  fun unlockNeedsTheAgreementThenHandsOnTheProduct() {
    val offered = mutableListOf<ProductDetails?>()
    showSheet { offered.add(it) }
    // Without the agreement box ticked, the unlock click only shows the agreement text as a toast.
    compose.onNodeWithText(str(R.string.membership_unlock)).performClick()
    idle()
    assertEquals(str(R.string.agreement_required), ShadowToast.getTextOfLatestToast())
    assertTrue(offered.isEmpty())
    assertTrue(sheetShown())

    // The agreement checkbox is found by its content description; once it is ticked, the same
    // unlock click goes through.
    compose.onNodeWithContentDescription("check").performClick()
    compose.onNodeWithText(str(R.string.membership_unlock)).performClick()
    idle()
    // No store is bound under Robolectric, so no product details arrive: the listener gets null
    // (the callers' `details?.let` then launch nothing) and the sheet closes.
    assertEquals(listOf<ProductDetails?>(null), offered)
    assertFalse(sheetShown())
  }

  @Test
  fun aRegisteredGiftCodeUnlocksOnceAndIsRefusedAgain() {
    server.registerGiftCode("GIFT1")
    showSheet()
    redeem("GIFT1")
    // Redeeming goes to the server asynchronously, so the listener's result is awaited before any
    // assertion.
    waitUntil { giftResults.isNotEmpty() }
    assertEquals(listOf(true), giftResults)
    assertEquals("GIFT1", UserStore.giftCode)
    assertTrue(UserStore.isPro())
    assertFalse(sheetShown())

    // The same code a second time on a new sheet: the server refuses it, and the toast carries the
    // refusal text.
    showSheet()
    redeem("GIFT1")
    // A second entry means the second outcome has arrived.
    waitUntil { giftResults.size == 2 }
    assertEquals("gift code already used", ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun anEmptyOrUnknownGiftCodeIsRefusedAndLeavesItLocked() {
    showSheet()
    // Confirming an empty field only toasts gift_code_empty, and no outcome reaches giftResults.
    redeem("")
    assertEquals(str(R.string.gift_code_empty), ShadowToast.getTextOfLatestToast())
    // The input stays open for another try, and nothing was sent.
    compose.onNode(hasSetTextAction()).performTextInput("NOPE")
    // An unknown code does reach the server, so the refusal arrives asynchronously.
    compose.onNodeWithText(str(R.string.gift_code_confirm)).performClick()
    waitUntil { giftResults.isNotEmpty() }
    assertEquals(listOf(false), giftResults)
    assertEquals("gift code not found", ShadowToast.getTextOfLatestToast())
    assertEquals("", UserStore.giftCode)
    assertFalse(UserStore.isPro())
  }
}
