package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.torlanix.graphql.api.NamedBffQuery

/** A product tag a list is filtered by. */
data class ItemTagFilter(val key: Input<String> = Input.absent(), val value: Input<String> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w ->
        NamedBffQuery.writeValue(w, "key", key)
        NamedBffQuery.writeValue(w, "value", value)
    }
}

/** The kinds of page awoo tags are asked for. */
enum class PageType { CATEGORYTYPE, SEARCHTYPE, SALEPAGETYPE }

/** The category awoo tags are asked for. */
data class NununiCategory(val categoryId: Input<String> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w -> NamedBffQuery.writeValue(w, "categoryId", categoryId) }
}

/** The sale page awoo tags are asked for. */
data class NununiSalePage(val id: Input<String> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w -> NamedBffQuery.writeValue(w, "id", id) }
}

/** The page awoo tags are asked for. */
data class NununiInput(val pageType: PageType, val category: Input<NununiCategory> = Input.absent(), val salepage: Input<NununiSalePage> = Input.absent()) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w ->
        NamedBffQuery.writeValue(w, "pageType", pageType)
        NamedBffQuery.writeValue(w, "category", category)
        NamedBffQuery.writeValue(w, "salepage", salepage)
    }
}
