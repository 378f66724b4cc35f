/*
 * Builds a TelriNexListUri from a response reader by handing the reader unchanged to the invoke
 * function reached through that type, without reading any fields here.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object TelriNexListUriMapper : ResponseFieldMapper<Android_salePage_extraQuery.TelriNexListUri> {
    /**
     * Which fields are read and in what order is decided by TelriNexListUri.invoke, not by this
     * mapper.
     */
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.TelriNexListUri =
      Android_salePage_extraQuery.TelriNexListUri.invoke(responseReader)
  }
