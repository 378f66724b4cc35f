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

    /** One entry of the list: what its list item shows. */
    data class Article(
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
