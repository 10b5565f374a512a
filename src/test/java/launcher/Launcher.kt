package launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.nortator.galnonor.main.MainActivity
import com.nortator.galnonor.setting.PTSettingsActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.PriceServer

/**
 * The host's part of starting the app, as a launcher would, under Robolectric (run by the README's
 * start command only, never by the test suite). System properties:
 * app.screen = main (default) | settings; app.taps = texts to tap, separated by "|";
 * app.png = where the picture of the screen goes (default target/screen.png);
 * galnonor.api.url = the API server (default: a stubs/ server started here);
 * galnonor.channel = the distribution channel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Launcher {
  @get:Rule
  val compose = createEmptyComposeRule()

  @Test
  fun start() {
    val server = if (System.getProperty("galnonor.api.url") == null) PriceServer.start(0) else null
    server?.let { System.setProperty("galnonor.api.url", it.baseUrl()) }
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val screen = when (System.getProperty("app.screen", "main")) {
      "settings" -> PTSettingsActivity::class.java
      else -> MainActivity::class.java
    }
    val scenario = ActivityScenario.launch<android.app.Activity>(Intent(context, screen))
    settle()
    for (tap in System.getProperty("app.taps", "").split("|").filter { it.isNotEmpty() }) {
      println("tap: $tap")
      compose.onAllNodesWithText(tap, useUnmergedTree = true)[0].performClick()
      settle()
    }
    println("--- screen ---")
    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { printTexts(it) }
    scenario.onActivity { activity ->
      val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
      writePng(view, File(System.getProperty("app.png", "target/screen.png")))
    }
    server?.stop()
  }

  private fun settle() {
    repeat(3) {
      Thread.sleep(300)
      shadowOf(Looper.getMainLooper()).idle()
      compose.waitForIdle()
    }
  }

  private fun printTexts(node: SemanticsNode) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
    node.children.forEach { printTexts(it) }
  }

  private fun writePng(view: View, file: File) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("picture: ${file.absolutePath}")
  }
}
