// Stand-in for the login main screen's calls (LoginMainPresenter, LoginConfig): the shop's login
// settings from data/login.json, the phone's member status from data/members.json plus those
// registered since (ShopState.members), and the SMS codes it sends (ShopState.verifyCodes).
package standin

import com.google.gson.Gson

// Return codes of the phone login (LoginMainPresenter.onUserDismiss / onCancel, ResetPasswordHandler).
const val PHONE_REGISTERED = "API3021"         // password step
const val PHONE_NEEDS_PASSWORD = "API3001"     // a member with no password yet: reset it
const val PHONE_NOT_REGISTERED = "API3022"     // asks to register (showPhoneError -> onCancel)
const val REGISTER_CODE_SENT = "API3031"       // register verify page
const val REGISTER_PHONE_TAKEN = "API3032"     // input error
const val RESET_CODE_SENT = "API3011"          // reset verify page
const val RESET_PHONE_UNKNOWN = "API3019"      // shown as a message
// The SMS code step (LoginResultPresenter): a confirmed code goes on to set the password, a wrong
// one is refused; resends by SMS or voice, up to MAX_CODES codes a phone.
const val CODE_CONFIRMED = "API3064"
const val CODE_WRONG = "API3062"
const val CODE_RESENT = "API3071"
const val CODE_OVERTIMES = "API3072"
const val MAX_CODES = 3
// The shop account (LoginMainPresenter.requestThirdPartyLogin): a known token logs in, others are refused.
const val SHOP_ACCOUNT_MEMBER = "API3241"
const val SHOP_ACCOUNT_REFUSED = "API3243"
const val SHOP_ACCOUNT_NEW = "API3242"         // a card with no member yet: verify a phone
const val SHOP_ACCOUNT_CODE_SENT = "API3231"
const val SHOP_ACCOUNT_REGISTERED = "API3221"
const val SHOP_ACCOUNT_CODE_WRONG = "API3222"
const val SOCIAL_LOGGED_IN = "API3401"
const val SHOP_ACCOUNT_LOGGED_IN = "API3251"
// The set-password step (LoginRegisterPresenterImpl): register or reset done, the member logged in.
const val PASSWORD_SET = "API3041"
const val PASSWORD_NOT_SET = "API3049"

/** The shop's login settings (data/login.json). */
private data class LoginSettings(
    val registrationEnabled: Boolean = false,
    val lineChannelId: String = "",
    val thirdPartyAuth: Map<String, Any?> = emptyMap(),
    val loginAds: List<Map<String, Any?>> = emptyList(),
)

private val loginSettings: LoginSettings by lazy {
    val stream = LoginSettings::class.java.getResourceAsStream("/standin/data/login.json")
        ?: throw IllegalStateException("Stand-in data file /standin/data/login.json is not on the class path")
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, LoginSettings::class.java) }
}

