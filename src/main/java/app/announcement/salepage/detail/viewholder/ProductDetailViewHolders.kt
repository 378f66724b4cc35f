package app.announcement.salepage.detail.viewholder

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.announcement.salepage.detail.model.ProductCategoryTreeModel
import app.announcement.salepage.detail.model.ProductSectionTitleModel
import app.announcement.salepage.detail.model.ProductSpecModel
import app.announcement.salepage.detail.model.ProductWebviewModel
import app.announcement.salepage.detail.model.ProductYoutubeModel
import app.common.recycler.BaseViewHolder

// The product detail screen's rows. A row kind's callback is a function its holder calls.

/** The row the floating tabs sit over: it only keeps their height. */
class ProductTabViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) = Unit
}

/** The video's thumbnail; a tap hands the video's link to the callback. */
class ProductYoutubeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any, position: Int) {
        val url = (item as ProductYoutubeModel).youtubeUrl
        itemView.setOnClickListener { (callback as? (String) -> Unit)?.invoke(url) }
    }
}

/** The page's HTML in a WebView; the callback gets the HTML it shows. */
class ProductWebviewViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private var shownHtml: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any, position: Int) {
        val html = (item as ProductWebviewModel).html
        if (html == shownHtml) return
        shownHtml = html
        (itemView as WebView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        (callback as? (String) -> Unit)?.invoke(html)
    }
}

/** The specification: a "name: value" line each. */
class ProductSpecViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        val list = itemView as LinearLayout
        list.removeAllViews()
        for (property in (item as ProductSpecModel).properties) {
            list.addView(TextView(list.context).apply { text = "${property.name.orEmpty()}: ${property.value.orEmpty()}" })
        }
    }
}

/** The sale page's shop category; a tap hands the category to the callback. */
class ProductCategoryTreeViewHolder(itemView: View) : BaseViewHolder(itemView) {
    @Suppress("UNCHECKED_CAST")
    override fun bind(item: Any, position: Int) {
        item as ProductCategoryTreeModel
        (itemView as TextView).text = item.shopCategoryText.orEmpty()
        itemView.setOnClickListener { (callback as? (ProductCategoryTreeModel) -> Unit)?.invoke(item) }
    }
}

class ProductSectionTitleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(item: Any, position: Int) {
        (itemView as TextView).text = (item as ProductSectionTitleModel).title
    }
}
