package app.login.manager

/**
 * Holds the third-party login tokens between the screens of one login: the OAuth page stores the
 * access token it caught, the login screen reads it, and the third-party login flow keeps its auth
 * token. One instance for the app.
 */
class LoginMainManager private constructor() {
    /** The access token caught on the OAuth success page; "" when none. */
    var accessToken: String = ""

    /** The auth token the third-party login flow sends. */
    var authToken: String? = null

    companion object {
        private val instance = LoginMainManager()

        @JvmStatic
        fun getInstance(): LoginMainManager = instance
    }

    // login main screen (loginui): the login state kept between the steps of one phone login,
    // cleared when a new register request starts.
    val loginStore: MutableMap<String, Any?> = linkedMapOf()

    // SMS code step: the phone the member verified
    fun setPhoneNumber(phone: String) {
        loginStore["phoneNumber"] = phone
    }

    fun setCountryCode(countryCode: String) {
        loginStore["countryCode"] = countryCode
    }
}
