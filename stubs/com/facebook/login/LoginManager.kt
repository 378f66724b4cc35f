// Stand-in for the Facebook SDK's LoginManager (com.facebook.login), a sign-in service not served here.
// Logging in opens the stand-in sign-in screen (standin.SignInActivity); the token typed there is
// handed to the registered callback, and the stand-in back end checks it.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl
import standin.SignInActivity

class LoginManager private constructor() {
    /** The signed-in Facebook user's token; logging out forgets it. */
    var accessToken: String? = null
    private var permissions: Set<String> = emptySet()

    fun logOut() {
        accessToken = null
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, data ->
            val token = SignInActivity.tokenOf(resultCode, data)
            if (token == null) {
                callback.onCancel()
            } else {
                accessToken = token
                callback.onSuccess(LoginResult(AccessToken(token), null, permissions, emptySet()))
            }
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        this.permissions = permissions.toSet()
        activity.startActivityForResult(SignInActivity.intent(activity), REQUEST_CODE)
    }

    companion object {
        private val instance = LoginManager()
        private val REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
