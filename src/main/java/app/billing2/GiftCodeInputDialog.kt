/*
 * Collects a gift code in a full-screen Compose dialog and passes it to a callback. A caller
 * creates the dialog with newInstance, attaches the callback with setListener, then shows it.
 * onCreateView hosts the composable, which keeps the typed text in saveable state. The confirm
 * button trims the text, refuses an empty result with a toast, and otherwise runs the callback
 * before dismissing.
 */
package app.billing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datastore.ptToast
import app.ui.BaseDialogFragment
import app.ui.theme.MainColor1
import app.ui.theme.White
import com.nortator.galnonor.R

/**
 * Asks for a gift code: a text field and a confirm button. A non-empty code goes to the listener
 * and the dialog closes; an empty one is refused with a message and the dialog stays.
 */
class GiftCodeInputDialog : BaseDialogFragment() {

  companion object {
    /**
     * Takes no arguments, so the callback is attached afterwards through setListener.
     */
    fun newInstance(): GiftCodeInputDialog = GiftCodeInputDialog()
  }

  // The card is centred in a full-screen window: a wrap-content window around a text field never
  // lets Compose settle under Robolectric.
  override val isFullScreen: Boolean
    get() = true

  /**
   * Stays null until setListener runs; confirming then still closes the dialog, but the code goes
   * nowhere.
   */
  private var listener: ((String) -> Unit)? = null

  /** Returns this so the call can be chained before show. */
  fun setListener(listener: (String) -> Unit): GiftCodeInputDialog {
    this.listener = listener
    return this
  }

  /**
   * The dialog's whole view is a ComposeView that runs the composable below.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    ComposeView(requireContext()).apply { setContent { GiftCodeInputContent() } }

  @Composable
  fun GiftCodeInputContent() {
    // Starts empty and keeps the typed text across recompositions and across saved-state
    // restoration such as a rotation.
    var code by rememberSaveable { mutableStateOf("") }
    // A translucent black scrim fills the window, and the card is centred on it.
    Box(
      modifier = Modifier.fillMaxSize().background(Color(0x66000000)),
      contentAlignment = Alignment.Center
    ) {
      // Background comes before padding, so the white rounded card also covers the 20dp inset
      // around its content.
      Column(
        modifier = Modifier
          .width(300.dp)
          .background(White, RoundedCornerShape(12.dp))
          .padding(20.dp)
      ) {
        Text(text = stringResource(R.string.gift_code_title), color = MainColor1, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        OutlinedTextField(
          value = code,
          onValueChange = { code = it },
          modifier = Modifier.fillMaxWidth(),
          placeholder = { Text(stringResource(R.string.gift_code_hint)) },
          singleLine = true
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This Text acts as the button: clip after background keeps the click ripple inside the
        // pill, and padding after clickable makes the whole pill tappable.
        Text(
          text = stringResource(R.string.gift_code_confirm),
          modifier = Modifier
            .fillMaxWidth()
            .background(MainColor1, RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .clickable {
              // Trims surrounding whitespace: " ab12 " is sent as "ab12", and a code of only
              // spaces counts as empty.
              val giftCode = code.trim()
              if (giftCode.isEmpty()) {
                ptToast(R.string.gift_code_empty)
                // Returns from the click lambda only, so the dialog stays open with the text as
                // typed.
                return@clickable
              }
              listener?.invoke(giftCode)
              // Runs after the callback, so the dialog is still showing while the callback
              // executes.
              dismiss()
            }
            .padding(vertical = 12.dp),
          color = White,
          fontSize = 16.sp,
          textAlign = TextAlign.Center
        )
      }
    }
  }
}
