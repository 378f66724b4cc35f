package app.shared.navigation.args.login

import android.os.Bundle

/**
 * The set-password step's arguments, from the RegisterArgs of the SMS code step: loginAccount is
 * the phone.
 */
data class LoginRegisterFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val loginAccount: String,
    val isRegister: Boolean,
    val showFlowDescription: Boolean,
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginRegisterFragmentArgs {
            val isRegister = bundle.getBoolean("isRegister")
            return LoginRegisterFragmentArgs(
                bundle.getString("countryCode", ""), bundle.getInt("countryProfileId"), bundle.getString("cellPhone", ""),
                isRegister, isRegister,
            )
        }
    }
}
