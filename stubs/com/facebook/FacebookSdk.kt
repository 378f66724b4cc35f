// Stand-in for the Facebook SDK's entry point (a sign-in service, not served here).
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmStatic
    var applicationContext: Context? = null
        private set

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null
}
