/*
 * Reads one list element as a ChildList1: readObject opens the nested object, and
 * CategoryListChildListItemReader parses it from the reader it is given.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryListChildListReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ChildList1> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ChildList1 = reader.readObject<Android_getSidebarQuery.ChildList1> { listItemReader -> CategoryListChildListItemReader(listItemReader) }
}
