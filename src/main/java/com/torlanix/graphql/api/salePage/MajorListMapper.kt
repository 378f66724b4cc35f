/*
 * Maps one MajorList object from a response reader by delegating to MajorList's invoke; it keeps
 * no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MajorListMapper : ResponseFieldMapper<Android_salePageQuery.MajorList> {
  override fun map(responseReader: ResponseReader): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(responseReader)
}
