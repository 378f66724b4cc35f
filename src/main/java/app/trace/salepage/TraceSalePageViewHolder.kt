/*
 * Looks up the row's views once, when the holder is built, so binding code can reuse them. The
 * listener is public so that the cart button's AddToCartListener can reach onCartClick through the
 * holder.
 */
package app.trace.salepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.model.favorite.FavoriteSalePage
import com.torlanix.ui.AddShoppingCartButton

/**
 * A wish-list row: picture, title, prices, remove button and cart button. Taps go to the listener
 * with the row's current position.
 */
class TraceSalePageViewHolder(
    itemView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.trace_salepage_image)
    val title: TextView = itemView.findViewById(R.id.trace_salepage_title)
    val priceView: TextView = itemView.findViewById(R.id.trace_salepage_price)
    val originalPriceView: TextView = itemView.findViewById(R.id.trace_salepage_original_price)
    val removeButton: View = itemView.findViewById(R.id.trace_salepage_remove)
    val cartView: AddShoppingCartButton = itemView.findViewById(R.id.trace_salepage_cart)

    /**
     * adapterPosition is read at tap time, so it follows moves made since binding. It is
     * RecyclerView.NO_POSITION (-1) while the row is unbound or an adapter update is pending, and
     * that value is passed on unchecked.
     */
    fun onItemClick(item: FavoriteSalePage, view: View) {
        listener.onItemClick(item, adapterPosition)
    }

    fun onItemRemove(item: FavoriteSalePage, view: View) {
        listener.onItemRemove(item, adapterPosition)
    }

    interface Listener {
        fun onCartClick()

        fun onLoginClick()

        fun onItemClick(favorite: FavoriteSalePage, pageId: Int)

        fun onRetry()

        fun onItemRemove(favoriteItem: FavoriteSalePage, pageId: Int)
    }
}
