package app.announcement.router.member.login

import com.torlanix.nineyirouter.RouteMeta

/**
 * The route to the member login (phone verify) screen.
 */
object PhoneVerifyRoutes {
    @JvmStatic
    fun get(): RouteMeta = RouteMeta("login")

    /**
     * The login screen a push, link or the shop account's sign-in reply opens: with an access
     * token it logs in with it (AuthTokenLoginFragment); jumpUrl, welcomeMessage and state ride along.
     */
    @JvmStatic
    fun toLogin(jumpUrl: String? = null, welcomeMessage: String? = null, accessToken: String? = null, state: String? = null): RouteMeta =
        get().apply {
            if (!accessToken.isNullOrEmpty()) {
                args.putString(com.torlanix.module.login.LoginMainActivity.EXTRA_FRAGMENT, com.torlanix.module.login.fragments.AuthTokenLoginFragment::class.java.name)
                args.putString("authToken", accessToken)
            }
            args.putString("jumpUrl", jumpUrl)
            args.putString("welcomeMessage", welcomeMessage)
            args.putString("state", state)
        }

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

    /** The SMS code step of a social sign-in's phone (SocialSignInRegisterFragment); its token is the sign-in's. */
    @JvmStatic
    fun toPhoneVerify(
        phoneNumber: String, phonePrefix: String, countryIso: String, toWhere: String, forBacktogo: Boolean,
        isSmsOutOfLimit: Boolean, jumpUrl: String, isOpenFlow: Boolean,
    ): RouteMeta = phoneVerifyRoute(
        phonePrefix, app.login.phone.LoginPhoneConfig.COUNTRY_PROFILES[countryIso]?.id ?: 0, phoneNumber, toWhere,
        forBacktogo, isSmsOutOfLimit, "", false,
    )
}
