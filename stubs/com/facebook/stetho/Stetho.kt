// Stand-in for Stetho (a debug bridge, not served here): nothing to inspect under Robolectric.
package com.facebook.stetho

import android.content.Context

object Stetho {
    @JvmStatic
    fun initializeWithDefaults(context: Context) {}
}
