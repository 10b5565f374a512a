/*
 * Starts CommonWebViewActivity with a url and a title extra. It then checks that Compose shows the
 * title and that the WebView found in the window was asked to load the url, as Robolectric's
 * shadow records it.
 */
package com.nortator.galnonor.webview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {
  @get:Rule val compose = createEmptyComposeRule()

  /**
   * Searches the view tree depth-first and returns the first WebView it finds, or null when there
   * is none.
   */
  private fun findWebView(view: View): WebView? = view as? WebView
      ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

  @Test
  fun showsTheTitleAndLoadsTheUrl() {
    val intent = Intent(ApplicationProvider.getApplicationContext(), CommonWebViewActivity::class.java)
        .putExtra("url", "https://docs.example/doc/page.html").putExtra("title", "User Agreement")
    // setup runs create, start, resume and visible, so the page load has been requested before the
    // asserts.
    val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()

    compose.onNodeWithText("User Agreement").assertIsDisplayed()
    assertEquals("https://docs.example/doc/page.html", shadowOf(findWebView(activity.window.decorView)).lastLoadedUrl)
  }
}
