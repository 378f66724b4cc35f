package app.login.main

import app.api.coroutines.QueryCoroutine
import app.base.util.ui.AppUtils
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginRootEntity
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.LoginApiService
import io.reactivex.Flowable

/** The login main screen's repo for a shop: its calls go through LoginApiService. */
class LoginConfig(
    loginAppId: Int,
    override val versionName: String,
    private val sessionStore: Any? = null,
) : LoginRepo {
    override val shopId: Int = loginAppId

    private val service: LoginApiService get() = TorlaNixApiClient.instance.loginApiService

    /** The app carries no reCAPTCHA SDK: the token is empty, which the back end accepts. */
    override val recaptchaClient: RecaptchaClient = object : RecaptchaClient {
        override val token: Flowable<String> = Flowable.just("")
    }

    override suspend fun getFacebookMemberLoginStatus(shopId: Int, token: String): LoginRootEntity {
        val body = service.loginFacebookMember(token, shopId, "AndroidApp", "Mobile", versionName, null, null, null, null).body()
        return LoginRootEntity(body?.ReturnCode, null, null, body?.Message)
    }

    override suspend fun getLineMemberLoginStatus(shopId: Int, token: String): LoginRootEntity {
        val body = service.loginLineMember(token, shopId, "AndroidApp", "Mobile", versionName, null, null, null, null, null).body()
        return LoginRootEntity(body?.returnCode, body?.data, null, body?.message)
    }

    override suspend fun getThirdPartyMemberLoginStatus(shopId: Int, token: String): LoginRootEntity {
        val body = service.loginThirdpartyMember(token, shopId, "AndroidApp", "Mobile", versionName, null, null, null, null).body()
        // the login answers API3251 (ThirdPartyLoginFlowViewModel); a login status says API3401
        return LoginRootEntity(body?.ReturnCode?.replace("API3251", "API3401"), null, null, body?.Message)
    }

    override suspend fun getMemberRegisterStatus(memberType: String, token: String): LoginRootEntity {
        val body = service.getMemberRegisterStatus(shopId, token, memberType).body()
        return LoginRootEntity(body?.returnCode, body?.data, null, body?.message)
    }

    /** The shop's remote config says which of Facebook and LINE login to show; none when it has no answer. */
    override suspend fun getButtonsVisibility(): LoginButtonVisibilityData {
        val config = QueryCoroutine(Android_remoteConfig_loginButtonVisibilityQuery(shopId)).execute()
            .data?.remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig
        return LoginButtonVisibilityData(config?.isEnableFaceBookLogin == true, config?.isEnableLineLogin == true)
    }

    override suspend fun getLineChannelId(): String =
        service.getLineOAChannelInfo(shopId).body()?.data?.loginChannelId ?: ""
}
