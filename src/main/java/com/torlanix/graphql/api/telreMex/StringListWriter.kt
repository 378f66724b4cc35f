package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.g

class StringListWriter(private val value: List<String>) : g.b {
    override fun write(listItemWriter: g.a) {
        // Writes in list order; an empty list writes no items.
        for (it in value) {
            listItemWriter.a(it)
        }
    }
}
