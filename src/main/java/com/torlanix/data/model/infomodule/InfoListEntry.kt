package com.torlanix.data.model.infomodule

import com.google.gson.annotations.SerializedName

/** One entry of an article, album or video list: what its list item shows (a video's clip link too). */
data class InfoListEntry(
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
