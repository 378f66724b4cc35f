package com.torlanix.data.model.infomodule.articlelist

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoListEntry

/**
 * Envelope of InfoModuleV2/GetArticleList. data may be null; its list never is.
 */
data class ArticleModule(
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
