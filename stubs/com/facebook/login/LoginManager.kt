// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), a sign-in service not served here.
package com.facebook.login

class LoginManager private constructor() {
    /** The signed-in Facebook user's token; logging out forgets it. */
    var accessToken: String? = null

    fun logOut() {
        accessToken = null
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
