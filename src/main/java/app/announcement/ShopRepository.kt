/*
 * Fetches the shop's AppUpdate/AppStoreUrl static setting through the shop API client and emits it
 * as an UpdateInfo stream.
 */
package app.announcement

import app.announcement.common.ResponseTransformer
import app.announcement.payment.data.result.UpdateInfo
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/**
 * The shop's app: where its update is published.
 */
class ShopRepository {
    /**
     * A missing value throws inside map, which ends the Flowable with an error such as "No app
     * store for shop 7".
     */
    fun getUpdateInfo(shopId: Int): Flowable<UpdateInfo> =
        TorlaNixApiClient.instance.shopService.getGetShopStaticSettingByGroupNameKey(shopId, "AppUpdate", "AppStoreUrl")
            .compose(ResponseTransformer())
            .map { UpdateInfo(it.data?.value ?: throw IllegalStateException("No app store for shop $shopId"), false) }
}
