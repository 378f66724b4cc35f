package app.api.helper

import android.content.Context
import app.data.model.favorite.FavoriteSalePage
import app.shop.common.favorite.FavoriteStore

/**
 * Keeps the device's copy of the wish list (FavoriteStore, which the hearts read) equal to a list
 * the server gave.
 */
class FavoriteSalePageHelper(private val context: Context?) {

    /** Replaces the stored ids with those of the list; a null list or context changes nothing. */
    fun update(favorites: List<FavoriteSalePage>?) {
        val list = favorites ?: return
        val store = FavoriteStore(context ?: return)
        store.sharedPreferences.edit().apply {
            clear()
            list.mapNotNull { it.salePageId?.toString() }.forEach { putString(it, it) }
        }.apply()
        store.notifyChanged()
    }
}
