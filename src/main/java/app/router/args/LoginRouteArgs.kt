package app.router.args

import android.os.Bundle
import app.core.ui.navigation.args.ThirdPartyReadyWebArgs
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginPasswordFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

/** A route's arguments, put in the intent it starts (RouteMeta.withOption). */
interface NavArgs : androidx.navigation.NavArgs {
    fun toBundle(): Bundle
}

/** The password step of a registered phone. */
data class PasswordLoginArgs(val countryCode: String, val countryProfileId: Int, val cellPhone: String) : NavArgs {
    override fun toBundle() = Bundle().apply {
        putString(LoginMainActivity.EXTRA_FRAGMENT, LoginPasswordFragment::class.java.name)
        putString("countryCode", countryCode)
        putInt("countryProfileId", countryProfileId)
        putString("cellPhone", cellPhone)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            PasswordLoginArgs(bundle.getString("countryCode", ""), bundle.getInt("countryProfileId"), bundle.getString("cellPhone", ""))
    }
}

/** The social sign-in register page (SocialSignInRegisterFragment): loginType is a LoginPageType value. */
data class SocialSignInArgs(val loginType: String) : NavArgs {
    override fun toBundle() = Bundle().apply {
        putString(LoginMainActivity.EXTRA_FRAGMENT, SocialSignInRegisterFragment::class.java.name)
        putString("loginType", loginType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SocialSignInArgs(bundle.getString("loginType", ""))
    }
}

/** The SSO login (AuthTokenLoginFragment): the shop account's access token (PhoneVerifyRoutes.toLogin). */
data class LoginArgsHolder(val authToken: String) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginArgsHolder(bundle.getString("authToken", ""))
    }
}

/** The shop account's independent web login page: its URL, and whether it was reached by going back. */
data class WebLoginParams(val url: String?, val navBack: Boolean) : NavArgs {
    override fun toBundle() = Bundle().apply {
        putString("url", url)
        putBoolean("navBack", navBack)
    }
}

/** The third-party phone verify page of a shop-account token. */
data class ThirdPartyPhoneVerifyArgs(val thirdPartyAuthToken: String) : NavArgs {
    override fun toBundle() = Bundle().apply {
        putString(LoginMainActivity.EXTRA_FRAGMENT, LoginThirdPartyPhoneVerifyFragment::class.java.name)
        putString("thirdPartyAuthToken", thirdPartyAuthToken)
    }
}

/** The shop account's OAuth page (LoginThirdPartyReadyWebFragment in WebViewContentActivity). */
data class ThirdPartyWebArgs(val url: String) : NavArgs {
    override fun toBundle() = Bundle().apply {
        putString(WebViewContentActivity.EXTRA_FRAGMENT, LoginThirdPartyReadyWebFragment::class.java.name)
        putBundle(WebViewContentActivity.EXTRA_ARGS, ThirdPartyReadyWebArgs(url).toBundle())
    }
}
