/*
 * Maps a PropertyList from a response reader; all field reading happens in PropertyList's invoke,
 * which receives the reader unchanged.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PropertyListMapper : ResponseFieldMapper<Android_salePageQuery.PropertyList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.PropertyList =
      Android_salePageQuery.PropertyList.invoke(responseReader)
}
