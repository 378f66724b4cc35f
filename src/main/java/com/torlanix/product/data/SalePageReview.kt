/*
 * Holds one review of a sale page, and is parcelable so it can travel in Bundles and Intents.
 */
package com.torlanix.product.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String
) : Parcelable
