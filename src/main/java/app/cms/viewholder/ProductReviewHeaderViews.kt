/*
 * Keeps the context and bindView handles for one item view's review header, star level and review
 * quantity views, so the header holder and the submit action share the same references.
 */
package app.cms.viewholder

import android.view.View
import app.announcement.AppIds
import app.common.ext.bindView

internal class ProductReviewHeaderViews constructor(val itemView: View) {
    val context = itemView.context
    val headerView = itemView.bindView<View>(AppIds.product_review_header)
    val starLevelView = itemView.bindView<View>(AppIds.product_review_header_star_level)
    val reviewQtyView = itemView.bindView<View>(AppIds.product_review_header_reviews_qty)
}
