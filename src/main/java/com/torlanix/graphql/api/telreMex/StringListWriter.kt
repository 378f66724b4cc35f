/*
 * Works the same way as SecondStringListWriter: each string of the list becomes one input list
 * item, written in list order.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter

class StringListWriter(private val value: List<String>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (it in value) {
            listItemWriter.writeString(it)
        }
    }
}
