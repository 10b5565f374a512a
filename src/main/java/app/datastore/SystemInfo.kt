/*
 * Reads the device's model name from the platform build info.
 */
package app.datastore

import android.os.Build

object SystemInfo {
  fun getModel(): String = Build.MODEL
}
