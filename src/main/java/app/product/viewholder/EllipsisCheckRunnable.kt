package app.product.viewholder

import android.view.View

// Shows the "more" link only when the last visible line of the content is ellipsized.
internal class EllipsisCheckRunnable constructor(private val holder: ProductReviewViewHolder) :
    Runnable {
    override fun run() {
        // A layout that is still null counts as no ellipsis, so the link is hidden.
        val ellipsisCount = ProductReviewViewHolder.contentOf(holder).layout?.run {
            // Only the last line is checked, because END truncation ellipsizes only there.
            getEllipsisCount(holder.contentView.lineCount - 1)
        } ?: 0

        if (ellipsisCount > 0) {
            holder.contentMoreView.visibility = View.VISIBLE
        } else {
            holder.contentMoreView.visibility = View.GONE
        }
    }
}
