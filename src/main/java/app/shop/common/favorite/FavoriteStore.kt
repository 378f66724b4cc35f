package app.shop.common.favorite

import android.content.Context
import android.content.SharedPreferences

/**
 * The sale pages the member has put in the wish list, kept on the device: one key per page, the
 * page id as text (written by addFavoriteCoroutine, removed by removeFavoriteCoroutine).
 */
class FavoriteStore(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val favoriteIds: Set<String>
        get() = sharedPreferences.all.keys

    /** Tells the listeners that the list changed. */
    fun notifyChanged() {
        listeners.toList().forEach { it() }
    }

    companion object {
        const val PREFS_NAME = "com.torlanix.favorite"

        /** Run after each change, by any store. */
        @JvmStatic
        val listeners = mutableListOf<() -> Unit>()
    }
}
