package app.base.config.thirdparty

import android.content.Context

/** What a third-party login reports back to; built once by the login screen. */
open class LoginCallback(val context: Context?) {
    fun build(): LoginCallback = this

    fun load(): LoginCallback = this

    fun setup(): LoginCallback = this

    // The referral a login came with (store, staff, link time, source), sent with a confirmed code.
    val sourceType: Int? = null
    val bindingCode: Int? = null
    val email: String? = null
    val openId: String? = null
}
