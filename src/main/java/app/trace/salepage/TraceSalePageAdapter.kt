/*
 * RecyclerView adapter that shows favorite sale pages from a mutable items list its callers
 * replace. Each row inflates the trace item layout with a ListenerBridge, so holder events reach
 * mListener. Binding fills in the image, title, prices, click and remove handlers and the cart
 * view for the item at that position. DiffCallback compares two lists by salePageId alone.
 */
package app.trace.salepage

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import i.a.f.helper.PriceDisplay
import app.api.util.ImageLoader
import app.cart.DefaultListMode
import app.data.model.favorite.FavoriteSalePage

class TraceSalePageAdapter(
        val mListener: Listener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<FavoriteSalePage> = mutableListOf()

    override fun getItemCount(): Int {
        // Equals items.size; an empty list gives 0 either way.
        return items.takeIf { it.isNotEmpty() }?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TraceSalePageViewHolder).run {
            // The handlers below capture this item, so they keep referring to it until the row is
            // bound again.
            val item = items[position]
            // Set on every bind, replacing the listener left from a recycled holder's earlier
            // item.
            itemView.setOnClickListener { view ->
                onItemClick(item, view)
            }
            cartView.setSalePageId(item.salePageId)
            ImageLoader.getInstance(itemView.context)
                .displayImage("https:${item.imageUrl}", image)
            title.text = item.title
            PriceDisplay(priceView, originalPriceView).setPrice(item.price, item.originalPrice, null)
            // The strike-through flag is OR-ed in so the view's other paint flags stay set.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            removeButton.setOnClickListener { view ->
                onItemRemove(item, view)
            }
            cartView.setMode(DefaultListMode())
            cartView.setonAddShoppingCartListener(AddToCartListener(listener = this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TraceSalePageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.trace_salepage_list_item_layout,
                        parent,
                        false
                ),
                ListenerBridge(this)
        )
    }

    inner class DiffCallback(
            val mNew: List<FavoriteSalePage>,
            val mOld: List<FavoriteSalePage>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int {
            return mNew.size
        }

        override fun getOldListSize(): Int {
            return mOld.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOld[oldItemPosition].salePageId == mNew[newItemPosition].salePageId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as equal whenever the ids match, so a changed title or price alone
            // produces no change.
            return mOld[oldItemPosition].salePageId == mNew[newItemPosition].salePageId
        }

    }

    /**
     * Implemented by the adapter's owner; ListenerBridge forwards every callback except
     * onItemAction.
     */
    interface Listener {

        fun onItemAction(holder: RecyclerView.ViewHolder, position: Int)

        fun onItemClick(favoriteItem: FavoriteSalePage, pageId: Int)

        fun onItemRemove(favoriteItem: FavoriteSalePage, pageId: Int)

        fun onCartClick()

        fun onLoginClick()

        fun onRetry()
    }
}
