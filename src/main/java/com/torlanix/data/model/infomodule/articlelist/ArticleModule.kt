package com.torlanix.data.model.infomodule.articlelist

import com.google.gson.annotations.SerializedName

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
        val list: List<Article> = emptyList()
    )

    /**
     * One entry of the list; no caller reads its fields.
     */
    class Article
}
