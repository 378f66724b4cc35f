// Stand-in for the Appier (QGraph) SDK (an analytics service, not served here): remembers the ids it
// was started with.
package com.quantumgraph.sdk

import android.content.Context

object QG {
    @JvmStatic
    var appId: String? = null
        private set
    @JvmStatic
    var senderId: String? = null
        private set

    @JvmStatic
    fun initializeSdk(context: Context, appId: String) {
        this.appId = appId
    }

    @JvmStatic
    fun initializeSdk(context: Context, appId: String, senderId: String) {
        this.appId = appId
        this.senderId = senderId
    }
}