internal fun StandInServer.registerLoginHandlers() {
    rest("GET", "/webapi/AuthV3/GetRegistrationSettingToggle") { _ ->
        returnCode("API0001", "", loginSettings.registrationEnabled)
    }

    rest("POST", "/WebAPI/AuthV3/GetShopThirdpartyAuthInfo") { _ ->
        returnCode("API3261", "", mapOf(
            "IsThirdPartyAuthMember" to loginSettings.thirdPartyAuth["isThirdPartyAuthMember"],
            "ThirdPartyAuthUrl" to loginSettings.thirdPartyAuth["thirdPartyAuthUrl"],
            "ThirdPartyBtnContent" to loginSettings.thirdPartyAuth["thirdPartyBtnContent"],
        ))
    }

    rest("GET", "/webapi/LayoutTemplateData/GetLayoutTemplateDataList") { _ ->
        json(loginSettings.loginAds)
    }

    // The signed-in member's data, which the login keeps the member id of (AfterLoginHelper).
    rest("POST", "/webapi/VipMember/GetVipInfo") { req ->
        val member = synchronized(StandInServer) { state.memberOf(req.request.cookie) }
        if (member == null) returnCode("API0002", "Not logged in.")
        else returnCode("API0001", "", mapOf("MemberId" to member.memberId))
    }

    rest("GET", "/webapi/Line/GetLineOAChannelInfo") { _ ->
        returnCode("API0001", "", mapOf("LoginChannelId" to loginSettings.lineChannelId))
    }

    rest("POST", "/WebAPI/AuthV3/GetNineYiMemberRegisterStatus") { req ->
        val member = synchronized(StandInServer) { state.findMember(req.form("countryCode"), req.form("cellPhone")) }
        if (member != null && member.password.isEmpty()) returnCode(PHONE_NEEDS_PASSWORD)
        else if (member != null) returnCode(PHONE_REGISTERED)
        else returnCode(PHONE_NOT_REGISTERED, "This phone number is not a member yet. Register it?")
    }

    rest("POST", "/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest") { req ->
        val countryCode = req.form("countryCode").orEmpty()
        val cellPhone = req.form("cellPhone").orEmpty()
        synchronized(StandInServer) {
            if (state.findMember(countryCode, cellPhone) != null) {
                returnCode(REGISTER_PHONE_TAKEN, "This phone number is already a member.")
            } else {
                state.verifyCodes += VerifyCode(countryCode, cellPhone, newCode())
                returnCode(REGISTER_CODE_SENT)
            }
        }
    }

    rest("POST", "/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest") { req ->
        val countryCode = req.form("countryCode").orEmpty()
        val cellPhone = req.form("cellPhone").orEmpty()
        synchronized(StandInServer) {
            if (state.findMember(countryCode, cellPhone) == null) {
                returnCode(RESET_PHONE_UNKNOWN, "This phone number is not a member.")
            } else {
                state.verifyCodes += VerifyCode(countryCode, cellPhone, newCode())
                returnCode(RESET_CODE_SENT)
            }
        }
    }
    registerVerifyCodeHandlers()
    registerPasswordHandlers()
    registerShopAccountHandlers()
}

/**
 * The shop account's login: an access token of the OAuth page (login.json's accessTokens) names a
 * member, who gets a session token and logs in with it; any other token is refused.
 */
private fun StandInServer.registerShopAccountHandlers() {
    rest("POST", "/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken") { req ->
        @Suppress("UNCHECKED_CAST")
        val tokens = loginSettings.thirdPartyAuth["accessTokens"] as? Map<String, Double> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val newTokens = loginSettings.thirdPartyAuth["newAccessTokens"] as? List<String> ?: emptyList()
        val token = req.form("accessToken")
        val memberId = tokens[token]?.toLong()
        when {
            memberId != null -> returnCode(SHOP_ACCOUNT_MEMBER, "", mapOf("authSessionToken" to "session-$memberId", "IsThirdPartyNewRegistered" to false))
            token in newTokens -> returnCode(SHOP_ACCOUNT_NEW, "", mapOf("authSessionToken" to "session-new-$token"))
            else -> returnCode(SHOP_ACCOUNT_REFUSED, "This store card cannot log in to the shop.")
        }
    }
    // A new card's phone gets a code; the confirmed code makes the card's member and logs in.
    rest("POST", "/WebAPI/AuthV3/CreateThirdpartyMemberRegisterRequest") { req ->
        synchronized(StandInServer) {
            state.verifyCodes += VerifyCode(req.form("countryCode").orEmpty(), req.form("cellPhone").orEmpty(), newCode())
        }
        returnCode(SHOP_ACCOUNT_CODE_SENT)
    }
    rest("POST", "/WebAPI/AuthV3/ConfirmThirdpartyMemberVerifyCode") { req ->
        val countryCode = req.form("countryCode").orEmpty()
        val cellPhone = req.form("cellPhone").orEmpty()
        synchronized(StandInServer) {
            val sent = state.verifyCodes.lastOrNull { it.countryCode == countryCode && it.cellPhone == cellPhone }
            if (req.form("authSessionToken")?.startsWith("session-new-") != true || sent?.code != req.form("code")) {
                returnCode(SHOP_ACCOUNT_CODE_WRONG, "The verify code is incorrect.")
            } else {
                val member = state.findMember(countryCode, cellPhone) ?: Member(countryCode, req.form("countryProfileId")?.toIntOrNull() ?: 0,
                    cellPhone, "", (state.members.maxOfOrNull { it.memberId } ?: 0) + 1).also { state.members += it }
                returnCode(SHOP_ACCOUNT_REGISTERED, "", headers = mapOf("Set-Cookie" to "auth=${state.login(member)}; Path=/"))
            }
        }
    }
    rest("POST", "/WebAPI/AuthV3/LoginThirdpartyMember") { req ->
        synchronized(StandInServer) {
            val member = state.members.firstOrNull { "session-${it.memberId}" == req.form("authSessionToken") }
            if (member == null) returnCode(SHOP_ACCOUNT_REFUSED, "This store card cannot log in to the shop.")
            else returnCode(SHOP_ACCOUNT_LOGGED_IN, "", headers = mapOf("Set-Cookie" to "auth=${state.login(member)}; Path=/"))
        }
    }
}

