package popup

import android.content.ComponentName
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import com.nortator.galnonor.webview.CommonWebViewActivity
import common.AppDataStore
import galnonor.config.PriceConfig
import galnonor.config.StringRes
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyDialogTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

  private fun show(listener: () -> Unit = {}) {
    PrivacyDialog.newInstance().setListener(listener).showPrivacyDialog(activity)
    compose.waitForIdle()
  }

  @Test
  fun agreeStoresTheConsentBeforeTheListenerRunsAndCloses() {
    AppDataStore.isPrivacyAgreed = false
    var agreedWhenCalled: Boolean? = null
    show { agreedWhenCalled = AppDataStore.isPrivacyAgreed }
    compose.onNodeWithText("Privacy Notice").assertIsDisplayed()

    compose.onNodeWithText("Agree").performClick()
    compose.waitForIdle()
    assertEquals(true, agreedWhenCalled)
    assertNull(activity.supportFragmentManager.findFragmentByTag("privacy"))
  }

  @Test
  fun theLinkInTheTextOpensThePageWithItsUrlAndTitle() {
    show()
    val content = activity.getString(StringRes.privacyContent)
    // The text as composed, with its link annotations; the tap position is left out (no real text layout here).
    val text = compose.onNodeWithText(content).fetchSemanticsNode().config[SemanticsProperties.Text].first()
    val dialog = activity.supportFragmentManager.findFragmentByTag("privacy") as PrivacyDialog
    PrivacyDialog.openPolicyLinks(text, dialog, content.indexOf("Privacy Policy") + 1)

    val started = shadowOf(activity).nextStartedActivity
    assertEquals(ComponentName(activity, CommonWebViewActivity::class.java), started.component)
    assertEquals(PriceConfig.getPrivacyUrl(), started.getStringExtra("url"))
    assertEquals("Privacy Policy", started.getStringExtra("title"))
  }

  @Test
  fun disagreeExitsTheApp() {
    show()
    val exits = mutableListOf<Int>()
    val previous = System.getSecurityManager()
    // AppUtils.exitApp ends with System.exit; the exit is recorded and stopped here so the test JVM lives on.
    System.setSecurityManager(object : SecurityManager() {
      override fun checkPermission(perm: Permission) {}
      override fun checkExit(status: Int) {
        exits += status
        throw SecurityException("exit $status")
      }
    })
    try {
      runCatching { compose.onNodeWithText("Disagree").performSemanticsAction(SemanticsActions.OnClick) }
    } finally {
      System.setSecurityManager(previous)
    }
    assertEquals(listOf(0), exits)
    assertTrue(activity.isFinishing)
  }
}
