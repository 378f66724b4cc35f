package app.login.repository

import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import com.torlanix.data.model.login.LoginReturnCode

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
}
