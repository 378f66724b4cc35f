/*
 * Models the album detail reply, read by Gson and Parcelable so it can be passed between screens.
 * It holds the return code and message, and under Data the album's products, id, title and picture
 * URLs. Data implements InfoDetailData, so code that handles any detail's id and title also takes
 * an album.
 */
package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcelable
import com.torlanix.data.model.infomodule.InfoDetailData

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

import kotlinx.android.parcel.Parcelize

/**
 * Envelope of InfoModuleV2/GetAlbumDetail. data is never null, so callers read data.itemList directly.
 */
@Parcelize
data class InfoModuleAlbumDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data = Data()
) : Parcelable {
    /**
     * Both lists default to empty, so a reply that lacks ItemList or PictureList leaves an empty
     * list.
     */
    @Parcelize
    data class Data(
        @SerializedName("ItemList")
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
        @SerializedName("Id")
        override val id: Int? = null,
        @SerializedName("Title")
        override val title: String? = null,
        @SerializedName("PictureList")
        val pictureList: List<String> = emptyList()
    ) : Parcelable, InfoDetailData
}
