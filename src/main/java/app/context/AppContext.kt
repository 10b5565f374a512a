package app.context

import android.content.Context

/** The application context under the name the view model reads it by. */
object AppContext {
    val appCtx: Context get() = splitties.init.appCtx
}
