/*
 * Defines a named query for a shop's editor picks. variableMap supplies shopId, and readData turns
 * the editorPickList response into Data. Data reads each list item as an object, builds an
 * EditorPick from its seven fields, and then drops null items, so editorPickList is null only when
 * the list itself is absent. Data's marshaller returns NO_MARSHALLER instead of writing its
 * fields.
 */
package com.torlanix.graphql.api.infoModule

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.NamedBffQuery
import com.torlanix.graphql.api.fInt
import com.torlanix.graphql.api.fList
import com.torlanix.graphql.api.fString

/** The shop's editor's picks of its info module: articles, videos and albums. */
data class InfoModuleRecommendQuery(val shopId: Int) :
    NamedBffQuery<InfoModuleRecommendQuery.Data>("InfoModuleRecommend", DOCUMENT) {

    /**
     * The key must match the $shopId variable declared in DOCUMENT.
     */
    override fun variableMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

    override fun readData(reader: ResponseReader): Data = Data(reader)

    /** A pick; type is its kind (Article, Video, Album), pubContentId its id. */
    data class EditorPick(
        val title: String?,
        val subTitle: String?,
        val publishedDate: String?,
        val type: String?,
        val firmUrl: String?,
        val coverImageUrl: String?,
        val pubContentId: Int?
    )

    data class Data(val editorPickList: List<EditorPick>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = NO_MARSHALLER

        companion object {
            /**
             * Each descriptor is built from the field's name with fString or fInt. __typename is
             * requested in DOCUMENT but never read here. EditorPick's constructor is positional,
             * and six of its Strings are consecutive, so a reordering would compile unnoticed.
             */
            operator fun invoke(r: ResponseReader) = Data(r.readList(fList("editorPickList")) { item ->
                item.readObject { p ->
                    EditorPick(p.readString(fString("title")), p.readString(fString("subTitle")), p.readString(fString("publishedDate")),
                        p.readString(fString("type")), p.readString(fString("firmUrl")), p.readString(fString("coverImageUrl")),
                        p.readInt(fInt("pubContentId")))
                }
            }?.filterNotNull())
        }
    }

    companion object {
        const val DOCUMENT = "query InfoModuleRecommend(\$shopId: Int!) {\n" +
            "  editorPickList(shopId: \$shopId) { __typename title subTitle publishedDate type firmUrl coverImageUrl pubContentId }\n" +
            "}"
    }
}
