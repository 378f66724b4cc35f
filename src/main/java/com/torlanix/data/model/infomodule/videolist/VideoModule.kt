package com.torlanix.data.model.infomodule.videolist

import com.google.gson.annotations.SerializedName

/**
 * Envelope of InfoModuleV2/GetVideoList. data may be null; its list never is.
 */
data class VideoModule(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("List")
        val list: List<Video> = emptyList()
    )

    /** One entry of the list: what its list item shows. */
    data class Video(
        @SerializedName("Id")
        val id: Int = 0,

        @SerializedName("Title")
        val title: String? = null,

        @SerializedName("Subtitle")
        val subtitle: String? = null,

        @SerializedName("PublishedDate")
        val publishedDate: String? = null,

        @SerializedName("CoverImageUrl")
        val coverImageUrl: String? = null,

        @SerializedName("ClipLink")
        val clipLink: String? = null
    )
}
