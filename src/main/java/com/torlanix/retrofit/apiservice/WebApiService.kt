/*
 * Declares a Retrofit service whose suspend methods each map one HTTP call on the shop web API to
 * a typed result. The calls cover member orders and locations, info-module articles, videos and
 * albums, promo and invite codes, app notifications, the shopping cart, tracked sale pages, VIP
 * and CRM member data, and payment info. Every method returns Response<T>, so a non-2xx status
 * comes back as a Response with isSuccessful false rather than as an exception, while transport
 * failures still throw from the suspending call. The methods hold no state of their own, so they
 * can be called from any coroutine in any order.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cytero.DispatchCodeResponse
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.data.model.infomodule.videolist.VideoModule
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.PhantomMember
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.px.AddressBookRemove
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.px.MemberLocation
import com.torlanix.data.model.px.MemberSelectedRetailStore
import com.torlanix.data.model.px.NearbyLocations
import com.torlanix.data.model.px.ShoppingPrice
import com.torlanix.data.model.px.TelriNexStatus
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.salepage.TelreMexByIds
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.shoppingcart.PaymentInfoResponse
import com.torlanix.data.model.shoppingcart.ShoppingCartPreviewData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation through Retrofit.create. Paths beginning with "/" resolve
 * against the host root, while the few without one resolve relative to the base URL's path.
 */
interface WebApiServiceKt {

    @GET("/webapi/MemberTelriNex/GetActiveOrders")
    suspend fun getTelriNexStatus(
        @Query("shopId") shopId: Int
    ): Response<TelriNexStatus>

    /**
     * isRetailStoreUse is sent as the literal query value "true" or "false".
     */
    @GET("/webapi/MemberLocationV2/GetMemberLocationList")
    suspend fun getMemberLocationList(
        @Query("shopId") shopId: Int,
        @Query("isRetailStoreUse") isRetailStoreUse: Boolean
    ): Response<MemberLocation>

    @GET("/webapi/InfoModuleV2/GetArticleDetail")
    suspend fun getArticleDetail(
        @Query("articleId") articleId: Int
    ): Response<InfoModuleArticleDetail>

