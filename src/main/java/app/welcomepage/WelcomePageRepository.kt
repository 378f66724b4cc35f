/*
 * Fetches the shop's app profile and its retail store channels from the CDN service. Both requests
 * use the configured shop id, and each response is unwrapped through UiHelper.
 */
package app.welcomepage

import android.content.Context
import app.announcement.base.config.AppConfig
import app.api.coroutines.ApiClientCoroutines
import app.ui.helper.UiHelper
import app.welcomepage.config.AppProfile
import app.welcomepage.data.RetailStoreChannelWrapper

class WelcomePageRepository(val context: Context) {

    suspend fun loadAppProfile(): AppProfile =
        UiHelper.unwrapResponse(ApiClientCoroutines.appCdnService.getAppProfile(AppConfig.getShopId()))

    suspend fun loadRetailStoreChannels(): List<RetailStoreChannelWrapper> =
        UiHelper.unwrapResponse(ApiClientCoroutines.appCdnService.getRetailStoreChannels(AppConfig.getShopId()))
}
