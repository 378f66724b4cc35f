package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

import kotlinx.android.parcel.Parcelize

/**
 * Envelope of InfoModuleV2/GetArticleDetail. data is never null, so callers read data.itemList directly.
 */
@Parcelize
data class InfoModuleArticleDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data = Data()
) : Parcelable {
    @Parcelize
    data class Data(
        @SerializedName("ItemList")
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList()
    ) : Parcelable
}
