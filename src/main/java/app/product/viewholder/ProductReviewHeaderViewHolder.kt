package app.product.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.announcement.analytics.Analytics
import app.announcement.AnalyticsStrings
import app.announcement.AppIds
import app.common.ext.bindView
import app.common.ext.formatDecimal
import app.common.recycler.BaseViewHolder
import app.product.model.ProductReviewPreviewHeaderModel
import app.tracking.TrackingHelper
import app.ui.helper.UiHelper

internal class ProductReviewHeaderViewHolder constructor(itemView: View) : BaseViewHolder(itemView) {

    private val context = itemView.context
    private val starLevel = itemView.bindView<View>(AppIds.product_review_header_star_level)
    private val reviewQty = itemView.bindView<View>(AppIds.product_review_header_reviews_qty)

    /**
     * A null model shows 0.0 stars, zero reviews and an empty page id. LinkMovementMethod lets
     * clickable spans in the count text receive taps.
     */
    override fun bind(item: Any, position: Int) {
        item as ProductReviewPreviewHeaderModel?
        (starLevel.value as TextView).text = item?.averageStarLevel?.formatDecimal(1) ?: "0.0"
        (reviewQty.value as TextView).movementMethod = LinkMovementMethod.getInstance()

        (reviewQty.value as TextView).text =
            UiHelper.createReviewCountText(context, item?.totalReviewQty ?: 0, item?.salePageId?.toString().orEmpty()) {
                // Runs when the count link is tapped; it logs the tapped text as the label, along
                // with the page id.
                Analytics.getInstance().trackEvent(
                    context.getString(AnalyticsStrings.fa_salepage_review_content),
                    null,
                    it,
                    context.getString(AnalyticsStrings.fa_sale_page),
                    item?.salePageId?.toString().orEmpty(),
                    TrackingHelper.toItemId(item?.salePageId?.toString().orEmpty())
                )
            }
    }

}
