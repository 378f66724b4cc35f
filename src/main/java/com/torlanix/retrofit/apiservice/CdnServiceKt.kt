/*
 * Declares Retrofit coroutine endpoints that read shop-level data: store locations, sidebar
 * settings, promotion details and lists, sale page info, languages, categories, the shop
 * introduction and VIP link settings. Every method is a suspend GET returning retrofit2.Response,
 * so a non-2xx status comes back as an unsuccessful Response rather than an exception, while
 * network or conversion failures are thrown to the caller. The methods share no state and can be
 * called in any order.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.category.ShopCategoryList
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListBySearch
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shopinfo.ShopIntroduction

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CdnServiceKt {
    @GET("/webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId") shopId: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<CityAreaListRoot>

    /**
     * Passing null for lat and lon drops both from the URL, so the request then carries only
     * shopId and, if set, isEnableRetailStore.
     */
    @GET("/webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListRoot>

    /**
     * startIndex and maxCount are passed through unchecked, so the paging arithmetic is up to the
     * caller.
     */
    @GET("/webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListByCityRoot>

    /**
     * searchKey is non-null, so it is always present in the query, and Retrofit URL-encodes it as
     * a query value.
     */
    @GET("/webapi/LocationV2/QueryLocationList")
    suspend fun getLocationListBySearch(
        @Query("shopId") shopId: Int,
        @Query("searchKey") searchKey: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("isEnableRetailStore") isEnableRetailStore: Boolean?
    ): Response<LocationListBySearch>

    @GET("/webapi/Sidebar/GetSettingList/{shopId}")
    suspend fun getMemberZoneSettingList(
        @Path("shopId") shopId: Int
    ): Response<MemberzoneSettingListReturnCode>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root; the same applies to the tab list, languages and discount list
     * calls.
     */
    @GET("webapi/PromotionEngine/GetPrompt/{shopId}/{promotionId}")
    suspend fun getPromotionAdditionalInfo(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Query("promptType") promptType: String
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * crmShopMemberCardId is a non-null Long, so a value is always sent, whereas the discount list
     * call below takes a nullable Int for the field of the same name.
     */
    @GET("/webapi/PromotionEngine/GetDetail/{shopId}/{promotionId}/{supportVersion}")
    suspend fun getPromotionEngineDetail(
        @Path("shopId") shopId: Int,
        @Path("promotionId") promotionId: Int,
        @Path("supportVersion") supportVersion: Int,
        @Query("source") source: String,
        @Query("crmShopMemberCardId") crmShopMemberCardId: Long
    ): Response<PromotionEngineDetail>

    @GET("WebAPI/PromotionEngine/GetListDisplaySettings/{shopId}")
    suspend fun getPromotionTabList(
        @Path("shopId") shopId: Int
    ): Response<PromotionTabResponse>

    /**
     * salePageId is a String path segment, so Retrofit percent-encodes any reserved characters
     * before inserting it into the path.
     */
    @GET("/webapi/SalePageV2/GetSalePageV2Info/{shopId}/{salePageId}/{supportVersion}")
    suspend fun getSalePageV2Info(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: String,
        @Path("supportVersion") supportVersion: Int,
        @Query("source") source: String,
        @Query("hasShow2LevelAllImageList") hasShow2LevelAllImageList: Boolean
    ): Response<SalePageV2Info>

    @GET("WebAPI/Shop/GetShopAvailLanguages")
    suspend fun getShopAvailableLanguages(
        @Query("appVer") appVer: String
    ): Response<AvailableLanguage>

    @GET("/webapi/Shop/GetShopCategoryListV2/{shopId}")
    suspend fun getShopCategoryList(
        @Path("shopId") shopId: Int
    ): Response<ShopCategoryList>

    @GET("/webapi/Shop/GetShopintroductionV2/{shopId}")
    suspend fun getShopIntroduction(
        @Path("shopId") shopId: Int
    ): Response<ShopIntroduction>

    /**
     * Of the seven query parameters only crmShopMemberCardId is nullable and is dropped when null;
     * the other six are always sent.
     */
    @GET("WebAPI/PromotionV2/GetList/{shopId}/{supportVersion}")
    suspend fun getShopPromotionDiscountList(
        @Path("shopId") shopId: Int, @Path("supportVersion") supportVersion: Int, @Query(
        "orderBy"
    ) orderBy: String, @Query("startIndex") startIndex: Int, @Query("maxCount") maxCount: Int, @Query(
        "typeDef"
    ) typeDef: String, @Query("source") source: String, @Query("crmShopMemberCardId") crmShopMemberCardId: Int?, @Query(
        "from"
    ) from: String
    ): Response<PromotionDiscount>

    @GET("/webapi/VIPMember/GetVipMemberCustomLinkSettings")
    suspend fun getVipMemberCustomLinkSettings(
        @Query("shopId") shopId: Int
    ): Response<VipMemberDisplayLink>
}
