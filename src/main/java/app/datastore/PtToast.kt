package app.datastore

import android.widget.Toast
import androidx.annotation.StringRes
import splitties.init.appCtx

/** A short toast of the string, shown with the application context. */
fun ptToast(@StringRes resId: Int) {
  Toast.makeText(appCtx, resId, Toast.LENGTH_SHORT).show()
}

/** A short toast of the text, shown with the application context. */
fun ptToast(text: String) {
  Toast.makeText(appCtx, text, Toast.LENGTH_SHORT).show()
}
