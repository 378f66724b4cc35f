/*
 * Reads the SMS code step's arguments out of a Bundle and writes the set-password step's arguments
 * into one. RegisterArgs names the fragment that LoginMainActivity shows by a class-name string.
 */
package app.main.router.nav.args

import android.os.Bundle
import app.router.args.NavArgs
import com.torlanix.module.login.LoginMainActivity

/** The SMS code step's arguments (PhoneVerifyRoutes.phoneVerifyRoute puts them). */
data class LoginChecksumArgs(
    val countryCode: String?,
    val countryId: Int,
    val phoneNumber: String?,
    val actionType: String?,
    val loginToken: String?,
    val isRegister: Boolean,
    val isLoginEnabled: Boolean,
) : androidx.navigation.NavArgs {
    companion object {
        /**
         * A missing isLoginEnabled reads as true, while the other missing booleans read as false.
         * A missing countryId reads as 0, and missing strings stay null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginChecksumArgs(
            bundle.getString("countryCode"), bundle.getInt("countryId"), bundle.getString("phoneNumber"),
            bundle.getString("actionType"), bundle.getString("loginToken"),
            bundle.getBoolean("isRegister"), bundle.getBoolean("isLoginEnabled", true),
        )
    }
}

/** The set-password step (LoginRegisterFragment) after a confirmed code. */
data class RegisterArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val cellPhone: String,
    val isLoginEnabled: Boolean,
    val isRegister: Boolean,
) : NavArgs {
    override fun toBundle() = Bundle().apply {
        // The fragment is named by a literal string, so renaming or moving LoginRegisterFragment
        // does not update this value.
        putString(LoginMainActivity.EXTRA_FRAGMENT, "com.torlanix.module.login.fragments.LoginRegisterFragment")
        putString("countryCode", countryCode)
        putInt("countryProfileId", countryProfileId)
        putString("cellPhone", cellPhone)
        putBoolean("isLoginEnabled", isLoginEnabled)
        putBoolean("isRegister", isRegister)
    }
}
