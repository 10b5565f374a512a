package startup

import app.datastore.AppSettingsHolder
import com.blankj.utilcode.util.Utils
import com.nortator.galnonor.MainApplication
import splitties.init.injectAsAppCtx

object AppInitializer {
  /** Sets up what the app reads without a Context: the app context, utilcode, the stored settings. */
  fun init() {
    val app = MainApplication.application
    app.injectAsAppCtx()
    Utils.init(app)
    AppSettingsHolder.initialize(app)
  }
}
