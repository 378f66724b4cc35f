/*
 * Callback that takes a text and sends one analytics event with the review-title category, a null
 * second argument, that text as label, the sale-page type, the sale page id as a string and the
 * item id derived from it.
 */
package app.cms.viewholder

import app.announcement.analytics.Analytics
import app.announcement.AnalyticsStrings
import app.tracking.TrackingHelper

internal class ProductReviewSubmitAction constructor(private val headerViews: ProductReviewHeaderViews, private val salePageId: Int) :
    (String) -> Unit {
    override fun invoke(text: String) {
        Analytics.getInstance().trackEvent(
            headerViews.context.getString(AnalyticsStrings.fa_salepage_review_title),
            null,
            text,
            headerViews.context.getString(AnalyticsStrings.fa_sale_page),
            salePageId.toString(),
            TrackingHelper.toItemId(salePageId.toString())
        )
    }
}
