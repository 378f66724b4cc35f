package app.login.checksum

import app.api.coroutines.ApiClientCoroutines
import app.api.login.LoginCallback
import app.login.checksum.model.LoginPageType
import app.login.recaptcha.LoginSessionStore
import app.ui.helper.toLineResult
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode

/**
 * Every request reuses these constructor values, so a different phone number or country code needs
 * a new instance.
 */
internal class ChecksumRepository(
    private val appId: Int,
    private val mVersionName: String,
    private val countryCode: String,
    private val appType: Int,
    private val cellPhone: String,
    private val thirdPartyToken: String,
    private val verifyType: LoginPageType,
    private val resendVerifyType: LoginPageType,
    private val isAppLogin: Boolean,
    private val recaptchaClient: LoginSessionStore,
) {

    suspend fun confirmNormalVerifyCode(code: String): LoginReturnCode? {
        // The recaptcha token is read at call time, so each request sends whatever the store holds
        // at that moment.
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
        // Null when either no response came back or it had no body.
        return response?.body()
    }

    /**
     * Sends the stored third-party token instead of a verify type or a recaptcha token.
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
            isAppLogin,
            loginCallback?.sourceType,
            loginCallback?.bindingCode,
            loginCallback?.email,
            loginCallback?.openId
        )

        return response?.body()
    }

    suspend fun resendVerifyCode(code: String): LoginReturnCode? {
        // Resends send resendVerifyType, while confirmNormalVerifyCode sends verifyType; the two
        // may differ.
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

    suspend fun resendVerifyCodeUseVoice(code: String): LoginReturnCode? {
        // Unlike the SMS resend, this call sends no client, platform or recaptcha token.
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
        // isAppLogin goes out as isGetCookie. With a null callback, all four binding fields are
        // sent as null.
        val response = ApiClientCoroutines.loginApiService.confirmFacebookMemberVerifyCode(
            countryCode = countryCode,
            appType = appType,
            cellPhone = cellPhone,
            appId = appId,
            facebookUserId = facebookUserId,
            facebookAccessToken = facebookAccessToken,
            client = "AndroidApp",
            platform = "Mobile",
            versionName = mVersionName,
            isGetCookie = isAppLogin,
            sourceType = callback?.sourceType,
            bindingCode = callback?.bindingCode,
            email = callback?.email,
            openId = callback?.openId
        )

        return response.body()
    }

    suspend fun confirmLineVerifyCode(
        lineUserId: String,
        loginCallback: LoginCallback?
    ): LoginLineConfirmCodeResult {
        val response = ApiClientCoroutines.loginApiService.confirmLineMemberVerifyCode(
            countryCode = countryCode,
            appType = appType,
            cellPhone = cellPhone,
            appId = appId,
            lineUserId = lineUserId,
            client = "AndroidApp",
            platform = "Mobile",
            allocation = "AppLineLogin",
            versionName = mVersionName,
            isGetCookie = isAppLogin,
            sourceType = loginCallback?.sourceType,
            bindingCode = loginCallback?.bindingCode,
            email = loginCallback?.email,
            openId = loginCallback?.openId
        )

        // Unlike the other calls, this returns a non-null result built from the whole response
        // rather than a nullable body.
        return response.toLineResult()
    }
}
