/*
 * Writes each LayoutTemplate through its marshaller. A null list writes nothing. A null item still
 * reaches writeObject as null, because run also executes on a null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal fun ResponseWriter.ListItemWriter.layoutTemplate(list: List<Android_salePage_extraQuery.LayoutTemplate?>?): Unit {
      list?.forEach { item -> item?.marshaller().run { writeObject(this) } }
    }
