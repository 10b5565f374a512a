package common

import app.datastore.DeviceUtils

/** The distribution channel check under the name MainApplication calls it by. */
object ChannelUtils {
    @JvmStatic
    fun isGooglePlay(): Boolean = DeviceUtils.isGooglePlay()
}
