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

    /**
     * One entry of the list; no caller reads its fields.
     */
    class Video
}