/** A phone that was sent a code registers with its password, or a member sets a new one; both log in. */
private fun StandInServer.registerPasswordHandlers() {
    rest("POST", "/WebAPI/AuthV3/FinishNineYiMemberRegister") { req ->
        val countryCode = req.form("countryCode").orEmpty()
        val cellPhone = req.form("cellPhone").orEmpty()
        synchronized(StandInServer) {
            if (state.findMember(countryCode, cellPhone) != null || state.verifyCodes.none { it.countryCode == countryCode && it.cellPhone == cellPhone }) {
                returnCode(PASSWORD_NOT_SET, "This phone number cannot be registered.")
            } else {
                val member = Member(countryCode, req.form("countryProfileId")?.toIntOrNull() ?: 0, cellPhone, req.form("password").orEmpty(),
                    (state.members.maxOfOrNull { it.memberId } ?: 0) + 1)
                state.members += member
                loggedIn(member)
            }
        }
    }
    rest("POST", "/WebAPI/AuthV3/FinishNineYiMemberResetPassword") { req ->
        synchronized(StandInServer) {
            val index = state.members.indexOfFirst { it == state.findMember(req.form("countryCode"), req.form("cellPhone")) }
            if (index < 0) {
                returnCode(PASSWORD_NOT_SET, "This phone number is not a member.")
            } else {
                state.members[index] = state.members[index].copy(password = req.form("password").orEmpty())
                loggedIn(state.members[index])
            }
        }
    }
}

private fun StandInServer.loggedIn(member: Member) =
    returnCode(PASSWORD_SET, "", headers = mapOf("Set-Cookie" to "auth=${state.login(member)}; Path=/"))

/** Confirming (ConfirmNineYiMemberVerifyCode) checks the last code sent to the phone; resends add one. */
internal fun StandInServer.registerVerifyCodeHandlers() {
    rest("POST", "/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode") { req ->
        val sent = synchronized(StandInServer) {
            state.verifyCodes.lastOrNull { it.countryCode == req.form("countryCode") && it.cellPhone == req.form("cellPhone") }
        }
        if (sent != null && sent.code == req.form("code")) returnCode(CODE_CONFIRMED)
        else returnCode(CODE_WRONG, "The verify code is incorrect.")
    }
    for (path in listOf("/WebAPI/AuthV3/ResendVerifyCode", "/WebAPI/AuthV4/ResendVerifyCodeUseVoice")) {
        rest("POST", path) { req ->
            val countryCode = req.form("countryCode").orEmpty()
            val cellPhone = req.form("cellPhone").orEmpty()
            synchronized(StandInServer) {
                if (state.verifyCodes.count { it.countryCode == countryCode && it.cellPhone == cellPhone } >= MAX_CODES) {
                    returnCode(CODE_OVERTIMES)
                } else {
                    state.verifyCodes += VerifyCode(countryCode, cellPhone, newCode())
                    returnCode(CODE_RESENT)
                }
            }
        }
    }
}

internal fun newCode(): String = "%06d".format(java.util.Random().nextInt(1_000_000))
