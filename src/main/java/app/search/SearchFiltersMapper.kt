/*
 * Converts the filters query result into a FilterResponse with a category tree and the payment and
 * shipping options. Every nullable link in the response chain falls back to an empty list or zero,
 * so a partial response still yields a complete object and never throws.
 */
package app.search

import app.search.filter.FilterCategory
import app.search.filter.FilterOption
import app.search.filter.FilterResponse
import app.search.filter.FilterResult
import app.search.filter.PayAndShippingType
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import io.reactivex.functions.Function

object SearchFiltersMapper : Function<Android_searchFiltersQuery.Data, FilterResponse> {
    override fun apply(response: Android_searchFiltersQuery.Data): FilterResponse {
        // Only result and payAndShipping are set; any other FilterResponse fields keep their
        // defaults.
        return FilterResponse().apply {
            // Categories are mapped exactly two levels deep: children get an empty childCategories
            // list, so any deeper nesting in the response is dropped. A null sort becomes 0. If
            // the category fragment is missing, categories is an empty list and totalSize is 0, so
            // a response without categories yields 0 categories and a total of 0.
            result = FilterResult(
                    categories = response
                            .search?.category?.fragments?.searchCategoryResultResponse?.categories?.map { category1 ->
                        FilterCategory(
                                id = category1.id,
                                name = category1.name,
                                sort = category1.sort ?: 0,
                                count = category1.count,
                                childCategories = category1.childCategories.map { category2 ->
                                    FilterCategory(
                                            id = category2.id,
                                            name = category2.name,
                                            sort = category2.sort ?: 0,
                                            count = category2.count,
                                            childCategories = emptyList()
                                    )
                                }
                        )
                    } ?: listOf(),
                    totalSize = response.search?.category?.fragments?.searchCategoryResultResponse?.totalSize ?: 0
            )
            // Pay and shipping types are copied field for field into FilterOption, keeping typeDef
            // and typeDesc. Each list falls back to empty on its own, so one can be filled while
            // the other is empty.
            payAndShipping = PayAndShippingType(
                    payTypes = response
                            .search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes?.map { type ->
                        FilterOption(
                                typeDef = type.typeDef,
                                typeDesc = type.typeDesc
                        )
                    } ?: listOf(),
                    shippingTypes = response
                            .search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes?.map { type ->
                        FilterOption(
                                typeDef = type.typeDef,
                                typeDesc = type.typeDesc
                        )
                    } ?: listOf()
            )
        }
    }
}
