package app.product.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.announcement.AppIds
import app.common.date.DateTimeText
import app.common.ext.bindView
import app.common.recycler.BaseViewHolder
import app.announcement.salepage.detail.ProductAdapter
import app.product.model.ProductReviewPreviewModel
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView

internal class ProductReviewViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Set by the owner; while it is null, expanding updates the model but redraws nothing.
     */
    var adapter: ProductAdapter? = null
    private val userName = itemView.bindView<View>(AppIds.product_review_user_name)
    private val starLevel = itemView.bindView<View>(AppIds.product_review_star_level)
    private val skuName = itemView.bindView<View>(AppIds.product_review_sku_name)
    private val skuDivider = itemView.bindView<View>(AppIds.sku_divider)
    private val datetime = itemView.bindView<View>(AppIds.product_review_datetime)
    private val content = itemView.bindView<View>(AppIds.product_review_content)
    private val contentMore = itemView.bindView<View>(AppIds.product_review_content_more)
    private val contentDivider = itemView.bindView<View>(AppIds.product_review_content_divider)

    val contentView: TextView
        get() = content.value as TextView

    val contentMoreView: TextView
        get() = contentMore.value as TextView

    override fun bind(item: Any, position: Int) {
        item as ProductReviewPreviewModel?
        val model = item?.review

        (userName.value as TextView).text = model?.userName.orEmpty()

        // A null model shows empty texts, timestamp 0 and zero stars.
        val timestamp = model?.dateTime ?: 0L
        (datetime.value as TextView).text = DateTimeText(timestamp).toString()

        contentView.text = model?.content.orEmpty()

        (skuName.value as TextView).text = model?.skuName.orEmpty()

        (starLevel.value as ProductReviewStarLevelView).level = model?.starLevel ?: 0

        // Empty content hides the text view entirely.
        if (contentView.text.isEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }

        // The SKU divider shows only alongside a non-empty SKU name.
        if ((skuName.value as TextView).text.isEmpty()) {
            (skuDivider.value as View).visibility = View.GONE
        } else {
            (skuDivider.value as View).visibility = View.VISIBLE
        }

        // Recycled views keep their old settings, so both branches set ellipsize and maxLines
        // explicitly.
        if (item?.isExpanded == true) {
            contentView.ellipsize = null
            contentView.maxLines = Int.MAX_VALUE
        } else {
            contentView.ellipsize = TextUtils.TruncateAt.END
            // Collapsed reviews show at most 2 lines, ending in an ellipsis.
            contentView.maxLines = 2
        }

        // Posted so the check runs after layout, when line and ellipsis counts are known.
        contentView.post(EllipsisCheckRunnable(this))
        // Tapping either the text or the more link expands the review.
        contentView.setOnClickListener { markExpanded(this, item) }
        contentMoreView.setOnClickListener { markExpanded(this, item) }

        // INVISIBLE rather than GONE keeps the divider's space in the last row.
        if (item?.isLast == true) {
            (contentDivider.value as View).visibility = View.INVISIBLE
        } else {
            (contentDivider.value as View).visibility = View.VISIBLE
        }
    }

    companion object {
        // Expands a collapsed review while its "more" link is showing and redraws the row.
        fun markExpanded(holder: ProductReviewViewHolder, model: ProductReviewPreviewModel?) {
            // Expands only once, and only while the more link is visible, so taps on short reviews
            // do nothing.
            if (model != null && !model.isExpanded && holder.contentMoreView.visibility == View.VISIBLE) {
                model.isExpanded = true

                // adapterPosition is read at click time, so it reflects moves made since bind.
                holder.adapter?.notifyItemChanged(holder.adapterPosition)
            }
        }

        fun contentOf(holder: ProductReviewViewHolder) = holder.contentView
    }
}
