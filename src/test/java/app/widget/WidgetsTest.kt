package app.widget

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.runComposition
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.test.core.app.ApplicationProvider
import app.datastore.AppSettingsHolder
import com.nortator.galnonor.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The two widgets as a home screen runs them: Glance composes the widget into RemoteViews, the
 * views are applied, and a key tap fires the key's own click intent, which runs the widget's
 * lambda in its session.
 */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private var scope = CoroutineScope(Dispatchers.Main + Job())
  @Volatile private var latest: RemoteViews? = null
  @Volatile private var emissions = 0

  @Before
  fun setUp() {
    System.clearProperty("galnonor.channel")
    // Home is the US, the destination China: 42 CNY is about 5.83 USD, a Starbucks coffee.
    AppSettingsHolder.updateFromCountry("US")
    AppSettingsHolder.updateToCountry("CN")
    runBlocking { WidgetHelpersKt.getClickCountDataStore(app).edit { it.clear() } }
  }

  @After
  fun tearDown() {
    scope.cancel()
    System.clearProperty("galnonor.channel")
  }

  /** Places the widget (a session composing it at the given size) and waits for its first views. */
  private fun place(widget: GlanceAppWidget, id: AppWidgetId, size: DpSize) {
    scope.cancel()
    scope = CoroutineScope(Dispatchers.Main + Job())
    latest = null
    scope.launch { widget.runComposition(app, id, sizes = listOf(size)).collect { latest = it; emissions++ } }
    settle()
  }

  /** Runs the main looper until the widget has stopped recomposing for a while. */
  private fun settle() {
    var quiet = 0
    var seen = -1
    var rounds = 0
    while ((quiet < 8 || latest == null) && rounds++ < 500) {
      Thread.sleep(20)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
      if (emissions == seen) quiet++ else { quiet = 0; seen = emissions }
    }
  }

  private fun shown(): List<String> = texts(latest!!.apply(app, FrameLayout(app)))

  private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (v is TextView) out += v.text.toString()
    if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    return out
  }

  private fun find(v: View, text: String): View? {
    if (v is TextView && v.text.toString() == text) return v
    // The last match: the keys come after the amounts, which may show the same text ("0").
    if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i), text)?.let { return it }
    return null
  }

  /** Taps the key labelled [key] on the views the widget shows now. */
  private fun tap(vararg keys: String) {
    for (key in keys) {
      var v = find(latest!!.apply(app, FrameLayout(app)), key)
      while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
      v!!.performClick()
      settle()
    }
  }

  private fun clickCount(): Int = runBlocking { CurrencyFlowProvider(app).currencyFlow().first() }

  private val keypad = listOf("7", "8", "9", "0", "4", "5", "6", ".", "1", "2", "3", "C")

  @Test
  fun eachWidgetShowsTheChosenCountriesAndConverts42WithItsRemark() {
    // Small: the home currency's symbol and the destination currency's name.
    place(SmallWidgetContent(), AppWidgetId(-11), DpSize(180.dp, 180.dp))
    assertEquals(listOf("$", "人民币", "0") + keypad, shown())
    tap("4", "2")
    assertEquals(listOf("$", "人民币", "5.83", "(≈ back home: Starbucks coffee)") + keypad, shown())
    tap("C")
    assertEquals("0", shown()[2])

    // Large: the destination currency's symbol and the home currency's name.
    place(LargeWidgetContent(), AppWidgetId(-12), DpSize(320.dp, 320.dp))
    assertEquals(listOf("¥", "美元", "0") + keypad, shown())
    tap("4", "2")
    assertEquals(listOf("¥", "美元", "5.83", "(≈ back home: Starbucks coffee)") + keypad, shown())

    // Another chosen country is read when the widget is placed again; 52.50 USD has no remark.
    AppSettingsHolder.updateToCountry("GB")
    place(LargeWidgetContent(), AppWidgetId(-13), DpSize(320.dp, 320.dp))
    tap("4", "2")
    assertEquals(listOf("£", "美元", "52.50") + keypad, shown())
  }

  @Test
  fun onGooglePlayANonMemberIsSentToThePurchaseSheetOnThe11thPressUntilMember() {
    val id = AppWidgetId(-21)
    place(SmallWidgetContent(), id, DpSize(180.dp, 180.dp))
    // The first composition counts as one press; ten key presses are free.
    tap("1", "1", "1", "1", "1", "1", "1", "1", "1", "1")
    val typed = shown()
    assertTrue(typed[2] != "0")
    assertEquals(11, clickCount())
    assertNull(shadowOf(app).nextStartedActivity)

    tap("2")
    val started: Intent = shadowOf(app).nextStartedActivity
    assertEquals(ComponentName(app, MainActivity::class.java), started.component)
    assertTrue(started.getBooleanExtra(WidgetPreferenceKeys.showPurchaseKey, false))
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
    assertEquals(typed, shown())
    tap("C")
    assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra(WidgetPreferenceKeys.showPurchaseKey, false))

    // MainActivity's refresh writes the membership flag and a new timestamp into the widget state.
    runBlocking {
      updateAppWidgetState(app, id) {
        it[WidgetPreferenceKeys.membershipStatusKey] = true
        it[WidgetPreferenceKeys.refreshTimestampKey] = System.currentTimeMillis()
      }
    }
    place(SmallWidgetContent(), id, DpSize(180.dp, 180.dp))
    tap("4", "2")
    assertEquals("5.83", shown()[2])
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun offGooglePlayTheWidgetStaysFree() {
    System.setProperty("galnonor.channel", "other")
    runBlocking { WidgetHelpersKt.getClickCountDataStore(app).edit { it[WidgetPreferenceKeys.buttonClickCountKey] = 50 } }
    place(LargeWidgetContent(), AppWidgetId(-31), DpSize(320.dp, 320.dp))
    tap("4", "2")
    assertEquals("5.83", shown()[2])
    assertNull(shadowOf(app).nextStartedActivity)
    // In both keypads a second "." is ignored, and a zero after the dot stays (0.05, not 5).
    for ((widget, id) in listOf(LargeWidgetContent() to -32, SmallWidgetContent() to -33)) {
      place(widget, AppWidgetId(id), DpSize(320.dp, 320.dp))
      tap("4", "2", ".", ".", "5")
      assertEquals("5.90", shown()[2])
      tap("C", ".", "0", "5")
      assertEquals("0.01", shown()[2])
    }
  }

  @Test
  fun startSpecificActivityOpensTheGivenActivity() {
    WidgetHelpersKt.startSpecificActivity(app, MainActivity::class.java) { (it as Intent).putExtra("source", "widget") }
    val started = shadowOf(app).nextStartedActivity
    assertEquals(ComponentName(app, MainActivity::class.java), started.component)
    assertEquals("widget", started.getStringExtra("source"))
  }
}
