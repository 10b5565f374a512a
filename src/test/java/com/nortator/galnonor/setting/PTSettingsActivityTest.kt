/*
 * Launches PTSettingsActivity in English, with China as home and the United States as destination.
 * It checks which sections each channel shows, that a chosen destination country and language are
 * stored and survive AppSettingsHolder.initialize, and that the back icon finishes the screen.
 * Each test picks its channel through launch, which writes galnonor.channel before starting the
 * activity, and tearDown clears it. setUp also resets the gift code and the pro purchase so the
 * membership rows start from the same state.
 */
package com.nortator.galnonor.setting

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.datastore.AppSettingsHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PTSettingsActivityTest {
  @get:Rule
  val compose = createEmptyComposeRule()

  @Before
  fun setUp() {
    // English is set first so the row and country texts asserted below match.
    AppSettingsHolder.updateLanguage("en")
    AppSettingsHolder.updateFromCountry("CN")
    AppSettingsHolder.updateToCountry("US")
    app.datastore.UserStore.giftCode = ""
    kotlinx.coroutines.runBlocking {
      app.billing2.PurchaseStore(ApplicationProvider.getApplicationContext()).setPurchased(galnonor.config.PriceConfig.getPRODUCT_ID_UNLOCK_PRO(), false)
    }
  }

  @After
  fun tearDown() {
    System.clearProperty("galnonor.channel")
  }

  private fun launch(channel: String): ActivityScenario<PTSettingsActivity> {
    // The property is set before launch because the rows shown depend on the channel the activity
    // sees when it starts.
    System.setProperty("galnonor.channel", channel)
    return ActivityScenario.launch(PTSettingsActivity::class.java)
  }

  @Test
  fun showsSectionsAndRowsByChannel() {
    // On googleplay the home country row shows China and there is no destination row; on other the
    // destination row appears with the United States and the Membership section is gone.
    launch("googleplay").use {
      listOf("General", "Home country", "Preference", "Language", "Preference switch", "Membership", "Pro membership", "Unlock",
        "About", "User Agreement", "Privacy Policy").forEach { compose.onNodeWithText(it).assertExists() }
      compose.onNodeWithText("🇨🇳 China").assertExists()
      compose.onNodeWithText("Destination country").assertDoesNotExist()
    }
    launch("other").use {
      compose.onNodeWithText("Destination country").assertExists()
      compose.onNodeWithText("🇺🇸 United States").assertExists()
      compose.onNodeWithText("Membership").assertDoesNotExist()
    }
  }

  @Test
  fun choosingJapanStoresItAndChecksItNextTime() {
    // Unlike googleplay, googleplay_global shows the Destination country row that is clicked next.
    launch("googleplay_global").use {
      compose.onNodeWithText("Destination country").performClick()
      // The country list scrolls, so Japan is brought into view before it is clicked.
      compose.onNode(hasScrollAction()).performScrollToNode(hasText("Japan(JP)", substring = true))
      compose.onNodeWithText("Japan(JP)", substring = true).performClick()
      compose.waitForIdle()
      assertEquals("JP", AppSettingsHolder.currentToLocale.value.country)
      // initialize reloads the settings from storage; JP surviving it shows the choice was
      // written, not only held in the state.
      AppSettingsHolder.initialize(ApplicationProvider.getApplicationContext())
      assertEquals("JP", AppSettingsHolder.currentToLocale.value.country)
      // The row now reads Japan, and reopening the list should show the check mark on Japan alone.
      compose.onNodeWithText("🇯🇵 Japan").performClick()
      compose.onNode(hasScrollAction()).performScrollToNode(hasText("Japan(JP)", substring = true))
      compose.onNode(hasText("Japan(JP)", substring = true) and hasContentDescription("check")).assertExists()
      compose.onNode(hasText("United States(US)", substring = true) and hasContentDescription("check"))
        .assertDoesNotExist()
    }
  }

  @Test
  fun choosingALanguageChangesTheCountryNames() {
    launch("googleplay").use {
      // Opens the language list from the current row and picks Japanese; the home country row then
      // shows China in Japanese.
      compose.onNodeWithText("🇺🇸 English").performClick()
      compose.onNodeWithText("🇯🇵 日本語").performClick()
      compose.waitForIdle()
      assertEquals("ja", AppSettingsHolder.languageState.value)
      compose.onNodeWithText("🇨🇳 中国").assertExists()
      compose.onNodeWithText("🇯🇵 日本語").assertExists()
      // As with the country, ja must survive a reload from storage.
      AppSettingsHolder.initialize(ApplicationProvider.getApplicationContext())
      assertEquals("ja", AppSettingsHolder.languageState.value)
    }
  }

  @Test
  fun backClosesTheScreen() {
    launch("googleplay").use { scenario ->
      compose.onNodeWithContentDescription("back icon").performClick()
      // The back icon is expected to call finish, which onActivity sees as isFinishing.
      scenario.onActivity { assertTrue(it.isFinishing) }
    }
  }
}
