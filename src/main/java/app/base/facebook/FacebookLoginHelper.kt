package app.base.facebook

import app.login.main.FacebookLoginResultHandler
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/** The login screen's Facebook login: its callback manager and who gets the result. */
class FacebookLoginHelper {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var resultHandler: FacebookLoginResultHandler? = null
    var tokenTracker: FacebookTokenTracker? = null

    companion object {
        @JvmField
        val PERMISSIONS = listOf("public_profile", "email")
    }
}

/** A Facebook sign-in's token goes to the login screen's result handler. */
class FacebookLoginCallback(private val helper: FacebookLoginHelper) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        helper.resultHandler?.onLogin(result.accessToken.token)
    }

    override fun onCancel() = Unit

    override fun onError(error: FacebookException) = Unit
}

/** Follows the Facebook token of a login started from the screen; dropped with the screen. */
class FacebookTokenTracker(val helper: FacebookLoginHelper)
