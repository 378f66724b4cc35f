package com.torlanix.data.model.shopinfo

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Body of GetShopintroductionV2; Parcelable because it is handed to the location tab in a Bundle.
 */
@Parcelize
data class ShopIntroduction(
    val ShopIntroduceEntity: ShopIntroduceEntity? = null
) : Parcelable
