package app.core.util.errorcode

/**
 * Builds the display code of an error: the source's letter, the two codes, then the page's code,
 * e.g. "A00101-WP" for an Android-side error on the welcome page.
 */
object ApiErrorMessages {
    enum class ErrorSource(val code: String) {
        Android("A"),
        CDN("C"),
        AppCDN("D"),
        ApiServer("S"),
        BFF("B")
    }

    enum class ErrorPage(val code: String) {
        WelcomePage("WP"),
        SalePage("SP")
    }

    @JvmStatic
    fun buildMessage(source: ErrorSource, code: String, subCode: String, page: ErrorPage): String =
        "${source.code}$code$subCode-${page.code}"

    /** A message buildMessage made: groups 1 to 4 are the source, the code, the sub code and the page. */
    @JvmField
    val errorCodePattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("([A-Z])(\\d{3})(\\d{2})-([A-Z]+)")

    /** The same message as getErrorMessage (the info module's recommend list). */
    @JvmStatic
    fun create(source: ErrorSource, code: String, subCode: String): String = getErrorMessage(source, code, subCode)

    // activity page (ActivityDetailActivity): the message shown for a failed call, with its code
    @JvmStatic
    fun getErrorMessage(source: ErrorSource, code: String, subCode: String): String =
        "Something went wrong, please try again later. (${source.code}$code$subCode)"
}
