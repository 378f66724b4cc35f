/*
 * Fetches data for the shop main screen through ApiClientCoroutines: brand identity link settings,
 * outer loyalty points and the shop introduction. getBrandIdentity and getShopIntroduction switch
 * to Dispatchers.IO for their calls, while getOuterPoint runs in the caller's context.
 * getOuterPoint and getShopIntroduction report failures as ApiErrorException, while
 * getBrandIdentity returns default data when the response has none.
 */
package app.shop.main

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException

import app.announcement.base.config.AppConfig
import app.payment.ApiReturnCode
import app.api.coroutines.ApiClientCoroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopMainRepo {

    suspend fun getBrandIdentity(brandId: Int): CustomizeBrandData {
        // This object is returned unchanged when the response or its data is null, so callers get
        // an unpopulated object rather than null.
        var customizeBrandData = CustomizeBrandData()
        val query = BrandIdentityQuery(brandId)
        val response = withContext(Dispatchers.IO) {
            ApiClientCoroutines.queryBrandIdentity(query)
        }
        val body = response?.data
        if (body != null) {
            val vipMemberCustomLinkGroup01 =
                body.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
            val vipMemberCustomLinkGroup02 =
                body.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
            val outerUserPoint =
                body.welcomePage?.customizedBrandIdentityDisplaySettings?.outerUserPoint

            // All three settings objects are always created, even when their group is missing from
            // the response; in that case their DisplayText and Url stay null.
            customizeBrandData =
                CustomizeBrandData().apply {
                    // outer point
                    this.OuterUserPoint = CustomizeBrandSetting().apply {
                        this.DisplayText = outerUserPoint?.displayText
                        this.Url = outerUserPoint?.url
                    }

                    //  VipMemberCustomLinkGroup01
                    this.VipMemberCustomLinkGroup01 = CustomizeBrandSetting().apply {
                        this.DisplayText = vipMemberCustomLinkGroup01?.displayText
                        this.Url = vipMemberCustomLinkGroup01?.url
                    }

                    // VipMemberCustomLinkGroup02
                    this.VipMemberCustomLinkGroup02 = CustomizeBrandSetting().apply {
                        this.DisplayText = vipMemberCustomLinkGroup02?.displayText
                        this.Url = vipMemberCustomLinkGroup02?.url
                    }
                }
        }

        return customizeBrandData
    }

    @Throws(ApiErrorException::class)
    suspend fun getOuterPoint(vipMobile: String): OuterPoint? {
        return ApiClientCoroutines.getOuterPoint(vipMobile).run {
            // return codes are told apart by their position in ApiReturnCode
            when (ApiReturnCode.from(this.ReturnCode)?.ordinal) {
                // Ordinal 1 returns the response itself as the OuterPoint. Ordinal 2 returns null.
                // Any other ordinal, or a code that from maps to null, falls to the else branch
                // and throws with the response message.
                1 -> {
                    this
                }
                2 -> {
                    null
                }
                else -> {
                    throw ApiErrorException(this.Message)
                }
            }
        }
    }

    suspend fun getShopIntroduction(): ShopIntroduction? {
        // The shop id is read from AppConfig on every call rather than cached here.
        val shopId = AppConfig.getShopId()
        val response = withContext(Dispatchers.IO) {
            ApiClientCoroutines.getShopIntroduction(shopId)
        }
        // A response outside the successful HTTP range throws with the HTTP status message, and a
        // successful response can still yield null when it has no body.
        return if (response.isSuccessful) {
            response.body()
        } else {
            throw ApiErrorException(response.message())
        }
    }
}
