package app.core.base.util

import android.content.Context

object ContextUtils {
    /** The source a share names: this app (its package). */
    @JvmStatic
    fun getShareSource(context: Context): String = context.packageName
}
