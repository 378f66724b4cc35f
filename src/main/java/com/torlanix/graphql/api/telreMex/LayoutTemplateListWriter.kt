/*
 * Writes each layout template of a nullable list as one marshalled object, in list order.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseWriter

object LayoutTemplateListWriter : Function2<List<Android_getSalePageInitQuery.LayoutTemplate?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<Android_getSalePageInitQuery.LayoutTemplate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing at all, while a null element inside the list is passed to
        // writeObject as null.
        if (list != null) {
            for (it in list) {
                listItemWriter.writeObject(it?.marshaller())
            }
        }
    }
}
