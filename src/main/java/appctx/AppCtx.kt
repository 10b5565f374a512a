package appctx

import android.content.Context

/** The application context under the name the API helper reads it by. */
object AppCtx {
    fun getAppCtx(): Context = splitties.init.appCtx
}
