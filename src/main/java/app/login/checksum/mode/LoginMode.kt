package app.login.checksum.mode

/** Which confirm call the SMS code step makes. */
enum class LoginMode {
    Normal,
    Facebook,
    Line,
    ThirdParty,
}
