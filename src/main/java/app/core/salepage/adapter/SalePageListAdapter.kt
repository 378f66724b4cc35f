/*
 * Keeps a mixed list of header, count and card objects and gives each a row type: header and count
 * objects have their own, and every other object gets the adapter-wide viewType. addAll and
 * addItems notify only the inserted range, while clear resets everything. A card tap reads
 * faPageName and gaLabel when it happens, so setter calls made after binding still apply.
 */
package app.core.salepage.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bff.model.salepage.ProductCardItem
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.category.ui.ProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus
import shop.app.mode.SearchSalePageMode
import shop.app.salepage.list.OnSalePageClickListener
import shop.app.salepage.list.SalePageCountItem
import unnamed.BigProductCardComponentView

/** The header picture of a category list (its layout template); it sits at position 0. */
class SalePageHeaderItem(val layoutTemplate: LayoutTemplateData, val categoryId: Int)

/**
 * The cards of a sale-page list, after an optional header item, each in the list's layout mode
 * (large, grid, list); a tap on a card calls onSalePageClick with its sale page id, a tap
 * on the header posts SalePageHeadClickEvent.
 */
class SalePageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * value is the int RecyclerView passes around as viewType; getItemViewType returns it and
     * onCreateViewHolder matches on it.
     */
    enum class ViewType(val value: Int) {
        HEADER(0), LARGE(1), GRID(2), LIST(3), COUNT(4);

        companion object {
            /**
             * Returns null for an int no entry has, such as -1; fromViewType is the same lookup.
             */
            @JvmStatic
            fun fromValue(value: Int): ViewType? = values().firstOrNull { it.value == value }

            @JvmStatic
            fun fromViewType(value: Int): ViewType? = fromValue(value)
        }
    }

    /**
     * Binding casts by holder kind, so a header slot must hold a SalePageHeaderItem and a card
     * slot a ProductCardItem.
     */
    val items: MutableList<Any> = ArrayList()
    var onSalePageClick: ((Int, String?, String?) -> Unit)? = null
    /**
     * One layout for every card row; setting it sends no notification, so rows already shown keep
     * their holders until the adapter is notified of a change.
     */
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

    /**
     * Drops the header and count items too, not only the cards.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after everything held: with 3 items and 2 new cards it notifies start 3, count 2.
     */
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

    /**
     * The horizontal or vertical row only serves the header holder; any other int, GRID and -1
     * included, gets a small list card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = if (viewType == ViewType.LIST.value) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The padding is 16 raw pixels and is not scaled by density.
            setPadding(16, 16, 16, 16)
        }
        return when (viewType) {
            // Count rows are created GONE and take no space.
            ViewType.COUNT.value -> CountHolder(TextView(parent.context).apply { visibility = View.GONE })
            ViewType.HEADER.value -> HeaderHolder(row)
            ViewType.LARGE.value -> CardHolder(BigProductCardComponentView(parent))
            ViewType.LIST.value -> CardHolder(ListProductCardComponentView(parent))
            else -> CardHolder(SmallListProductCardComponentView(parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose item is of another type throws ClassCastException.
        when (holder) {
            is HeaderHolder -> holder.bind(items[position] as SalePageHeaderItem)
            is CardHolder -> holder.bind(items[position] as ProductCardItem)
            is CountHolder -> Unit // the count shows in the screen's own count line ("Found 4 products")
        }
    }

    private class CountHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class HeaderHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * A light grey block 120 px tall sits above the title; no image is loaded into it.
         */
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
            // A header tap only posts its layout template on the default EventBus; onSalePageClick
            // is not called.
            row.setOnClickListener { EventBus.getDefault().post(SalePageHeadClickEvent(item.layoutTemplate)) }
        }
    }

    /** A card in the list's layout mode (its component view: big, small list or list). */
    inner class CardHolder(val card: ProductCardComponentView) : RecyclerView.ViewHolder(card.root) {
        fun bind(item: ProductCardItem) {
            card.bind(item)
            // Each callback that is set fires: onSalePageClick with the id and the current
            // tracking names, then onItemClickListener with an empty string and the position at
            // tap time.
            card.root.setOnClickListener {
                onSalePageClick?.invoke(item.salePageId, faPageName, gaLabel)
                onItemClickListener?.onItemClick(item.salePageId, "", adapterPosition)
            }
        }
    }
}
