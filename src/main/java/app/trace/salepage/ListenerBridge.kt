/*
 * Lets view holders report user actions to the adapter's owner. Each holder callback is forwarded
 * with its arguments unchanged to the adapter's mListener, so the bridge keeps only the adapter
 * reference.
 */
package app.trace.salepage

import app.data.model.favorite.FavoriteSalePage

class ListenerBridge(
        val adapter: TraceSalePageAdapter
): TraceSalePageViewHolder.Listener {

    override fun onCartClick() {
        adapter.mListener.onCartClick()
    }

    override fun onLoginClick() {
        adapter.mListener.onLoginClick()
    }

    override fun onItemClick(favorite: FavoriteSalePage, pageId: Int) {
        adapter.mListener.onItemClick(favorite, pageId)
    }

    override fun onRetry() {
        adapter.mListener.onRetry()
    }

    override fun onItemRemove(favoriteItem: FavoriteSalePage, pageId: Int) {
        adapter.mListener.onItemRemove(favoriteItem, pageId)
    }
}
