// Stand-in for the back end's Facebook and LINE login (LoginMainPresenter.bindThirdPartyAuth,
// loginWithThirdParty): a token the sign-in stand-in handed back names a member in data/social.json,
// who logs in; any other token is refused.
package standin

import com.google.gson.Gson

const val FACEBOOK_MEMBER = "API3101"
const val FACEBOOK_REFUSED = "API3109"
const val LINE_REFUSED = "API3501"
const val LINE_MEMBER = "API3502"

private data class SocialTokens(val facebookTokens: Map<String, Long> = emptyMap(), val lineTokens: Map<String, Long> = emptyMap())

private val socialTokens: SocialTokens by lazy {
    val stream = SocialTokens::class.java.getResourceAsStream("/standin/data/social.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/social.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, SocialTokens::class.java) }
}

internal fun StandInServer.registerSocialHandlers() {
    fun member(tokens: Map<String, Long>, token: String?) = tokens[token]?.let { id -> state.members.firstOrNull { it.memberId == id } }
    fun login(tokens: Map<String, Long>, token: String?, refused: String, message: String) = synchronized(StandInServer) {
        val member = member(tokens, token)
        if (member == null) returnCode(refused, message)
        else returnCode(SOCIAL_LOGGED_IN, "", headers = mapOf("Set-Cookie" to "auth=${state.login(member)}; Path=/"))
    }
    val facebookRefused = "This Facebook account cannot log in to the shop."
    val lineRefused = "This LINE account cannot log in to the shop."

    rest("POST", "/WebAPI/AuthV3/GetFacebookMemberRegisterStatus") { req ->
        val known = synchronized(StandInServer) { member(socialTokens.facebookTokens, req.form("token")) != null }
        if (known) returnCode(FACEBOOK_MEMBER) else returnCode(FACEBOOK_REFUSED, facebookRefused)
    }
    rest("POST", "/WebAPI/AuthV3/LoginFacebookMember") { req ->
        login(socialTokens.facebookTokens, req.form("token"), FACEBOOK_REFUSED, facebookRefused)
    }
    rest("POST", "/WebAPI/AuthV4/GetMemberRegisterStatus") { req ->
        val known = synchronized(StandInServer) { member(socialTokens.lineTokens, req.form("memberIdentity")) != null }
        if (known) returnCode(LINE_MEMBER) else returnCode(LINE_REFUSED, lineRefused)
    }
    rest("POST", "/WebAPI/AuthV4/LoginLineMember") { req ->
        login(socialTokens.lineTokens, req.form("accessToken"), LINE_REFUSED, lineRefused)
    }
}
