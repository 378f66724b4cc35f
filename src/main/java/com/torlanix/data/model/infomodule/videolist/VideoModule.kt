package com.torlanix.data.model.infomodule.videolist

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoListEntry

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
        val list: List<InfoListEntry> = emptyList()
    )
}
