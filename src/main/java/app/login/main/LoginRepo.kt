package app.login.main

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginRootEntity
import io.reactivex.Flowable

/** What the login main screen asks of the back end beyond the Rx calls of TorlaNixApiClient. */
interface LoginRepo {
    val shopId: Int
    val versionName: String
    val recaptchaClient: RecaptchaClient

    suspend fun getFacebookMemberLoginStatus(shopId: Int, token: String): LoginRootEntity
    suspend fun getLineMemberLoginStatus(shopId: Int, token: String): LoginRootEntity
    suspend fun getThirdPartyMemberLoginStatus(shopId: Int, token: String): LoginRootEntity
    suspend fun getMemberRegisterStatus(memberType: String, token: String): LoginRootEntity
    suspend fun getButtonsVisibility(): LoginButtonVisibilityData
    /** The shop's LINE login channel id; "" when it has none. */
    suspend fun getLineChannelId(): String
}

/** Gives the reCAPTCHA token the register-status and reset calls carry. */
interface RecaptchaClient {
    val token: Flowable<String>
}
