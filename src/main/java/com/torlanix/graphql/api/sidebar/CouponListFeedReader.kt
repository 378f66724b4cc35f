/*
 * Reads one list element as a Feed: readObject opens the nested object, then
 * CouponListFeedItemReader parses it from the reader it is given.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CouponListFeedReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.Feed> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.Feed = reader.readObject<Android_getSidebarQuery.Feed> { listItemReader -> CouponListFeedItemReader(listItemReader) }
}
