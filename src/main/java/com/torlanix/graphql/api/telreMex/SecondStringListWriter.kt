/*
 * Writes each string of a non-null list as one input list item, in order; an empty list writes no
 * items.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter

class SecondStringListWriter(private val value: List<String>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (it in value) {
            listItemWriter.writeString(it)
        }
    }
}
