package com.torlanix.data.model.infomodule.albumlist

import com.google.gson.annotations.SerializedName

/**
 * Envelope of InfoModuleV2/GetAlbumList. data may be null; its list never is.
 */
data class AlbumModule(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("List")
        val list: List<Album> = emptyList()
    )

    /** One entry of the list: what its list item shows. */
    data class Album(
        @SerializedName("Id")
        val id: Int = 0,

        @SerializedName("Title")
        val title: String? = null,

        @SerializedName("Subtitle")
        val subtitle: String? = null,

        @SerializedName("PublishedDate")
        val publishedDate: String? = null,

        @SerializedName("CoverImageUrl")
        val coverImageUrl: String? = null
    )
}
