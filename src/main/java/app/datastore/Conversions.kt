package app.datastore

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A size in pixels as Dp on this display. */
val Int.px2Dp: Dp get() = (this / Resources.getSystem().displayMetrics.density).dp

/** The number in this text, or [default] when there is none. */
fun String?.toDoubleOrDefault(default: Double = 0.0): Double = NumericStrings.toSafeDouble(this, default)
