// Stand-in for the Facebook SDK's login types (com.facebook), a sign-in service not served here:
// the token, the callback and the callback manager that takes the sign-in screen's result
// (standin.SignInActivity) to the callback LoginManager registered.
package com.facebook

import android.content.Intent

class AccessToken(val token: String)

class AuthenticationToken(val token: String)

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<T> {
    fun onSuccess(result: T)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = com.facebook.internal.CallbackManagerImpl()
    }
}
