package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.g

class SecondStringListWriter(private val value: List<String>) : g.b {
    override fun write(listItemWriter: g.a) {
        // Same loop as StringListWriter: list order kept, an empty list writes nothing.
        for (it in value) {
            listItemWriter.a(it)
        }
    }
}
