package app.login.main

import android.content.DialogInterface
import app.base.config.LoginType
import app.login.LoginViewModel

/** Dialog buttons of the login screen that only close their dialog. */
object DismissAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

object LearnMoreAction : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Takes the Facebook sign-in's result to the presenter, which binds the token to a member. */
class FacebookLoginResultHandler(private val view: LoginPageView) {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        view.fbComponent.facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun onLogin(token: String) {
        view.viewModel.socialSignIn = LoginViewModel.SocialSignIn(LoginType.Facebook, token)
        view.presenter.bindThirdPartyAuth(token, view.thirdPartyAuthHelper)
    }

    fun onDestroy() {
        view.fbComponent.facebookLoginHelper.tokenTracker = null
    }
}
