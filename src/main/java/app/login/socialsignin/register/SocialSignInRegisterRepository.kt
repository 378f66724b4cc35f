package app.login.socialsignin.register

import app.api.coroutines.ApiClientCoroutines
import app.login.checksum.page.LoginPageType
import app.ui.helper.UiHelper
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult

/**
 * Repository for social sign in register.
 */
class SocialSignInRegisterRepository(
    val mAccessToken: String,
    val memberTypeId: Int,
    verifyType: LoginPageType
) {

    /**
     * Creates facebook member register request and gets loginReturnCode.
     *
     * @param memberId The member ID.
     * @param memberType The member type.
     * @param memberEmail The member email.
     * @return the loginReturnCode from facebook register request.
     */
    suspend fun createFacebookRegisterRequest(
        memberId: String,
        memberType: Int,
        memberEmail: String,
    ): LoginReturnCode = UiHelper.unwrapResponse(
        ApiClientCoroutines.loginApiService.createFacebookMemberRegisterRequest(
            mAccessToken, memberId, memberType, memberEmail, memberTypeId
        )
    )

    /**
     * Creates line member register request and gets line register result.
     *
     * @param memberId The member ID.
     * @param memberType The member type.
     * @param memberEmail The member email.
     * @return the register result from line register request.
     */
    suspend fun createLineRegisterRequest(
        memberId: String,
        memberType: Int,
        memberEmail: String,
    ): LoginReturnResult = UiHelper.unwrapResponse(
        ApiClientCoroutines.loginApiService.createLineMemberRegisterRequest(
            memberId, memberType, memberEmail, memberTypeId, mAccessToken, "AppLineLogin"
        )
    )
}
