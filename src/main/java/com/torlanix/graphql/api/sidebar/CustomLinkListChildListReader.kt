/*
 * Reads one list element as a ChildList: readObject opens the nested object, then
 * CustomLinkListChildListItemReader parses it from that reader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CustomLinkListChildListReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ChildList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ChildList = reader.readObject<Android_getSidebarQuery.ChildList> { listItemReader -> CustomLinkListChildListItemReader(listItemReader) }
}
