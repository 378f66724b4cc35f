package app

import android.content.Context
import app.shop.common.holder.ApplicationHolder

object AppContextHolder {
    /** The application, set up when the app starts. */
    @JvmStatic
    val appContext: Context
        get() = ApplicationHolder.instance!!.application
}
