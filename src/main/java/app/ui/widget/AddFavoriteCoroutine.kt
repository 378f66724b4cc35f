/*
 * Adds a sale page to favorites. The insert request runs inside a channel flow, and each value it
 * emits makes the collector save the page in the button's preference store, show a success toast,
 * post an event bus message and send analytics. If the flow emits nothing, none of these steps
 * run.
 */
package app.ui.widget

import app.announcement.base.config.AppConfig
import app.announcement.analytics.Analytics
import app.api.coroutines.TraceSalePageInsertCoroutine
import app.common.core.util.showToast
import app.resources.drawable.AppStrings
import com.torlanix.base.views.custom.FavoriteButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import de.greenrobot.event.EventBus

internal suspend fun FavoriteButton.addFavoriteCoroutine(salePageId: Int) {
    val pageId = salePageId.toString()
    val shopId = AppConfig.AppSession.getShopId().toString()
    // flowOn moves only the producer to the IO dispatcher, so the collect block stays on the
    // caller's dispatcher, where the toast and view calls are made.
    channelFlow { TraceSalePageInsertCoroutine(pageId, shopId).execute(this) }
        .flowOn(Dispatchers.IO)
        .collect {
            favoriteStore?.let { store ->
                store.sharedPreferences.edit().putInt(salePageId.toString(), salePageId).apply()
                store.notifyChanged()
            }
            context.showToast(context.getString(AppStrings.toast_favorite_add_success))
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
            from?.let {
                Analytics.getInstance().tracker.trackEvent(
                    it,
                    context.getString(AppStrings.ga_data_action_favorite_add_trace),
                    salePageId.toString())
            }
            itemName?.let {
                Analytics.getInstance().tracker.trackAddToWishList(
                    salePageId.toString(),
                    it,
                    itemPrice,
                    viewType,
                    itemCategory,
                    itemSource)
            }
        }
}
