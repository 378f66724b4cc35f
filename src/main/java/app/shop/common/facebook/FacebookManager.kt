package app.shop.common.facebook

import com.facebook.FacebookSdk

/**
 * Holds the app's helper for the Facebook SDK.
 */
class FacebookManager private constructor() {
    var sdkHelper: FacebookSdk? = FacebookSdk

    companion object {
        private val instance = FacebookManager()

        @JvmStatic
        fun getInstance(): FacebookManager = instance
    }
}
