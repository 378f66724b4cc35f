/*
 * Removes a sale page from favorites. The delete request runs on the IO dispatcher. Only on a
 * successful response does the code drop the page's key from the button's preference store, show a
 * cancel toast, post the same event bus message as adding, and send analytics.
 */
package app.ui.widget

import app.announcement.base.config.AppConfig
import app.announcement.analytics.Analytics
import app.api.coroutines.deleteTraceItem
import app.common.core.util.showToast
import app.resources.drawable.AppStrings
import com.torlanix.base.views.custom.FavoriteButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import de.greenrobot.event.EventBus

internal suspend fun FavoriteButton.removeFavoriteCoroutine(salePageId: Int) {
    val shopId = AppConfig.AppSession.getShopId()
    // withContext suspends until the request returns, then resumes on the caller's dispatcher for
    // the view work.
    val response = withContext(Dispatchers.IO) {
        deleteTraceItem(salePageId, shopId)
    }
    if (response.isSuccessful) {
        favoriteStore?.let { store ->
            store.sharedPreferences.edit().remove(salePageId.toString()).apply()
            store.notifyChanged()
        }
        context.showToast(context.getString(AppStrings.toast_favorite_cancel))
        EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
        from?.let {
            Analytics.getInstance().tracker.trackEvent(
                it,
                context.getString(AppStrings.ga_data_action_favorite_remove_trace),
                salePageId.toString())
        }
        // Wishlist analytics runs only when itemName is set, and unlike adding, it passes no
        // viewType.
        itemName?.let {
            Analytics.getInstance().tracker.trackRemoveFromWishList(
                salePageId.toString(),
                it,
                itemPrice,
                itemCategory,
                itemSource)
        }
    }
}
