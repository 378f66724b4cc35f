package app.base.config

/** How the member signed in; None when signed out. */
enum class LoginType {
    None,
    Normal,
    Torlanix,
    Facebook,
    FacebookLogin,
    Line,
    LineLogin,
    ThirdParty,
}
