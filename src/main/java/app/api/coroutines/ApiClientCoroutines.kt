/*
 * Holds the shared Retrofit services and Apollo clients in one singleton and wraps selected
 * endpoints as suspend functions. Most wrappers call one service method with their arguments and
 * pass the raw response through UiHelper.unwrapResponse to return the typed model.
 * getShopIntroduction instead returns the CDN response as is, and queryBrandIdentity runs a
 * QueryCoroutine. Every lateinit client must be assigned before its first use, since reading an
 * unassigned lateinit property throws UninitializedPropertyAccessException.
 */
package app.api.coroutines

import app.ui.helper.UiHelper
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnServiceKt
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.apollographql.apollo.ApolloClient as b

object ApiClientCoroutines {
    /**
     * Serves the promotion calls and the shop introduction, and ShopIntroductionFetcher reads it
     * too.
     */
    lateinit var cdnClient: CdnServiceKt
    lateinit var loginApiService: LoginApiService
    lateinit var dynamicApiService: DynamicApiService
    lateinit var appCdnService: AppCdnServiceKt
    lateinit var api2Service: Api2Service
    /**
     * Used for invite history, invite promo codes and user-scope matching, and by
     * MemberRetailStoreFetcher for the selected retail store.
     */
    lateinit var webApiClient: WebApiServiceKt
    /**
     * The Apollo clients use the alias b for ApolloClient and, like the services above, have no
     * default value.
     */
    lateinit var bffClient: b
    lateinit var bffCdnClient: b
    lateinit var bffPersistedQueryClient: b
    lateinit var bffPersistedQueryCdnClient: b

    @JvmField
    var webApiRetrofitA: b? = null
    @JvmField
    var cdnRetrofitB: b? = null
    @JvmField
    var loginRetrofitC: b? = null
    @JvmField
    var apiRetrofitD: b? = null


    /**
     * userId is a String here but a Long in the promo-code calls, and start and end are passed on
     * unchanged.
     */
    suspend fun getInviteHistory(userId: String, page: Int, pageSize: Int, start: Long, end: Long): InviteHistoryResponse {
        val response = webApiClient.getInviteHistory(userId, page, pageSize, start, end)
        return UiHelper.unwrapResponse(response)
    }

    suspend fun getInvitePromoCode(userId: Long, shopId: Long): InvitePromoCodeResponse {
        val response = webApiClient.getInvitePromoCode(userId, shopId)
        return UiHelper.unwrapResponse(response)
    }

    suspend fun getInvitePromoCodeDetail(userId: Long, shopId: Long): InvitePromoCodeDetailResponse {
        val response = webApiClient.getInvitePromoCodeDetail(userId, shopId)
        return UiHelper.unwrapResponse(response)
    }

    /**
     * Returns an OuterPoint, but the data comes from the dynamic service's getFamilyPoint
     * endpoint.
     */
    suspend fun getOuterPoint(userId: String): OuterPoint {
        val response = dynamicApiService.getFamilyPoint(userId)
        return UiHelper.unwrapResponse(response)
    }

    suspend fun getPromotionAdditionalInfo(id: Int, shopId: Int): PromotionAdditionalInfoResponse {
        // shopId is passed before id, the reverse of this method's parameter order, and the third
        // argument is always the literal list.
        val response = cdnClient.getPromotionAdditionalInfo(shopId, id, "list")
        return UiHelper.unwrapResponse(response)
    }

    /**
     * type is a Long while the ids are Int, and each argument is passed on in the same order.
     */
    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int, memberId: Int, platform: String, type: Long): PromotionEngineDetail {
        val response = cdnClient.getPromotionEngineDetail(shopId, promotionId, memberId, platform, type)
        return UiHelper.unwrapResponse(response)
    }

    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        val response = cdnClient.getPromotionTabList(shopId)
        return UiHelper.unwrapResponse(response)
    }

    /**
     * Goes to the web API, while the other promotion-engine call goes to cdnClient.
     */
    suspend fun isMatchedUserScopes(
        shopId: Int,
        promotionId: Int
    ): PromotionEngineIsMatchedUserScopesReturnCode {
        val response = webApiClient.isMatchedUserScopes(shopId, promotionId)
        return UiHelper.unwrapResponse(response)
    }

    /** The shop introduction as the CDN answers it (ShopMainRepo checks the status). */
    suspend fun getShopIntroduction(shopId: Int) = cdnClient.getShopIntroduction(shopId)

    /** The O2O brand identity links (ShopMainRepo.getBrandIdentity). */
    suspend fun queryBrandIdentity(query: BrandIdentityQuery) = QueryCoroutine(query).execute()
}
