package app.announcement.router.member.login

import com.torlanix.nineyirouter.RouteMeta

/**
 * The route to the member login (phone verify) screen.
 */
object PhoneVerifyRoutes {
    @JvmStatic
    fun get(): RouteMeta = RouteMeta("login")

    /** The SMS code step (LoginChecksumFragment) of a phone, for a LoginPageType value. */
    @JvmStatic
    fun phoneVerifyRoute(
        countryCode: String, countryProfileId: Int, cellPhone: String, actionType: String, isShowTopBackBtn: Boolean,
        isShowPhoneCodeError: Boolean, loginToken: String, skipOTPVerification: Boolean,
    ): RouteMeta = RouteMeta("loginChecksum").apply {
        args.putString(com.torlanix.module.login.LoginMainActivity.EXTRA_FRAGMENT, com.torlanix.module.login.checksum.LoginChecksumFragment::class.java.name)
        args.putBoolean("isRegister", actionType == app.login.checksum.page.LoginPageType.Register.value)
        args.putString("countryCode", countryCode)
        args.putInt("countryId", countryProfileId)
        args.putString("phoneNumber", cellPhone)
        args.putString("actionType", actionType)
        args.putBoolean("isShowTopBackBtn", isShowTopBackBtn)
        args.putBoolean("isShowPhoneCodeError", isShowPhoneCodeError)
        args.putString("loginToken", loginToken)
        args.putBoolean("skipOTPVerification", skipOTPVerification)
    }
}
