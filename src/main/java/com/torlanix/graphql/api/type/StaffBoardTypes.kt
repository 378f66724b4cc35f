package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.torlanix.graphql.api.NamedBffQuery

/** A page of a list: at most [limit] items (all when absent) from [offset]. */
data class PagingInput(val limit: Input<Int> = Input.absent(), val offset: Int) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w ->
        NamedBffQuery.writeValue(w, "limit", limit)
        NamedBffQuery.writeValue(w, "offset", offset)
    }
}

/** How a staff-board work filter matches its values. */
enum class WorkFilterType { SINGLE }

/** Keeps the staff-board works whose [key] holds [value]. */
data class WorkFilterInput(val key: String, val value: List<String>, val type: WorkFilterType) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { w ->
        NamedBffQuery.writeValue(w, "key", key)
        NamedBffQuery.writeValue(w, "value", value)
        NamedBffQuery.writeValue(w, "type", type)
    }
}