    /**
     * The article, video and album list calls share the startIndex/maxCount pair. Values are sent
     * as given with no range check here, so a zero or negative maxCount reaches the server
     * unchanged.
     */
    @GET("/webapi/InfoModuleV2/GetArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<ArticleModule>

    @GET("/webapi/InfoModuleV2/GetVideoDetail")
    suspend fun getVideoDetail(
        @Query("videoId") videoId: Int
    ): Response<InfoModuleVideoDetail>

    @GET("/webapi/InfoModuleV2/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<VideoModule>

    @GET("/webapi/InfoModuleV2/GetAlbumDetail")
    suspend fun getAlbumDetail(
        @Query("albumId") albumId: Int
    ): Response<InfoModuleAlbumDetail>

    @GET("/webapi/InfoModuleV2/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<AlbumModule>

    @POST("/WebApi/PromoCode/DispatchPromoCode?source=AndroidApp")
    suspend fun dispatchPromoCode(
        @Query("ShopId") shopId: Int,
        @Query("Code") code: String,
        @Query("GUID") guid: String,
        @Query("SupportVersion") supportVersion: Int,
        @Query("PromotionSupportVersion") promotionSupportVersion: Int
    ): Response<DispatchCodeResponse>

    /**
     * Unlike the form-encoded token update below, this sends the whole map as the request body,
     * serialized by the converter on the Retrofit instance. Keys go out exactly as the caller puts
     * them in the map.
     */
    @POST("/webapi/APPNotification/APPRegister")
    suspend fun getNotifyRegisterRequest(
        @Body queryMap: MutableMap<String, String>
    ): Response<ReturnCode>

    @FormUrlEncoded
    @POST("/webapi/APPNotification/UpdateToken")
    suspend fun getNotifyUpdateTokenRequest(
        @Field("GUID") guid: String,
        @Field("token") token: String,
        @Field("advertisingId") advertisingId: String,
        @Field("appVer") appVer: String
    ): Response<ReturnCode>

    /**
     * salePageId and the SKU id are Long while shopId and qty are Int. The trailing slash is part
     * of the request URL as written.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/InsertItem/")
    suspend fun getAddToShoppingCart(
        @Field("shopId") shopId: Int,
        @Field("salePageId") salePageId: Long,
        @Field("saleProductSKUId") saleProductSkuId: Long,
        @Field("qty") qty: Int,
        @Field("OptionalTypeDef") optionalTypeDef: String,
        @Field("OptionalTypeId") optionalTypeId: Int
    ): Response<ReturnCode>

    /**
     * Adding a trace sends the ids as String form fields, while deleting one (below) sends them as
     * Int query parameters. Callers have to convert to the matching type for each call.
     */
    @FormUrlEncoded
    @POST("/webapi/TraceTelreMex/InsertItem/")
    suspend fun getTraceSalePageInsertItem(
        @Field("salePageId") salePageId: String,
        @Field("shopId") shopId: String
    ): Response<String>

    @POST("/webapi/TraceTelreMex/DeleteItem/")
    suspend fun deleteTraceItem(
        @Query("salePageId") salePageId: Int,
        @Query("shopId") shopId: Int
    ): Response<String>

    /**
     * ids travels as a single query value, so the caller must join the ids into one string.
     * Retrofit URL-encodes any separator characters in it.
     */
    @POST("/webapi/SalePage/GetSalepageDataByIds/")
    suspend fun getSalePageDataByIds(
        @Query("ids") ids: String
    ): Response<TelreMexByIds>

    /**
     * The three present-status calls take the same shopId/appVer pair and return PresentStatus.
     * They differ only in endpoint and all send an empty POST body.
     */
    @POST("/webapi/VipMember/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    @POST("/webapi/VipMember/GetNonVIPOpenCardPresentStatus")
    suspend fun getNonVIPOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    @POST("/webapi/VipMember/GetOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    /**
     * A null empId drops the empId parameter from the query entirely instead of sending an empty
     * value. The other five parameters are always sent.
     */
    @GET("/webapi/AppReferee/InsertAppReferee")
    suspend fun insertAppReferee(
        @Query("guid") guid: String,
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int,
        @Query("empId") empId: Int?,
        @Query("isRequireLogin") isRequireLogin: Boolean,
        @Query("appRefereeSourceTypeDef") appRefereeSourceTypeDef: String
    ): Response<RefereeInsert>

    /**
     * Both ids are substituted into the path. For example, shopId 12 and promotionId 345 give
     * .../IsMatchedUserScopes/12/345.
     */
    @GET("/webapi/PromotionEngine/IsMatchedUserScopes/{shopId}/{promotionId}")
    suspend fun isMatchedUserScopes(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    @GET("/webapi/ShoppingCartV4/GetShoppingCartPreviewTypeMapping")
    suspend fun getShoppingCartPreviewTypeMapping(
        @Query("ShopId") shopId: Int
    ): Response<ShoppingCartPreviewData>

    /**
     * This path has no leading slash, so it resolves relative to the base URL path instead of the
     * host root.
     */
    @GET("webapi/ShoppingCartV4/GetShoppingCartAmountPreview")
    suspend fun getCurrentShoppingPrice(
        @Query("ShopId") shopId: Int,
        @Query("ServiceType") serviceType: String
    ): Response<ShoppingPrice>

    @GET("/webapi/RetailStore/HadSelectedService")
    suspend fun getMemberSelectedRetailStore(
        @Query("shopId") shopId: Int,
    ): Response<MemberSelectedRetailStore>

    @POST("/webapi/SalePage/GetSalePageRealTimeData/{productId}")
    suspend fun getSalePageRealTimeData(
        @Path("productId") productId: Int
    ): Response<SalePageRealTimeData>

    /**
     * The values go in a form body rather than in the query, and isBinding is written as "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("/webapi/VipMember/GetVipInfo")
    suspend fun getVipInfo(
        @Field("shopId") shopId: Int,
        @Field("isBinding") isBinding: Boolean
    ): Response<VipMemberDataRoot>

    /**
     * This call takes no parameters, and the POST goes out with an empty body.
     */
    @POST("/webapi/MemberV2/IsPhantomMember")
    suspend fun getIsPhantomMember(): Response<PhantomMember>

    @POST("/webapi/CrmMember/GetCrmMemberTier/{shopId}")
    suspend fun getCrmMemberTier(
        @Path("shopId") shopId: Int
    ): Response<CrmMemberTierData>

    /**
     * The invite calls take Long ids, unlike the Int shopId used elsewhere. Their relative paths
     * resolve under the base URL path.
     */
    @GET("webapi/MemberInvite/InviteDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("ShopId") shopId: Long,
        @Query("PromotionEngineId") promotionEngineId: Long
    ): Response<InvitePromoCodeDetailResponse>

    @FormUrlEncoded
    @POST("webapi/MemberInvite/Inviter")
    suspend fun getInvitePromoCode(
        @Field("ShopId") shopId: Long,
        @Field("MemberId") memberId: Long
    ): Response<InvitePromoCodeResponse>

    /**
     * Skip and Count are passed through as form fields without checks, and Type is a free String
     * sent unchanged.
     */
    @FormUrlEncoded
    @POST("webapi/MemberInvite/InviteHistory")
    suspend fun getInviteHistory(
        @Field("Type") type: String,
        @Field("Skip") skip: Int,
        @Field("Count") count: Int,
        @Field("ShopId") shopId: Long,
        @Field("MemberId") memberId: Long
    ): Response<InviteHistoryResponse>

    @GET("/webapi/Activity/GetActivityDetail/{activityId}")
    suspend fun getActivityDetail(
        @Path("activityId") activityId: Int,
        @Query("shopId") shopId: Int
    ): Response<ActivityDetail>

    /**
     * shopId goes in the URL query while MemberLocationId goes in the form body, so a single call
     * carries both.
     */
    @FormUrlEncoded
    @POST("/webapi/MemberLocationV2/RemoveMemberLocation")
    suspend fun removeMemberLocation(
        @Query("shopId") shopId: Int,
        @Field("MemberLocationId") memberLocationId: Long
    ): Response<AddressBookRemove>

    /**
     * A null Latitude or Longitude is left out of the form body, which leaves Address as the only
     * location field sent.
     */
    @FormUrlEncoded
    @POST("webapi/LocationV2/GetNearbyLocations")
    suspend fun getNearbyLocationStore(
        @Field("ShopId") shopId: Int,
        @Field("Address") address: String,
        @Field("IsEnabledRetailStore") isEnabledRetailStore: Boolean,
        @Field("TakeCount") takeCount: Int,
        @Field("Latitude") latitude: Double?,
        @Field("Longitude") longitude: Double?
    ): Response<NearbyLocations>

    /**
     * CurrentLocation and MemberLocationId are optional, and each one that is null is omitted from
     * the form body. IsCheckDistance is always sent.
     */
    @FormUrlEncoded
    @POST("/webapi/LocationV2/ArrangeAvailableLocation")
    suspend fun arrangeAvailableLocation(
        @Field("Address") address: String,
        @Field("ShopId") shopId: Int,
        @Field("CurrentLocation") currentLocation: Int?,
        @Field("MemberLocationId") memberLocationId: Long?,
        @Field("IsCheckDistance") isCheckDistance: Boolean
    ): Response<AvailableRetailStoreLocation>

    @POST("/webapi/VipMember/GetMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(
        @Query("shopId") shopId: Int,
    ): Response<FullCostGift>

    /**
     * ruleEnum is passed as a raw Int and memberCardId as a Long. No validation happens before the
     * request.
     */
    @GET("/webapi/VipMember/GetVIPMemberItemV2")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("ruleEnum") ruleEnum: Int,
        @Query("appVer") appVer: String,
        @Query("isDropDownListAddress") isDropDownListAddress: Boolean
    ): Response<VipMemberItemData>

    @GET("/webapi/Shop/GetVipMemberDisplaySettings/{shopId}")
    suspend fun getVIPMemberDisplaySettings(
        @Path("shopId") shopId: Int,
    ): Response<VIPMemberDisplaySettings>

    @GET("/webapi/MemberTelriNex/GetShippingStatusForUser")
    suspend fun getShippingStatusForUser(
        @Query("shopId") shopId: Int,
    ): Response<ShippingStatus>

    /**
     * The /WebApi casing is sent exactly as written, just like the lowercase paths.
     */
    @GET("/WebApi/LoyaltyPoint/GetPoints")
    suspend fun getLoyaltyPoints(
        @Query("shopId") shopId: Int,
    ): Response<TotalBalancePointReturnCode>

    /**
     * shopId here is a String, unlike the Int used by the other shop calls, so the caller converts
     * it before the call.
     */
    @GET("/webapi/PayProfile/PaymentInfo")
    suspend fun getPaymentInfo(
        @Query("shopId") shopId: String,
        @Query("payProfile") payProfile: String,
    ): Response<PaymentInfoResponse>

    /**
     * The single shopId is sent as a form field, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("/webapi/VIPMemberLite/GetMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(
        @Field("shopId") shopId: Int
    ): Response<MemberLocationTradesSummaryRoot>

    @GET("/webapi/Shop/GetMemberTierCalculateDescription")
    suspend fun getMemberTierCalculateDescription(
        @Query("shopId") shopId: Int,
    ): Response<MemberTierCalculateDescription>

    /**
     * The shop id goes in the path, and the POST carries an empty body.
     */
    @POST("/WebAPI/CrmShopMemberCard/GetCrmShopMemberCardInfo/{shopId}")
    suspend fun getCrmShopMemberCardInfo(
        @Path("shopId") shopId: Int
    ): Response<CrmShopMemberCard>
}
