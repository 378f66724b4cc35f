package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter as g

class SecondStringListWriter(private val value: List<String>) : g.ListWriter {
    override fun write(listItemWriter: g.ListItemWriter) {
        // Same loop as StringListWriter: list order kept, an empty list writes nothing.
        for (it in value) {
            listItemWriter.writeString(it)
        }
    }
}
