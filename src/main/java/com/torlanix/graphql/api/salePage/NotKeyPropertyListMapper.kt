/*
 * Wraps the companion invoke of NotKeyPropertyList in Apollo's ResponseFieldMapper interface, so
 * it can be passed where a field mapper object is expected. Its map method adds no logic.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NotKeyPropertyListMapper : ResponseFieldMapper<Android_salePage_extraQuery.NotKeyPropertyList> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.NotKeyPropertyList = Android_salePage_extraQuery.NotKeyPropertyList.invoke(responseReader)
}
