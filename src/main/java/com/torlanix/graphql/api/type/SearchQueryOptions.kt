/*
 * Carries the optional sort and filter settings of a keyword search as a GraphQL input object.
 * Every field defaults to Input.absent(). The marshaller passes each field, under its wire name,
 * to NamedBffQuery.writeValue in declaration order.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.torlanix.graphql.api.NamedBffQuery

/** How a keyword search is sorted and filtered (fields left absent are not sent). */
data class SearchQueryOptions(
    val orderBy: Input<String> = Input.absent(),
    val categoryId: Input<Int> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val payType: Input<String> = Input.absent(),
    val shippingType: Input<String> = Input.absent(),
    val minScore: Input<Double> = Input.absent(),
    val isFilterMode: Input<Boolean> = Input.absent(),
    val isAccurateSearch: Input<Boolean> = Input.absent(),
    val tagFilter: Input<String> = Input.absent(),
    val itemTags: Input<List<ItemTagFilter>> = Input.absent()
) : InputType {
    /**
     * The string keys are the schema's field names, so renaming a property does not change what is
     * sent. A new field also needs its own line here, or it is never written.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w ->
        NamedBffQuery.writeValue(w, "orderBy", orderBy)
        NamedBffQuery.writeValue(w, "categoryId", categoryId)
        NamedBffQuery.writeValue(w, "minPrice", minPrice)
        NamedBffQuery.writeValue(w, "maxPrice", maxPrice)
        NamedBffQuery.writeValue(w, "payType", payType)
        NamedBffQuery.writeValue(w, "shippingType", shippingType)
        NamedBffQuery.writeValue(w, "minScore", minScore)
        NamedBffQuery.writeValue(w, "isFilterMode", isFilterMode)
        NamedBffQuery.writeValue(w, "isAccurateSearch", isAccurateSearch)
        NamedBffQuery.writeValue(w, "tagFilter", tagFilter)
        // itemTags is a list of ItemTagFilter input objects, each of which has its own marshaller
        // for key and value.
        NamedBffQuery.writeValue(w, "itemTags", itemTags)
    }
}
