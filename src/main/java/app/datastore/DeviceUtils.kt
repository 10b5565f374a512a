package app.datastore

import com.blankj.utilcode.util.AppUtils
import common.AppDataStore
import splitties.init.appCtx

/**
 * The app's device and build facts. The distribution channel is a setting: the system property
 * "galnonor.channel" ("googleplay", "googleplay_global" or any other channel), Google Play when unset.
 */
object DeviceUtils {
  const val CHANNEL_GOOGLE_PLAY = "googleplay"
  const val CHANNEL_GOOGLE_PLAY_GLOBAL = "googleplay_global"

  @JvmStatic
  fun getBuildFlavor(): String = System.getProperty("galnonor.channel") ?: CHANNEL_GOOGLE_PLAY

  @JvmStatic
  fun isGooglePlay(): Boolean = getBuildFlavor().startsWith(CHANNEL_GOOGLE_PLAY)

  @JvmStatic
  fun isGooglePlayGlobal(): Boolean = getBuildFlavor() == CHANNEL_GOOGLE_PLAY_GLOBAL

  @get:JvmName("isGooglePlayGlobalValue")
  val isGooglePlayGlobal: Boolean get() = isGooglePlayGlobal()

  @JvmStatic
  val deviceId: String get() = AppDataStore.deviceId

  @JvmStatic
  fun getAndroidID(): String? = com.blankj.utilcode.util.DeviceUtils.getAndroidID()

  /** The marketing name found for this model, else the model itself. */
  @JvmStatic
  fun getDeviceName(): String = AppDataStore.cachedModel.ifEmpty { SystemInfo.getModel() }

  @JvmStatic
  fun getVersionName(): String = AppUtils.getAppVersionName()

  @JvmStatic
  fun getVersionCode(): Int = AppUtils.getAppVersionCode()

  @JvmStatic
  fun getApplicationID(): String = appCtx.packageName
}
