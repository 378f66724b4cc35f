/*
 * Sums up a sale page's reviews with a flag, the average stars, the total count and a list of
 * SalePageReview entries.
 */
package com.torlanix.product.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SalePageReviewPreview(
    @JvmField val isEnable: Boolean,
    @JvmField val averageStarLevel: Double,
    @JvmField val totalReviewQty: Int,
    @JvmField val reviews: List<SalePageReview>
) : Parcelable
