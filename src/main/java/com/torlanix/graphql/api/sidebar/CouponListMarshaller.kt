/*
 * Writes a list of Feed objects with one writeObject call per item, using that item's marshaller;
 * a null list writes nothing, and a null item passes null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object CouponListMarshaller : Function2<List<Android_getSidebarQuery.Feed?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(_list: List<Android_getSidebarQuery.Feed?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
        _list?.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
    }
}
