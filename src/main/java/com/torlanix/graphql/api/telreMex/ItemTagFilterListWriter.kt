package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.type.ItemTagFilter

import com.apollographql.apollo.api.internal.InputFieldWriter as g

class ItemTagFilterListWriter(private val value: List<ItemTagFilter?>) : g.ListWriter {
    override fun write(listItemWriter: g.ListItemWriter) {
        for (it in value) {
            // Keeps list order; a null filter is written as a null item.
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
