/*
 * Serializes list fields into a ListItemWriter. The extension writes plain strings, and the object
 * writes NotKeyPropertyList items through their marshallers. The object is a function value of
 * type (list, writer) -> Unit, so it can be passed wherever such a callback is taken.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Each element, including null, goes to writeString. A null list writes nothing.
 */
internal fun ResponseWriter.ListItemWriter.notKeyPropertyList(list: List<String?>?): Unit {
      list?.forEach { item -> writeString(item) }
    }

object NotKeyPropertyListWriter : (List<Android_salePage_extraQuery.NotKeyPropertyList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<Android_salePage_extraQuery.NotKeyPropertyList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      // A null list writes nothing; null items still go to writeObject, not skipped.
      if (list != null) {
        for (item in list) {
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }
  }
