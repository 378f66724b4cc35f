package app.login.repository

import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.base.config.LoginType
import app.base.config.thirdparty.LoginCallback
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode

/** Finishes a phone's register or password reset with the password the member set. */
class LoginRepository {
    suspend fun finishRegister(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, versionName: String, isOptIn: Boolean): LoginReturnCode? =
        ApiClientCoroutines.loginApiService.finishTorlaNixMemberRegister(
            countryCode, countryProfileId, cellPhone, AppConfig.getShopId(), password, "AndroidApp", "Mobile", versionName, isOptIn, null, null, null, null
        ).body()

    suspend fun finishResetPassword(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, versionName: String): LoginReturnCode? =
        ApiClientCoroutines.loginApiService.finishTorlaNixMemberResetPasswordKt(
            countryCode, countryProfileId, cellPhone, password, AppConfig.getShopId(), "AndroidApp", "Mobile", versionName, null, null, null, null
        ).body()

    /** The shop account's register status of an access token (the SSO login). */
    suspend fun thirdPartyLoginCode(accessToken: String): LoginThirdPartyReturnCode? =
        ApiClientCoroutines.loginApiService.getThirdpartyMemberRegisterStatusWithTokenKt(
            AppConfig.getShopId(), accessToken, "AndroidApp", "Mobile", AppConfig.getAppVersion()
        ).body()

    /** Logs the shop account's member in with the session token its status gave. */
    suspend fun loginWithThirdParty(authSessionToken: String, callback: LoginCallback?): LoginReturnCode? =
        ApiClientCoroutines.loginApiService.loginThirdpartyMember(
            authSessionToken, AppConfig.getShopId(), "AndroidApp", "Mobile", AppConfig.getAppVersion(), null, null, null, null
        ).body()
}

/** A login the back end accepted: how, and the referral it came with (ThirdPartyLoginFlowViewModel). */
data class LoginResult(val response: LoginType, val params: LoginCallback?)
