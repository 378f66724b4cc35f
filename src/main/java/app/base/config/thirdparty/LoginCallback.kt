package app.base.config.thirdparty

import android.content.Context

/** What a third-party login reports back to; built once by the login screen. */
open class LoginCallback(val context: Context?) {
    fun build(): LoginCallback = this
}
