package app.login.source

import app.base.config.LoginType

/** Which login a confirmed SMS code finishes; its login type is kept for the member. */
enum class LoginSource(val loginType: LoginType) {
    Phone(LoginType.Torlanix),
    FacebookRegist(LoginType.Facebook),
    LineRegist(LoginType.Line),
    ThirdParty(LoginType.ThirdParty),
}
