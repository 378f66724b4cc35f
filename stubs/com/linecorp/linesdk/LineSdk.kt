// Stand-in for the LINE login SDK (com.linecorp.linesdk), a sign-in service not served here: the
// delegate, listener, scopes and results the login screen calls. The sign-in itself is
// standin.SignInActivity, which hands back the token the user (or a test) gives.
package com.linecorp.linesdk

import android.content.Intent
import app.config.login.LoginDelegateFactory
import com.linecorp.linesdk.auth.LineLoginResult

/** Takes the LINE sign-in activity's result to the login button's listeners. */
interface LoginDelegate {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): LoginDelegate = LoginDelegateFactory()
    }
}

/** Told of a LINE sign-in: a on success, b on failure or cancel. */
interface LoginListener {
    fun a(result: LineLoginResult)
    fun b(result: LineLoginResult?)
}

/** The permissions a LINE sign-in asks for. */
class Scope private constructor(val code: String) {
    companion object {
        @JvmField val PROFILE = Scope("profile")
    }
}

/** How a LINE call ended; the ordinal is what the login screen tests. */
enum class LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)
