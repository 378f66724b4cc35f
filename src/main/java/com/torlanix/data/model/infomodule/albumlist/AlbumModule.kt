package com.torlanix.data.model.infomodule.albumlist

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoListEntry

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
        val list: List<InfoListEntry> = emptyList()
    )
}
