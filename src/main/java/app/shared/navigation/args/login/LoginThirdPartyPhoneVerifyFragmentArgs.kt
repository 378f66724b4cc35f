package app.shared.navigation.args.login

import android.os.Bundle

/** The third-party phone verify step's argument: the shop account's session token (ThirdPartyPhoneVerifyArgs). */
data class LoginThirdPartyPhoneVerifyFragmentArgs(val thirdPartyAuthToken: String) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginThirdPartyPhoneVerifyFragmentArgs(bundle.getString("thirdPartyAuthToken", ""))
    }
}
