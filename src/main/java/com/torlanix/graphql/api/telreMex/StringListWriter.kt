package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter as g

class StringListWriter(private val value: List<String>) : g.ListWriter {
    override fun write(listItemWriter: g.ListItemWriter) {
        // Writes in list order; an empty list writes no items.
        for (it in value) {
            listItemWriter.writeString(it)
        }
    }
}
