package app.login.checksum.page

/** The page a verify/register route opens; value is what the route carries. */
enum class LoginPageType(val value: String) {
    Unknown(""),
    Register("Register"),
    ResetPassword("ResetPassword"),
    CellPhoneVerify("CellPhoneVerify");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): LoginPageType = entries.firstOrNull { it.value == value } ?: Unknown

        @JvmStatic
        fun from(value: String?): LoginPageType = fromValue(value)
    }
}
