/*
 * Click handler for the review footer that logs an analytics event, then opens the reviews page
 * for the model's sale page.
 */
package app.product.viewholder

import android.view.View
import app.announcement.analytics.Analytics
import app.announcement.AnalyticsStrings
import app.navigation.NavigationHelper
import app.product.model.ProductReviewFooterModel
import app.tracking.TrackingHelper

internal class ReviewFooterClickListener constructor(private val footer: ProductReviewFooterViewHolder, private val model: ProductReviewFooterModel?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The label is the footer's current text; a null model sends an empty id string both as
        // the id and as the input to toItemId.
        Analytics.getInstance().trackEvent(
            footer.context.getString(AnalyticsStrings.fa_salepage_review_content),
            null,
            footer.footerText.text.toString(),
            footer.context.getString(AnalyticsStrings.fa_sale_page),
            model?.salePageId?.toString().orEmpty(),
            TrackingHelper.toItemId(model?.salePageId?.toString().orEmpty())
        )
        // Uses the clicked view's context, and a null model passes an empty id to navigation.
        NavigationHelper.openSalePageReviews(view.context, model?.salePageId?.toString().orEmpty())
    }
}
