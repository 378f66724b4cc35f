package com.torlanix.product.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcels whole, including every SalePageReview in reviews.
 */
@Parcelize
data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>
) : Parcelable
