package app.base.config

/**
 * How the member signed in; None when signed out. The code reads Facebook as ordinal 0 and Line
 * as ordinal 3 (LoginViewModel.getSignInToken, the social register dialog).
 */
enum class LoginType {
    Facebook,
    Normal,
    Torlanix,
    Line,
    None,
    FacebookLogin,
    LineLogin,
    ThirdParty,
}
