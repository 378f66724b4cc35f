// Stand-in for the back end's Facebook and LINE login (LoginMainPresenter.bindThirdPartyAuth,
// loginWithThirdParty): a token the sign-in stand-in handed back names a member in data/social.json,
// who logs in; a new account's token there registers (SocialSignInRegisterFragment: a phone, its
// SMS code, then the new member logs in); any other token is refused.
package standin

import com.google.gson.Gson

const val FACEBOOK_MEMBER = "API3101"
const val FACEBOOK_REFUSED = "API3109"
const val LINE_REFUSED = "API3501"
const val LINE_MEMBER = "API3502"
const val FACEBOOK_NEW = "API3103"
const val LINE_NEW = "API3503"

private data class SocialTokens(
    val facebookTokens: Map<String, Long> = emptyMap(), val lineTokens: Map<String, Long> = emptyMap(),
    val newFacebookTokens: List<String> = emptyList(), val newLineTokens: List<String> = emptyList(),
)

private val socialTokens: SocialTokens by lazy {
    val stream = SocialTokens::class.java.getResourceAsStream("/standin/data/social.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/social.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, SocialTokens::class.java) }
}

internal fun StandInServer.registerSocialHandlers() {
    fun member(tokens: Map<String, Long>, token: String?) =
        (tokens[token] ?: state.socialTokens[token])?.let { id -> state.members.firstOrNull { it.memberId == id } }
    fun login(tokens: Map<String, Long>, token: String?, refused: String, message: String) = synchronized(StandInServer) {
        val member = member(tokens, token)
        if (member == null) returnCode(refused, message)
        else returnCode(SOCIAL_LOGGED_IN, "", headers = mapOf("Set-Cookie" to "auth=${state.login(member)}; Path=/"))
    }
    val facebookRefused = "This Facebook account cannot log in to the shop."
    val lineRefused = "This LINE account cannot log in to the shop."

    rest("POST", "/WebAPI/AuthV3/GetFacebookMemberRegisterStatus") { req ->
        val known = synchronized(StandInServer) { member(socialTokens.facebookTokens, req.form("token")) != null }
        if (known) returnCode(FACEBOOK_MEMBER)
        else if (req.form("token") in socialTokens.newFacebookTokens) returnCode(FACEBOOK_NEW)
        else returnCode(FACEBOOK_REFUSED, facebookRefused)
    }
    rest("POST", "/WebAPI/AuthV3/LoginFacebookMember") { req ->
        login(socialTokens.facebookTokens, req.form("token"), FACEBOOK_REFUSED, facebookRefused)
    }
    rest("POST", "/WebAPI/AuthV4/GetMemberRegisterStatus") { req ->
        val known = synchronized(StandInServer) { member(socialTokens.lineTokens, req.form("memberIdentity")) != null }
        if (known) returnCode(LINE_MEMBER)
        else if (req.form("memberIdentity") in socialTokens.newLineTokens) returnCode(LINE_NEW)
        else returnCode(LINE_REFUSED, lineRefused)
    }
    rest("POST", "/WebAPI/AuthV4/LoginLineMember") { req ->
        login(socialTokens.lineTokens, req.form("accessToken"), LINE_REFUSED, lineRefused)
    }
    registerSocialRegisterHandlers(facebookRefused, lineRefused)
}

/**
 * A new account's phone gets a code (Create...RegisterRequest); the code confirmed for that phone
 * makes the member, links the token to it and logs in. Codes as SocialSignInRegisterViewModel,
 * LineRegisterCoroutine and LoginResultPresenter read them.
 */
private fun StandInServer.registerSocialRegisterHandlers(facebookRefused: String, lineRefused: String) {
    fun request(newTokens: List<String>, token: String?, req: Req, sent: String, taken: String, refused: Pair<String, String>) =
        synchronized(StandInServer) {
            val countryCode = req.form("countryCode").orEmpty()
            val cellPhone = req.form("cellPhone").orEmpty()
            when {
                token == null || token !in newTokens || token in state.socialTokens -> returnCode(refused.first, refused.second)
                state.findMember(countryCode, cellPhone) != null -> returnCode(taken, "This phone number is already a member.")
                else -> {
                    state.verifyCodes += VerifyCode(countryCode, cellPhone, newCode())
                    state.socialRegisters[cellPhone] = token
                    returnCode(sent)
                }
            }
        }
    /** The member the confirmed code makes, or null for a wrong code or token. */
    fun confirm(newTokens: List<String>, req: Req): Member? = synchronized(StandInServer) {
        val countryCode = req.form("countryCode").orEmpty()
        val cellPhone = req.form("cellPhone").orEmpty()
        val token = state.socialRegisters[cellPhone]
        val sent = state.verifyCodes.lastOrNull { it.countryCode == countryCode && it.cellPhone == cellPhone }
        if (token == null || token !in newTokens || (req.form("token") ?: token) != token || sent?.code != req.form("code")) return@synchronized null
        Member(countryCode, req.form("countryProfileId")?.toIntOrNull() ?: 0, cellPhone, "", (state.members.maxOfOrNull { it.memberId } ?: 0) + 1).also {
            state.members += it
            state.socialTokens[token] = it.memberId
            state.socialRegisters.remove(cellPhone)
        }
    }
    fun loggedIn(code: String, member: Member) = returnCode(code, "", headers = mapOf("Set-Cookie" to "auth=${synchronized(StandInServer) { state.login(member) }}; Path=/"))

    rest("POST", "/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest") { req ->
        request(socialTokens.newFacebookTokens, req.form("token"), req, "API3111", "API3112", "API3119" to facebookRefused)
    }
    rest("POST", "/webapi/AuthV4/CreateLineMemberRegisterRequest") { req ->
        request(socialTokens.newLineTokens, req.form("accessToken"), req, "API3311", "API3312", "API3319" to lineRefused)
    }
    rest("POST", "/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode") { req ->
        confirm(socialTokens.newFacebookTokens, req)?.let { loggedIn("API3121", it) } ?: returnCode("API3122", "The verify code is incorrect.")
    }
    rest("POST", "/WebAPI/AuthV4/ConfirmLineMemberVerifyCode") { req ->
        confirm(socialTokens.newLineTokens, req)?.let { loggedIn("API3343", it) } ?: returnCode("API3323", "The verify code is incorrect.")
    }
}
