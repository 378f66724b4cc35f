package app.core.salepage.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.addtocart.ProductCardItem
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus
import shop.app.mode.SearchSalePageMode
import shop.app.salepage.list.OnSalePageClickListener
import shop.app.salepage.list.SalePageCountItem

/** The header picture of a category list (its layout template); it sits at position 0. */
class SalePageHeaderItem(val layoutTemplate: LayoutTemplateData, val categoryId: Int)

/**
 * The cards of a sale-page list, after an optional header item. Cards show title, price and
 * whether they are sold out; a tap on a card calls onSalePageClick with its sale page id, a tap
 * on the header posts SalePageHeadClickEvent.
 */
class SalePageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType(val value: Int) {
        HEADER(0), LARGE(1), GRID(2), LIST(3), COUNT(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): ViewType? = values().firstOrNull { it.value == value }

            @JvmStatic
            fun fromViewType(value: Int): ViewType? = fromValue(value)
        }
    }

    val items: MutableList<Any> = ArrayList()
    var onSalePageClick: ((Int, String?, String?) -> Unit)? = null
    var viewType: ViewType = ViewType.GRID
        private set
    var gaLabel: String? = null
        private set
    var faPageName: String? = null
        private set

    fun setViewType(type: ViewType) {
        viewType = type
    }

    fun setGaLabel(label: String?) {
        gaLabel = label
    }

    fun setFaPageName(name: String?) {
        faPageName = name
    }

    // search results (SearchResultFragment): their tracking names, mode, card taps and pages
    var onItemClickListener: OnSalePageClickListener? = null
    var mode: SearchSalePageMode? = null
        private set

    fun setGaDataCategory(category: String?) = setGaLabel(category)

    fun setFaScreenName(name: String?) = setFaPageName(name)

    fun setMode(mode: SearchSalePageMode) {
        this.mode = mode
    }

    fun addItems(cards: List<ProductCardItem>) = addAll(cards)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addAll(cards: List<ProductCardItem>) {
        val start = items.size
        items.addAll(cards)
        notifyItemRangeInserted(start, cards.size)
    }

    /** The cards held, without the header. */
    val cards: List<ProductCardItem>
        get() = items.filterIsInstance<ProductCardItem>()

    override fun getItemCount(): Int = items.size

    /** -1 past the end (an empty list has no type at 0). */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        null -> -1
        is SalePageHeaderItem -> ViewType.HEADER.value
        is SalePageCountItem -> ViewType.COUNT.value
        else -> viewType.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = if (viewType == ViewType.LIST.value) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(16, 16, 16, 16)
        }
        if (viewType == ViewType.COUNT.value) return CountHolder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })
        return if (viewType == ViewType.HEADER.value) HeaderHolder(row) else CardHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.bind(items[position] as SalePageHeaderItem)
            is CardHolder -> holder.bind(items[position] as ProductCardItem)
            is CountHolder -> holder.text.text = (items[position] as SalePageCountItem).count.toString()
        }
    }

    private class CountHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class HeaderHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val picture = View(row.context).apply {
            setBackgroundColor(Color.LTGRAY)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
        }
        private val title = TextView(row.context)

        init {
            row.addView(picture)
            row.addView(title)
        }

        fun bind(item: SalePageHeaderItem) {
            title.text = item.layoutTemplate.title
            row.setOnClickListener { EventBus.getDefault().post(SalePageHeadClickEvent(item.layoutTemplate)) }
        }
    }

    private inner class CardHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        private val picture = View(row.context).apply {
            setBackgroundColor(Color.LTGRAY)
            layoutParams = LinearLayout.LayoutParams(96, 96)
        }
        val title = TextView(row.context)
        val price = TextView(row.context)
        val soldOut = TextView(row.context).apply { text = "Sold out" }

        init {
            row.addView(picture)
            row.addView(title)
            row.addView(price)
            row.addView(soldOut)
        }

        fun bind(card: ProductCardItem) {
            title.text = card.title
            price.text = card.price.stripTrailingZeros().toPlainString()
            soldOut.visibility = if (card.isSoldOut) View.VISIBLE else View.GONE
            row.setOnClickListener {
                onSalePageClick?.invoke(card.salePageId, faPageName, gaLabel)
                onItemClickListener?.onItemClick(card.salePageId, "", adapterPosition)
            }
        }
    }
}
