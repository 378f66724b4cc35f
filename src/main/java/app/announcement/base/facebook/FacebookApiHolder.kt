/*
 * A static, mutable holder for a FacebookApiService; the instance and the service both start null
 * until set.
 */
package app.announcement.base.facebook

import com.torlanix.base.facebook.FacebookApiService

class FacebookApiHolder {
    @JvmField
    var facebookApiService: FacebookApiService? = null

    companion object {
        @JvmField
        var instance: FacebookApiHolder? = null
    }
}
