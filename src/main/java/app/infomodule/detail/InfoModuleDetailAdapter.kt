package app.infomodule.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.infomodule.detail.model.AlbumHeaderItem
import app.infomodule.detail.model.DataItem
import app.infomodule.detail.model.DetailItem
import app.infomodule.detail.view.InfoModuleDetailViewHolder
import app.infomodule.detail.view.InfoPageViewHolder
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** A row of the detail list, bound to its item. */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: DetailItem, rvPosition: Int)
}

/** A row that follows the screen's pause and resume (a WebView, a slider). */
interface LifecycleHost {
    fun onResume()
    fun onPause()
}

typealias InfoModuleHolder = LifecycleHost

/**
 * The detail's rows by item type: the article or video page (1, 2), the album's pictures (3), the
 * divider (4) and the products (5).
 */
class InfoModuleDetailAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    var inherentList: ArrayList<DetailItem> = ArrayList()
    var navigator: DetailListener? = null
    var gaCategory: String? = null
    var faEvent: String? = null

    /** What the rows ask the screen to open. */
    interface DetailListener : app.infomodule.detail.listener.DetailListener {
        fun openPictureViewer(imgUrls: ArrayList<String>?, descriptionData: AlbumHeaderItem?, pos: Int)
        fun shouldOpenUrl(view: WebView, url: String?): Boolean
        fun openProduct(item: InfoModuleCommonDetailDataItemList?)
        override fun onOverrideUrl(view: WebView, url: String?): Boolean = shouldOpenUrl(view, url)
    }

    /** The position of the first item of the type, or -1. */
    fun getItemPositionById(type: Int): Int = inherentList.indexOfFirst { it.getItemType() == type }

    override fun getItemCount() = inherentList.size

    override fun getItemViewType(position: Int) = inherentList[position].getItemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val listener = navigator ?: throw IllegalStateException("no navigator")
        return when (viewType) {
            1, 2 -> InfoModuleDetailViewHolder(inflater.inflate(R.layout.infomodule_detail_article, parent, false), listener)
            3 -> InfoPageViewHolder(inflater.inflate(R.layout.infomodule_detail_album, parent, false), listener)
            4 -> object : ItemViewHolder(inflater.inflate(R.layout.infomodule_detail_divider, parent, false)) {
                override fun bind(item: DetailItem, rvPosition: Int) {}
            }
            else -> ProductViewHolder(inflater.inflate(R.layout.infomodule_detail_product, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(inherentList[position], position)

    /** A product of the detail: its title; a tap opens its product page. */
    class ProductViewHolder(itemView: View, private val listener: DetailListener) : ItemViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.infomodule_detail_product_title)

        override fun bind(item: DetailItem, rvPosition: Int) {
            val product = (item as DataItem).item
            title.text = product.title
            itemView.setOnClickListener { listener.openProduct(product) }
        }
    }
}

typealias InfoModuleAdapter = InfoModuleDetailAdapter
