/*
 * Footer row holder: each bind sets a new click listener on the whole row, which logs the footer
 * text and opens the reviews of the bound sale page.
 */
package app.product.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.announcement.AppIds
import app.common.recycler.BaseViewHolder
import app.product.model.ProductReviewFooterModel

internal class ProductReviewFooterViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val context: Context = itemView.context
    val footerText: TextView = itemView.findViewById(AppIds.product_review_footer_text)

    override fun bind(item: Any, position: Int) {
        item as ProductReviewFooterModel
        // A new listener on each bind keeps the click tied to the current item after the holder is
        // recycled.
        itemView.setOnClickListener(ReviewFooterClickListener(this, item))
    }
}
