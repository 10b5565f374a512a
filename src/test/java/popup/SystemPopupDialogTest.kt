package popup

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.nortator.galnonor.popup.ButtonBean
import com.nortator.galnonor.popup.LayoutBean
import com.nortator.galnonor.popup.PopupBean
import com.nortator.galnonor.popup.SystemPopupResponse
import common.AppDataStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemPopupDialogTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

  private fun show(closeShown: Int): SystemPopupDialog {
    val layout = LayoutBean(ButtonBean("Later", "", 1, 1, "", ""), ButtonBean("", "", closeShown, 1, "", ""),
        ButtonBean("Got it", "", 1, 1, "", ""))
    val response = SystemPopupResponse(PopupBean("Notice", "First line\nSecond line", null, layout, "normal", ""))
    val dialog = SystemPopupDialog.newInstance(response).also { it.showFromActivity(activity) }
    // Coil settles the missing image on its own threads; the placeholder then takes the image's place.
    compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Got it").assertIsDisplayed() }.isSuccess }
    return dialog
  }

  @Test
  fun showsThePopupAndTheRightButtonConfirmsAndCloses() {
    val dialog = show(1)
    for (text in listOf("Notice", "First line", "Second line", "Later", "Got it")) {
      compose.onNodeWithText(text).assertIsDisplayed()
    }
    assertTrue(shadowOf(dialog.requireDialog()).isCancelableOnTouchOutside)
    assertFalse(AppDataStore.getBoolean("popup_confirmed", false))

    compose.onNodeWithText("Got it").performClick()
    compose.waitForIdle()
    assertTrue(AppDataStore.getBoolean("popup_confirmed", false))
    assertNull(activity.supportFragmentManager.findFragmentByTag("notification"))
  }

  @Test
  fun hiddenCloseButtonStopsAnOutsideTouchFromClosingIt() {
    assertFalse(shadowOf(show(0).requireDialog()).isCancelableOnTouchOutside)
  }
}
