/*
 * Serializes a list of ItemTagFilter inputs for a GraphQL variable, writing one object per element
 * in list order.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.type.ItemTagFilter

import com.apollographql.apollo.api.internal.InputFieldWriter

class ItemTagFilterListWriter(private val value: List<ItemTagFilter?>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        for (it in value) {
            // A null element is not skipped: writeObject is called with null in its place.
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
