package app.core.module.login.config

import app.announcement.base.facebook.EventLogger
import app.base.id.IdManager

/** What the login module is configured with (UiHelper.getModuleConfig). */
class LoginConfig(val versionCode: Int, val versionName: String, val idManager: IdManager, val fbComponent: EventLogger)
