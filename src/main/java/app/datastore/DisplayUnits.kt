package app.datastore

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A size in pixels as Dp on this display. */
val Int.px2Dp: Dp get() = (this / Resources.getSystem().displayMetrics.density).dp
