package app.router

/** The route paths the nav graphs (res/xml/nav_*.xml) name. */
object RouteKeys {
    const val routingMainActivity = "main"
    // login screens (LoginMainActivity shows the fragment their arguments name)
    const val routingLoginPasswordFragment = "loginPassword"
    const val routingLoginThirdPartyPhoneVerifyFragment = "loginThirdPartyPhoneVerify"
    const val routingSocialSignInRegisterFragment = "socialSignInRegister"
    const val routingLoginThirdPartyReadyWebFragment = "loginThirdPartyReadyWeb"
    const val routingIndependentThirdPartyLoginWebFragment = "independentThirdPartyLoginWeb"
}
