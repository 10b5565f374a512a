/*
 * Subclasses choose the window size by overriding isFullScreen. onStart applies that size each
 * time the dialog starts, after the superclass has set up the window.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The app's dialog base: a full-screen window when [isFullScreen], otherwise a transparent
 * window that wraps its content.
 */
open class BaseDialogFragment : DialogFragment() {
  open val isFullScreen: Boolean
    get() = false

  override fun onStart() {
    super.onStart()
    dialog?.window?.let { window ->
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      if (isFullScreen) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      } else {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
    }
  }

  /**
   * Uses the subclass's simple class name as the tag, for example GiftCodeInputDialog.
   */
  fun show(manager: FragmentManager) {
    show(manager, javaClass.simpleName)
  }
}
