package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.type.ItemTagFilter

import i.d.a.h.u.g

class ItemTagFilterListWriter(private val value: List<ItemTagFilter?>) : g.b {
    override fun write(listItemWriter: g.a) {
        for (it in value) {
            // Keeps list order; a null filter is written as a null item.
            listItemWriter.b(it?.marshaller())
        }
    }
}
