/*
 * Drives MainActivity under Robolectric against a PriceServer whose URL reaches the app through
 * the galnonor.api.url system property. It checks the conversion of typed amounts with the
 * server's rate, the local rate when the server is down, the server's start-up popup, and the
 * one-time consent dialog off Google Play. setUp resets the countries, consent, cached model, gift
 * code and pro purchase so each test starts from the same state, and tearDown stops the server and
 * clears both properties. Between steps, settle and waitFor pump the main looper and Compose, and
 * tap presses keys by their text.
 */
package com.nortator.galnonor.main

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.billing2.PurchaseStore
import app.datastore.AppSettingsHolder
import app.datastore.UserStore
import common.AppDataStore
import galnonor.config.PriceConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import splitties.init.appCtx
import stubs.PriceServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @get:Rule
  val compose = createEmptyComposeRule()
  private lateinit var server: PriceServer

  @Before
  fun setUp() {
    // The server comes first because the property set below takes its baseUrl.
    server = PriceServer.start(0)
    // Only theServersPopupIsShownAtStart turns the popup back on, so the other tests see no dialog
    // over the keypad.
    server.setPopupEnabled(false)
    System.setProperty("galnonor.api.url", server.baseUrl())
    AppSettingsHolder.updateFromCountry("CN")
    AppSettingsHolder.updateToCountry("US")
    // These values outlive a launch, as offGooglePlayConsentIsAskedOnceAndThenKept shows, so they
    // are reset here or they would carry over between tests.
    AppDataStore.isPrivacyAgreed = false
    AppDataStore.cachedModel = ""
    UserStore.giftCode = ""
    runBlocking { PurchaseStore(appCtx).setPurchased(PriceConfig.getPRODUCT_ID_UNLOCK_PRO(), false) }
  }

  @After
  fun tearDown() {
    server.stop()
    System.clearProperty("galnonor.api.url")
    System.clearProperty("galnonor.channel")
  }

  /**
   * Each of the five rounds sleeps 250 ms, drains the main looper and waits for Compose, so work
   * finishing on other threads gets posted and drawn; a single idle pass could run before a
   * network answer arrives.
   */
  private fun settle() {
    repeat(5) {
      Thread.sleep(250)
      shadowOf(Looper.getMainLooper()).idle()
      compose.waitForIdle()
    }
  }

  /** Waits (up to 10 s) for what the server's answer shows. */
  private fun waitFor(text: String) {
    val end = System.currentTimeMillis() + 10_000
    // Calls settle repeatedly until a node with the text exists or ten seconds pass; the
    // assertExists that follows turns a timeout into a failure naming the missing text.
    while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < end) settle()
    compose.onNodeWithText(text).assertExists()
  }

  /**
   * Only the first node that both has the text and is clickable is pressed, so the key "0" wins
   * over an amount or conversion that shows "0".
   */
  private fun tap(vararg keys: String) = keys.forEach { compose.onAllNodes(hasText(it) and hasClickAction())[0].performClick(); settle() }

  @Test
  fun typedAmountIsConvertedWithTheServersRateAndItsRemark() {
    // The model set here is what the launch maps into AppDataStore.cachedModel, which is checked
    // further down.
    ShadowBuild.setModel("SM-S918B")
    ActivityScenario.launch(MainActivity::class.java).use {
      settle()
      compose.onNodeWithText("Prices in United States are in 美元").assertExists()
      tap("1", "2", ".", "5")
      compose.onNodeWithText("12.5").assertExists()
      // 90.50 appears only after the server answers; for 12.5 that is a rate of 7.24, which the 1
      // typed next shows directly.
      waitFor("90.50")
      tap("C", "1")
      waitFor("7.24")
      compose.onNodeWithText("(约等于国内一碗兰州拉面)").assertExists()
      assertEquals("Galaxy S23 Ultra", AppDataStore.cachedModel)
      // A new home country, as the settings screen sets it: the remark follows its currency.
      AppSettingsHolder.updateFromCountry("US")
      // Going to STARTED and then RESUMED takes the activity through a pause and a resume, after
      // which the remark for the new home currency is expected.
      it.moveToState(Lifecycle.State.STARTED)
      it.moveToState(Lifecycle.State.RESUMED)
      waitFor("(≈ back home: conv store water)")
    }
  }

  @Test
  fun withoutTheServerTheLocalRateIsUsedAndZeroShowsNoRemark() {
    // The server is stopped before launch, so every conversion comes from the local rate: 12.5
    // gives 90.00, a rate of 7.2.
    server.stop()
    ActivityScenario.launch(MainActivity::class.java).use {
      settle()
      // The key, the amount and its conversion: nothing else, no remark.
      assertEquals(3, compose.onAllNodesWithText("0").fetchSemanticsNodes().size)
      // The leading 0 is replaced by the 1 and the trailing second dot is ignored, so these keys
      // end as 12.5.
      tap("0", "1", "2", ".", "5", ".")
      compose.onNodeWithText("12.5").assertExists()
      compose.onNodeWithText("90.00").assertExists()
      // After a dot, a zero stays: small fractions can be typed.
      tap("C", ".", "0", "5")
      compose.onNodeWithText("0.05").assertExists()
    }
  }

  @Test
  fun theServersPopupIsShownAtStart() {
    server.setPopupEnabled(true)
    ActivityScenario.launch(MainActivity::class.java).use {
      settle()
      waitFor("本地测试服务器公告")
      assertTrue(ShadowDialog.getLatestDialog().isShowing)
      // Recreated (as on rotation), the screen keeps the one popup with its content and listeners.
      it.recreate()
      settle()
      // getShownDialogs lists every dialog shown so far, so only those still showing are counted.
      assertEquals(1, ShadowDialog.getShownDialogs().count { d -> d.isShowing })
      tap("知道了")
      assertEquals(0, ShadowDialog.getShownDialogs().count { d -> d.isShowing })
      // Once closed, it does not come back on the next resume.
      it.moveToState(Lifecycle.State.STARTED)
      it.moveToState(Lifecycle.State.RESUMED)
      settle()
      compose.onNodeWithText("知道了").assertDoesNotExist()
    }
  }

  @Test
  fun offGooglePlayConsentIsAskedOnceAndThenKept() {
    // The channel is set before launch so that the activity starts with the consent dialog.
    System.setProperty("galnonor.channel", "other")
    ActivityScenario.launch(MainActivity::class.java).use {
      settle()
      compose.onNodeWithText("Agree").performClick()
      settle()
      assertTrue(AppDataStore.isPrivacyAgreed)
      // Agreeing also fills AppDataStore.deviceId.
      assertFalse(AppDataStore.deviceId.isEmpty())
    }
    // A second launch finds isPrivacyAgreed already set, so no Agree button appears.
    ActivityScenario.launch(MainActivity::class.java).use {
      settle()
      compose.onNodeWithText("Agree").assertDoesNotExist()
    }
  }
}
