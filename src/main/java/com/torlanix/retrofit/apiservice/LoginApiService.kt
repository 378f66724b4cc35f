/*
 * Declares the Retrofit endpoints for member authentication: registration status checks,
 * requesting, confirming and resending verification codes, finishing registration, logging in,
 * resetting or changing the password, keeping the session alive and logging out, for phone-number,
 * Facebook, LINE and generic third-party accounts. Most calls are form-encoded POSTs whose fields
 * are written in parameter order, and Retrofit leaves out any field whose value is null, so
 * nullable arguments vanish from the body rather than being sent empty. Non-suspend methods return
 * an RxJava Flowable, while suspend methods return retrofit2.Response. Several endpoints are
 * declared once in each style, and the suspend copy carries a Kt suffix.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApiService {
    /**
     * Returns a Flowable of the parsed body; with Retrofit's RxJava adapter a non-2xx status
     * arrives as an error signal, unlike the Response-returning suspend calls that hand back the
     * status for inspection.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ChangeNineYiMemberPassword")
    fun changeTorlaNixMemberPassword(
        @Field("oldPassword") oldPassword: String?,
        @Field("newPassword") newPassword: String?,
        @Field("shopId") shopId: Int
    ): Flowable<LoginReturnCode?>

    /**
     * isOptIn is a non-null Boolean and is always sent as true or false, while the four trailing
     * location and referral fields are nullable and are omitted when null.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode")
    suspend fun confirmFacebookMemberVerifyCode(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("code") code: String?,
        @Field("token") token: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * Compared with the Facebook confirm call, this one sends targetPageType instead of token and
     * parses the body as LoginLineConfirmCodeResult rather than LoginReturnCode.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ConfirmLineMemberVerifyCode")
    suspend fun confirmLineMemberVerifyCode(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("code") code: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("targetPageType") targetPageType: String?,
        @Field("appVer") appVer: String?,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginLineConfirmCodeResult>

    /**
     * Sends verifyType and reCaptchaToken, and none of the appVer, opt-in or location fields that
     * the other confirm calls include.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode")
    suspend fun confirmTorlaNixMemberVerifyCode(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("code") code: String?,
        @Field("verifyType") verifyType: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?
    ): Response<LoginReturnCode>

    /**
     * Has the same field set as the Facebook confirm call, except that authSessionToken replaces
     * token and sits before code.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmThirdpartyMemberVerifyCode")
    suspend fun confirmThirdpartyMemberVerifyCode(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("authSessionToken") authSessionToken: String?,
        @Field("code") code: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * Here token comes first in the parameter list, unlike the Facebook confirm call where it
     * follows code.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest")
    suspend fun createFacebookMemberRegisterRequest(
        @Field("token") token: String?,
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int
    ): Response<LoginReturnCode>

    /**
     * Returns LoginReturnResult, the same model as the LINE login and member status calls, rather
     * than LoginReturnCode.
     */
    @FormUrlEncoded
    @POST("/webapi/AuthV4/CreateLineMemberRegisterRequest")
    suspend fun createLineMemberRegisterRequest(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String?,
        @Field("targetPageType") targetPageType: String?
    ): Response<LoginReturnResult>

    /**
     * Sends only the phone identity and shopId, with no source, device or reCaptchaToken fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest")
    fun createTorlaNixMemberRegisterRequest(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int
    ): Flowable<LoginReturnCode?>

    /**
     * Unlike the plain register request, this one also sends source, device and reCaptchaToken.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest")
    fun createTorlaNixMemberResetPasswordRequest(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?
    ): Flowable<LoginReturnCode?>

    /**
     * This is the only Flowable here typed with the shared ReturnCode model rather than a
     * login-specific one.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateThirdpartyMemberRegisterRequest")
    fun createThirdpartyMemberRegisterRequest(
        @Field("authSessionToken") authSessionToken: String?,
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int
    ): Flowable<ReturnCode?>

    /**
     * Carries the same opt-in and referral fields as the confirm calls, plus password, which is
     * sent as an ordinary form field.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberRegister")
    suspend fun finishTorlaNixMemberRegister(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("password") password: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * The Kotlin names empId, clickDate and typeDef differ from their form keys, so callers using
     * named arguments must use these names, while the server still receives locationEmployeeId,
     * linkClickedTime and appRefereeSourceTypeDef.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberResetPassword")
    fun finishTorlaNixMemberResetPassword(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("password") password: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String?,
        @Field("appRefereeSourceTypeDef") typeDef: String?
    ): Flowable<LoginReturnCode?>

    /**
     * Same endpoint and fields as finishTorlaNixMemberResetPassword above, but here password comes
     * before shopId in the parameter list, so positional calls moved between the two must reorder
     * their arguments.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberResetPassword")
    suspend fun finishTorlaNixMemberResetPasswordKt(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("password") password: String?,
        @Field("shopId") shopId: Int,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * Keyed only by the Facebook token and shopId, with no phone fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetFacebookMemberRegisterStatus")
    fun getFacebookMemberRegisterStatus(
        @Field("token") token: String?,
        @Field("shopId") shopId: Int
    ): Flowable<LoginReturnCode?>

    /**
     * A plain GET with shopId as a query value, so unlike most calls here it needs no form
     * encoding.
     */
    @GET("/webapi/Line/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(
        @Query("shopId") shopId: Int
    ): Response<LoginLineInfo>

    /**
     * memberIdentity and memberType are nullable strings and are left out of the form when null.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/GetMemberRegisterStatus")
    suspend fun getMemberRegisterStatus(
        @Field("shopId") shopId: Int,
        @Field("memberIdentity") memberIdentity: String?,
        @Field("memberType") memberType: String?
    ): Response<LoginReturnResult>

    /**
     * shopId comes first here, and countryProfileId is a nullable String rather than the non-null
     * Int the other calls take, so a null drops that field from the body.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetNineYiMemberRegisterStatus")
    fun getTorlaNixMemberRegisterStatus(
        @Field("shopId") shopId: Int,
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: String?,
        @Field("cellPhone") cellPhone: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?
    ): Flowable<LoginReturnCode?>

    /**
     * Sends verifyType alone, with no shopId or phone fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetPhoneDialVerifyStatus")
    fun getPhoneDialVerifyStatus(
        @Field("verifyType") verifyType: String?
    ): Flowable<LoginReturnCode?>

    /**
     * device is the only other field, and the parsed body is a ThirdPartyAuthInfoRoot.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetShopThirdpartyAuthInfo")
    fun getShopThirdpartyAuthInfo(
        @Field("shopId") shopId: Int,
        @Field("device") device: String?
    ): Flowable<ThirdPartyAuthInfoRoot?>

    /**
     * Sends loginId and password directly and, like the token variant below, declares the non-null
     * element type LoginThirdPartyReturnCode.
     */
    @FormUrlEncoded
    @POST("/webapi/AuthV3/GetThirdpartyMemberRegisterStatus")
    fun getThirdpartyMemberRegisterStatus(
        @Field("loginId") loginId: String?,
        @Field("password") password: String?,
        @Field("shopId") shopId: Int
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * This is the RxJava form of the same endpoint as
     * getThirdpartyMemberRegisterStatusWithTokenKt, so a change to the server's fields has to be
     * made in both declarations.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken")
    fun getThirdpartyMemberRegisterStatusWithToken(
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * The suspend twin of the call above, with identical fields in identical order, returns a
     * Response so the HTTP status can be inspected.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken")
    suspend fun getThirdpartyMemberRegisterStatusWithTokenKt(
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?
    ): Response<LoginThirdPartyReturnCode>

    /**
     * Sends no parameters or body at all.
     */
    @GET("/webapi/AuthV4/KeepAlive")
    suspend fun keepSessionAlive(): Response<LoginReturnCode>

    /**
     * Unlike the Facebook confirm call, this sends no phone fields and no isOptIn.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginFacebookMember")
    suspend fun loginFacebookMember(
        @Field("token") token: String?,
        @Field("shopId") shopId: Int,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * targetPageType sits between appVer and locationId here, so positional callers must follow
     * this order rather than the Facebook login's.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/LoginLineMember")
    suspend fun loginLineMember(
        @Field("accessToken") accessToken: String?,
        @Field("shopId") shopId: Int,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("targetPageType") targetPageType: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnResult>

    /**
     * This is the only login call that sends reCaptchaToken and password together.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginNineYiMember")
    suspend fun loginTorlaNixMember(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("password") password: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    /**
     * Same shape as the Facebook login, with authSessionToken in place of token.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginThirdpartyMember")
    suspend fun loginThirdpartyMember(
        @Field("authSessionToken") authSessionToken: String?,
        @Field("shopId") shopId: Int,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("appVer") appVer: String?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") locationEmployeeId: Int?,
        @Field("linkClickedTime") linkClickedTime: String?,
        @Field("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String?
    ): Response<LoginReturnCode>

    @GET("/webapi/Auth/Logout")
    suspend fun logout(
        @Header("content-type") contentType: String?
    ): Response<String>

    /**
     * Same endpoint and field order as resendVerifyCodeKt; the two differ only in returning a
     * Flowable versus a suspend Response.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ResendVerifyCode")
    fun resendVerifyCode(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String?,
        @Field("verifyType") verifyType: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?
    ): Flowable<LoginReturnCode?>

    /**
     * The nullable memberType, verifyType, source, device and reCaptchaToken are each dropped from
     * the form when null.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ResendVerifyCode")
    suspend fun resendVerifyCodeKt(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String?,
        @Field("verifyType") verifyType: String?,
        @Field("source") source: String?,
        @Field("device") device: String?,
        @Field("reCaptchaToken") reCaptchaToken: String?
    ): Response<LoginReturnCode>

    /**
     * Posts to the AuthV4 voice endpoint and, unlike the text resend, sends no source, device or
     * reCaptchaToken.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ResendVerifyCodeUseVoice")
    fun resendVerifyCodeUseVoice(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String?,
        @Field("verifyType") verifyType: String?
    ): Flowable<LoginReturnCode?>

    /**
     * Suspend twin of the voice resend above, with the same six fields in the same order.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ResendVerifyCodeUseVoice")
    suspend fun resendVerifyCodeUseVoiceKt(
        @Field("countryCode") countryCode: String?,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String?,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String?,
        @Field("verifyType") verifyType: String?
    ): Response<LoginReturnCode>

    // login main screen (loginui): the shop's registration toggle and the login page's ad template.
    @GET("/webapi/AuthV3/GetRegistrationSettingToggle")
    fun getRegistrationSettingToggle(
        @Query("shopId") shopId: Int
    ): Flowable<com.torlanix.data.model.login.RegistrationSettingToggle?>

    /**
     * The result is an ArrayList of LayoutTemplateData, and a null useType leaves that query
     * parameter out.
     */
    @GET("/webapi/LayoutTemplateData/GetLayoutTemplateDataList")
    fun getLayoutTemplateData(
        @Query("shopId") shopId: Int,
        @Query("useType") useType: String?
    ): Flowable<ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>?>
}
