package com.torlanix.data.model.infomodule.videodetailv2

import android.os.Parcelable
import com.torlanix.data.model.infomodule.InfoPage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

import kotlinx.android.parcel.Parcelize

/**
 * Envelope of InfoModuleV2/GetVideoDetail. data is never null, so callers read data.itemList directly.
 */
@Parcelize
data class InfoModuleVideoDetail(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data = Data()
) : Parcelable {
    /**
     * title, publishedDate, clipLink and introduction feed the video header (InfoModuleDetailArticle).
     */
    @Parcelize
    data class Data(
        @SerializedName("ItemList")
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),

        @SerializedName("Id")
        override val id: Int? = null,
        @SerializedName("Title")
        override val title: String? = null,

        @SerializedName("PublishedDate")
        override val publishedDate: String? = null,

        @SerializedName("ClipLink")
        override val clipLink: String? = null,

        @SerializedName("Introduction")
        override val introduction: String? = null
    ) : Parcelable, InfoPage
}
