/*
 * Sends the login verification calls for one phone number: confirming a typed code, resending it
 * by message or voice, and confirming a third-party, Facebook or LINE binding. Every method
 * forwards the constructor's country code, app type, phone and app id to the coroutine login API.
 * Each hands back the decoded body, so a missing body reaches the caller as null, except in the
 * LINE call. The normal confirm and the message resend also attach a token read from the session
 * store at call time.
 */
package app.login.checksum

import app.api.coroutines.ApiClientCoroutines
import app.base.config.thirdparty.LoginCallback
import app.login.checksum.page.LoginPageType
import app.login.session.LoginSessionStore
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode

/**
 * Holds fixed per-screen login data: verifyType applies only to the normal confirm, and
 * resendVerifyType only to both resends. isAppLogin is a function, so each call reads its current
 * value rather than one captured at construction.
 */
class ChecksumRepository(
    val appId: Int,
    private val mVersionName: String,
    val countryCode: String,
    val appType: Int,
    val cellPhone: String,
    val thirdPartyToken: String,
    private val verifyType: LoginPageType,
    private val resendVerifyType: LoginPageType,
    private val isAppLogin: () -> Boolean,
    private val recaptchaClient: LoginSessionStore,
) {

    /**
     * Sends the typed code with verifyType's value and a fresh store token; the safe call on the
     * response yields null when the service returns no response.
     */
    suspend fun confirmNormalVerifyCode(code: String): LoginReturnCode? {
        val response = ApiClientCoroutines.loginApiService.confirmTorlaNixMemberVerifyCode(
            countryCode,
            appType,
            cellPhone,
            appId,
            code,
            verifyType.value,
            "AndroidApp",
            "Mobile",
            recaptchaClient.getToken()
        )
        return response?.body()
    }

    /**
     * Sends both the stored third-party token and the typed code, plus the version name; a null
     * loginCallback sends its four fields as null.
     */
    suspend fun confirmThirdPartyVerifyCode(code: String, loginCallback: LoginCallback?): LoginReturnCode? {
        val response = ApiClientCoroutines.loginApiService.confirmThirdpartyMemberVerifyCode(
            countryCode,
            appType,
            cellPhone,
            appId,
            thirdPartyToken,
            code,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isAppLogin(),
            loginCallback?.sourceType,
            loginCallback?.bindingCode,
            loginCallback?.email,
            loginCallback?.openId
        )

        return response?.body()
    }

    /**
     * Requests a new code by message, sending resendVerifyType rather than verifyType, together
     * with a fresh store token.
     */
    suspend fun resendVerifyCode(code: String): LoginReturnCode? {
        val response = ApiClientCoroutines.loginApiService.resendVerifyCodeKt(
            countryCode,
            appType,
            cellPhone,
            appId,
            code,
            resendVerifyType.value,
            "AndroidApp",
            "Mobile",
            recaptchaClient.getToken()
        )
        return response.body()
    }

    /**
     * Voice variant of the resend; unlike the message resend, it sends neither the client labels
     * nor a store token.
     */
    suspend fun resendVerifyCodeUseVoice(code: String): LoginReturnCode? {
        val response = ApiClientCoroutines.loginApiService.resendVerifyCodeUseVoiceKt(
            countryCode,
            appType,
            cellPhone,
            appId,
            code,
            resendVerifyType.value
        )
        return response.body()
    }

    suspend fun confirmFacebookVerifyCode(
        facebookUserId: String,
        facebookAccessToken: String,
        callback: LoginCallback?
    ): LoginReturnCode? {
        // isAppLogin goes out as the opt-in. With a null callback, all four binding fields are
        // sent as null.
        val response = ApiClientCoroutines.loginApiService.confirmFacebookMemberVerifyCode(
            countryCode,
            appType,
            cellPhone,
            appId,
            facebookUserId,
            facebookAccessToken,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isAppLogin(),
            callback?.sourceType,
            callback?.bindingCode,
            callback?.email,
            callback?.openId
        )

        return response.body()
    }

    /**
     * Sends only the LINE user id, with no typed code or token, plus a fixed login-source label
     * beside the client labels.
     */
    suspend fun confirmLineVerifyCode(
        lineUserId: String,
        loginCallback: LoginCallback?
    ): LoginLineConfirmCodeResult {
        val response = ApiClientCoroutines.loginApiService.confirmLineMemberVerifyCode(
            countryCode,
            appType,
            cellPhone,
            appId,
            lineUserId,
            "AndroidApp",
            "Mobile",
            "AppLineLogin",
            mVersionName,
            isAppLogin(),
            loginCallback?.sourceType,
            loginCallback?.bindingCode,
            loginCallback?.email,
            loginCallback?.openId
        )

        // Unlike the other calls, this returns a non-null result; an empty one without a body.
        return response.body() ?: LoginLineConfirmCodeResult()
    }
}
