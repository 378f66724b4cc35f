package com.torlanix.data.model.shopinfo

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * The shop's own data inside a ShopIntroduction; property names are the JSON names.
 */
@Parcelize
data class ShopIntroduceEntity(
    val CategoryId: Int = 0,
    val ShopName: String? = null,
    val OnlineCRMCode: String? = null
) : Parcelable
