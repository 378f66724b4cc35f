/*
 * Shows the full review list in a web-view fragment with controls, titled with the all-review
 * string; it ignores empty lists.
 */
package com.torlanix.product

import android.os.Bundle

import com.torlanix.web.WebViewWithControlsFragment

import app.announcement.AnalyticsStrings

class ProductAllReviewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reviewTitle =
            requireContext().getString(AnalyticsStrings.product_salepage_review_all_review_list_title)
        pageTitle = reviewTitle
        // The title is pushed to productComponent only while the fragment is attached.
        if (isAdded) {
            productComponent.setTitle(reviewTitle, couponComponent)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReviewListEmpty() {
    }
}
