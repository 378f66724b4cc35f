/*
 * Fills the review header's star average and review count views from a
 * ProductReviewPreviewHeaderModel, and builds the count text with a ProductReviewSubmitAction over
 * the same shared header views.
 */
package app.product.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.cms.viewholder.ProductReviewHeaderViews
import app.cms.viewholder.ProductReviewSubmitAction
import app.common.ext.formatDecimal
import app.common.recycler.BaseViewHolder
import app.product.model.ProductReviewPreviewHeaderModel
import app.ui.helper.UiHelper

internal class ProductReviewHeaderViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {

    private val context = itemView.context
    private val views = ProductReviewHeaderViews(itemView)
    private val starLevel = views.starLevelView
    private val reviewQty = views.reviewQtyView

    override fun bind(item: Any, position: Int) {
        // The nullable cast lets a null item bind defaults: star text "0.0", count 0, an empty id
        // string and an action with id 0, while a real average goes through formatDecimal(1).
        // LinkMovementMethod is set before the text so clickable spans in it respond to taps.
        item as ProductReviewPreviewHeaderModel?
        (starLevel.value as TextView).text = item?.averageStarLevel?.formatDecimal(1) ?: "0.0"
        (reviewQty.value as TextView).movementMethod = LinkMovementMethod.getInstance()

        (reviewQty.value as TextView).text =
            UiHelper.createReviewCountText(context, item?.totalReviewQty ?: 0, item?.salePageId?.toString().orEmpty(),
                ProductReviewSubmitAction(views, item?.salePageId ?: 0))
    }

}
