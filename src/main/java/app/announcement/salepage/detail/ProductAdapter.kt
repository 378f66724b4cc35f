package app.announcement.salepage.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.announcement.base.list.adapter.registry.ViewTypeRegistry
import app.common.recycler.BaseViewHolder
import app.product.viewholder.ProductReviewViewHolder
import app.product.viewholder.ProductSmallCardSaleViewHolder
import app.product.viewholder.ProductSmallCardViewHolder
import app.salepage.ui.ItemModel

/** The product detail screen's rows: each model's holder and layout come from the registry. */
class ProductAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    @JvmField val registry = ViewTypeRegistry()
    /** Each row's left, top and right margin in pixels, which ProductItemDecoration applies. */
    @JvmField val margins = ArrayList<IntArray>()
    /** The HTML the web content row shows. */
    @JvmField var pageTag: String? = null

    fun addItem(item: ItemModel, left: Int, top: Int, right: Int) {
        registry.items.add(item)
        margins.add(intArrayOf(left, top, right))
    }

    /** The first row of the model class, -1 when there is none. */
    fun positionOf(modelClass: Class<*>): Int = registry.items.indexOfFirst { modelClass.isInstance(it) }

    override fun getItemCount(): Int = registry.items.size

    override fun getItemViewType(position: Int): Int = registry.holders.getValue(registry.items[position].javaClass).position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val info = registry.infoOf(viewType)
        val view = LayoutInflater.from(parent.context).inflate(info.layoutId, parent, false)
        val holder = info.holderClass.getConstructor(View::class.java).newInstance(view)
        holder.callback = info.callback
        if (holder is ProductReviewViewHolder) holder.adapter = this
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = registry.items[position]
        holder.bind(item, position)
        // A product card's tap goes to its row kind's callback, with the row.
        val callback = holder.callback
        if ((holder is ProductSmallCardSaleViewHolder || holder is ProductSmallCardViewHolder) && callback is Function1<*, *>) {
            holder.itemView.setOnClickListener { (callback as (Any) -> Unit)(item) }
        }
    }
}
