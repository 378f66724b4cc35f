package com.torlanix.data.model.infomodule

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * One item of an info-module detail (album, article or video).
 */
@Parcelize
data class InfoModuleCommonDetailDataItemList(
    @SerializedName("SalePageId")
    val salePageId: Int = 0,
    @SerializedName("Title")
    val title: String? = null
) : Parcelable
