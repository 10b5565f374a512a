/*
 * Starts either an activity or the two home-screen widgets, replays the taps given in app.taps,
 * prints the visible texts and saves a PNG of the screen. start launches the chosen activity
 * through ActivityScenario, resolves each tap to a Compose node and prints the semantics texts.
 * widgets instead keeps both Glance compositions running on the main dispatcher and rebuilds a
 * host layout from their latest RemoteViews for every tap. Both paths call settle after each step
 * so posted work and recompositions finish before the next tap or the picture.
 */
package launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.runComposition
import app.widget.LargeWidgetContent
import app.widget.SmallWidgetContent
import app.widget.WidgetPreferenceKeys
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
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
 * app.screen = main (default) | settings | membership (the app started by a widget's purchase prompt) |
 * widgets (both widgets placed on a home screen); app.taps = texts to tap, separated by "|";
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
    // A server is started only when no API URL is given, and only that server is stopped at the
    // end.
    val server = if (System.getProperty("galnonor.api.url") == null) PriceServer.start(0) else null
    server?.let { System.setProperty("galnonor.api.url", it.baseUrl()) }
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val name = System.getProperty("app.screen", "main")
    // The widgets path returns early, stopping on the way out any server started above.
    if (name == "widgets") return widgets(context).also { server?.stop() }
    val screen = if (name == "settings") PTSettingsActivity::class.java else MainActivity::class.java
    // membership opens MainActivity with showPurchaseKey true; main and settings pass false.
    val scenario = ActivityScenario.launch<android.app.Activity>(Intent(context, screen).putExtra(WidgetPreferenceKeys.showPurchaseKey, name == "membership"))
    settle()
    // An unset or empty app.taps splits into one empty string, which the filter drops, so no taps
    // run.
    for (tap in System.getProperty("app.taps", "").split("|").filter { it.isNotEmpty() }) {
      println("tap: $tap")
      // A control with the text first (the key "0", not an amount showing "0"), then any text.
      val control = compose.onAllNodes(hasText(tap) and hasClickAction())
      val exact = compose.onAllNodesWithText(tap, useUnmergedTree = true)
      // If none of the three queries matches, clicking nodes[0] fails the run.
      val nodes = if (control.fetchSemanticsNodes().isNotEmpty()) control else if (exact.fetchSemanticsNodes().isNotEmpty()) exact else compose.onAllNodesWithText(tap, substring = true, useUnmergedTree = true)
      nodes[0].performClick()
      settle()
    }
    println("--- screen ---")
    // Every root is printed from the unmerged tree, so the texts in dialog windows are listed too.
    compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { printTexts(it) }
    scenario.onActivity { activity ->
      val view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
      writePng(view, File(System.getProperty("app.png", "target/screen.png")))
    }
    server?.stop()
  }

  /** Both widgets placed on a home screen: each composed into RemoteViews that the host applies. */
  @OptIn(ExperimentalGlanceApi::class)
  private fun widgets(context: android.app.Application) {
    val scope = CoroutineScope(Dispatchers.Main + Job())
    // Slot 0 holds the small widget's latest views and slot 1 the large one's; each collect
    // overwrites its slot on every recomposition.
    val shown = arrayOfNulls<RemoteViews>(2)
    scope.launch { SmallWidgetContent().runComposition(context, AppWidgetId(1), sizes = listOf(DpSize(180.dp, 180.dp))).collect { shown[0] = it } }
    scope.launch { LargeWidgetContent().runComposition(context, AppWidgetId(2), sizes = listOf(DpSize(320.dp, 320.dp))).collect { shown[1] = it } }
    // host is rebuilt from the newest RemoteViews each time it is called, so every tap searches
    // the views as they are after the last settle; a slot that is still null is left out.
    fun host(): LinearLayout = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      // Each widget gets 1080 by 900 pixels, so the two stack into the 1080 by 1800 measured
      // below.
      shown.filterNotNull().forEach { addView(it.apply(context, this), LinearLayout.LayoutParams(1080, 900)) }
    }
    settle()
    for (tap in System.getProperty("app.taps", "").split("|").filter { it.isNotEmpty() }) {
      println("tap: $tap")
      var key = find(host(), tap)
      // A key's click listener can sit on a parent of its TextView, so the search climbs to the
      // nearest view that has one; a text that is not found is skipped without a click.
      while (key != null && !key.hasOnClickListeners()) key = key.parent as? View
      key?.performClick()
      settle()
    }
    val view = host()
    // The host is never attached to a window, so it is measured and laid out here; without this,
    // draw would see a zero size.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1800)
    println("--- screen ---")
    printViews(view)
    writePng(view, File(System.getProperty("app.png", "target/screen.png")))
    // Cancelling the scope ends both composition collections.
    scope.cancel()
  }

  /**
   * Searches depth-first and returns the first TextView whose whole text equals the given text.
   */
  private fun find(v: View, text: String): View? {
    if (v is TextView && v.text.toString() == text) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
    return null
  }

  private fun printViews(v: View) {
    if (v is TextView) println(v.text)
    if (v is ViewGroup) for (i in 0 until v.childCount) printViews(v.getChildAt(i))
  }

  /**
   * Six rounds of a 300 ms sleep and a 300 ms advance of the main looper's clock, about 1.8 s in
   * all, followed by a Compose idle wait.
   */
  private fun settle() {
    repeat(6) {
      Thread.sleep(300)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
    compose.waitForIdle()
  }

  private fun printTexts(node: SemanticsNode) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
    node.children.forEach { printTexts(it) }
  }

  private fun writePng(view: View, file: File) {
    // Both sizes are raised to at least 1 because createBitmap rejects a zero width or height.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // Any missing parent folder, such as target, is created before writing.
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("picture: ${file.absolutePath}")
  }
}
