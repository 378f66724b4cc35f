/*
 * Maps a keyword product search result to its tag groups and also stores them on the repo, so the
 * mapping has side effects on shared state.
 */
package app.search

import app.producttag.ProductTagGroup as TagGroup
import app.producttag.TagKey
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import io.reactivex.functions.Function

class SearchProductMapper(val repo: SearchRepo) : Function<Android_searchProductByKeywordQuery.Data, List<TagGroup>> {

    override fun apply(response: Android_searchProductByKeywordQuery.Data): List<TagGroup> {
        // Set to true on every mapped response, whatever the response contains.
        repo.couponComponent = true
        // Missing tags anywhere in the chain store an empty list, which replaces any tags stored
        // earlier.
        repo.productTags = response.search?.product?.fragments?.searchResultResponse?.tags?.fragments?.productTag?.groups?.map { group ->
            TagGroup(
                    group.groupDisplayName, group.groupId, group.isKeyShowMore, group.keys.map {
                TagKey(it.keyDisplayName, it.keyId)
            })
        } ?: listOf()
        // The same list stored on the repo is returned downstream.
        return repo.productTags
    }
}
